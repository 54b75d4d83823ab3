/*
 * Builds a bottom-anchored dialog that lists combat teams in a four-column grid and stores the
 * team the user confirms. The constructor asks Router to inject the service field. initDialog then
 * builds the view and adapter and requests team data from the service, whose callback fills the
 * adapter. Confirm writes the adapter's selected id, logo, name and tag through
 * MyFavoriteCombatUtils, calls the listener if one is set, and dismisses; cancel only dismisses.
 * The dialog and adapter fields stay null until initDialog has run.
 */
package com.ixvolio.commonlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import app.common.core.listener.OnTeamConfirmListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.CombatTeamAdapter;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;
import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;
import com.ixvolio.commonlibrary.utils.MyFavoriteCombatUtils;

import java.util.List;

/**
 * 选择战队弹窗
 */
public class MyCombatTeamDialog {

    /**
     * Set by the companion injector from the same router path as this annotation.
     */
    @Autowired(name = "/combatTeam/service")
    public CombatTeamService mConbatTeamService;
    public OnTeamConfirmListener mOnClick;
    public Dialog dialog;
    public CombatTeamAdapter mAdapter;

    /**
     * Injection runs here so the service field is set before initDialog calls initData.
     */
    public MyCombatTeamDialog() {
        Router.inject(this);
    }

    /**
     * Needs mAdapter to exist already; initDialog calls this only after creating it. Each callback
     * replaces the adapter's teams and redraws the whole grid.
     */
    private void initData() {
        mConbatTeamService.getCombatTeamData((ResultCallback<List<CombatTeamBean>>) data -> {
                mAdapter.setTeams(data);
                mAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Each call creates a new Dialog and adapter, replacing the fields, and returns the dialog
     * without showing it.
     */
    public Dialog initDialog(Context context) {
        dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.library_dialog_combat_team, null);
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        TextView tvAffirm = contentView.findViewById(R.id.tv_affirm);


        GridLayoutManager layoutmanager = new GridLayoutManager(context, 4);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutmanager);
        mAdapter = new CombatTeamAdapter(context);
        recyclerview.setAdapter(mAdapter);
        //将布局设置给Dialog
        dialog.setContentView(contentView);

        // The view was inflated with no parent, so it has layout params only after setContentView
        // attaches it; the width is then set to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        //初始化数据
        initData();
        //关闭
        ivCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        //确认
        tvAffirm.setOnClickListener(v -> {
            // The selection is stored before the listener runs, so onConfirm can read the saved
            // team.
            MyFavoriteCombatUtils.putTeamID(mAdapter.getSelectedTeamId());
            MyFavoriteCombatUtils.putTeamLogo(mAdapter.getSelectedTeamLogo());
            MyFavoriteCombatUtils.putTeamName(mAdapter.getSelectedTeamName());
            MyFavoriteCombatUtils.putTeamTag(mAdapter.getSelectedTag());
            if (mOnClick!=null){
                mOnClick.onConfirm();
            }
            dialog.dismiss();
        });

        return dialog;
    }


    /**
     * Can be set before or after initDialog, because the confirm click reads the field when it
     * fires.
     */
    public void setOnClick(OnTeamConfirmListener onConfirm) {
        this.mOnClick = onConfirm;
    }
}
