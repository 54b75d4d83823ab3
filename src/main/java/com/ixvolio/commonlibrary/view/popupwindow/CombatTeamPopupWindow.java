/*
 * A full-width popup that shows combat teams in a five-column grid, lets the user pick some, and
 * reports the choice through a SelectListener. The constructor first runs Router.inject so that
 * mCombatTeamService is filled. It then wires the views, requests team data and attaches click
 * handlers, in that order. The adapter built in initView holds both the team list and the
 * selection state, which the handlers read and clear. Confirm turns the selected ids and names
 * into comma-separated strings, cancel clears the selection, and the background area closes the
 * popup.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import core.frame.common.listener.SelectListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.CombatTeamPopAdapter;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;
import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;

import java.util.List;

public class CombatTeamPopupWindow extends PopupWindow {

    public View mContentView;
    public Context mContext;

    public RecyclerView recyclerView;
    public LinearLayout llCancel;
    public Button btnAffirm;

    public LinearLayout llBg;

    public CombatTeamPopAdapter adapter;

    public SelectListener onSelect;

    @Autowired(name = "/combatTeam/service")
    public CombatTeamService mCombatTeamService;

    public CombatTeamPopupWindow(Context context) {
        super(context);
        // This must come before initData, which calls mCombatTeamService straight away.
        Router.inject(this);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.library_pop_combat_team, null);
        setContentView(mContentView);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);

        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the popup is
        // full width and as tall as its content.
        setWidth(-1);
        setHeight(-2);

        // initView must run first because it creates the adapter that both the data callback and
        // the listeners use.
        initView(mContentView);
        initData();
        initListener();
    }

    private void initData() {
        mCombatTeamService.getCombatTeamData(new ResultCallback<List<CombatTeamBean>>() {
            @Override
            public void callBack(List<CombatTeamBean> combatTeamBeans) {
                // The whole list is replaced and fully redrawn each time the service answers.
                adapter.setDatas(combatTeamBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initListener() {
        // Cancel only clears the selection and leaves the popup open.
        llCancel.setOnClickListener(v -> adapter.clearSelection());
        btnAffirm.setOnClickListener(v -> {
            List<String> selectedTeamIds = adapter.getSelectedTeamIds();
            List<String> selectedTeamNames = adapter.getSelectedTeamNames();
            // With nothing selected the listener gets empty id and name strings. onSelect must be
            // set through setOnSelect before confirm is tapped.
            if (selectedTeamIds.isEmpty()) {
                adapter.clearSelection();
                onSelect.onSelect("", "", adapter.getSelectedTeamLogos());
            } else {
                // Each entry is joined with a trailing comma and the last comma is cut off
                // afterwards, so ids ["3","7"] build "3,7," and become "3,7". This branch only
                // runs for a non-empty list, so the substring never gets a negative length.
                String id = "";
                for (String string : selectedTeamIds) {
                    id += string + ",";
                }

                String name = "";
                for (String string1 : selectedTeamNames) {
                    name += string1 + ",";
                }

                onSelect.onSelect(id.substring(0, id.length() - 1), name.substring(0, name.length() - 1), adapter.getSelectedTeamLogos());
            }
        });

        // The confirm handler does not dismiss, so tapping the background is the only way shown
        // here to close the popup.
        llBg.setOnClickListener(v -> dismiss());


    }

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.rv);
        llCancel = contentView.findViewById(R.id.ll_cancel);
        btnAffirm = contentView.findViewById(R.id.btn_affirm);
        llBg = contentView.findViewById(R.id.ll_bg);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CombatTeamPopAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    public void clearSelect() {
        adapter.clearSelection();
    }

    public void setOnSelect(SelectListener onSelect) {
        this.onSelect = onSelect;
    }
}
