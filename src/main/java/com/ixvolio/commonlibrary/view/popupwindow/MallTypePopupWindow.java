/*
 * A full-width popup that lists exchange-mall goods categories in a four-column grid and reports
 * the chosen category through a SelectListener. The constructor runs Router.inject, inflates the
 * layout, and creates the adapter in initView before the listeners are attached. Callers fill the
 * grid with setData, which can be called at any time after construction because the adapter
 * already exists. Confirm passes the adapter's selected id to the listener and closes the popup,
 * and tapping the background only closes it.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import core.frame.common.listener.SelectListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.adapter.MallTypeAdapter;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;

import java.util.List;

public class MallTypePopupWindow extends PopupWindow {

    public View mContentView;
    public Context mContext;

    public RecyclerView recyclerView;
    public TextView tvAffirm;
    public LinearLayout llBg;

    public MallTypeAdapter adapter;

    public SelectListener onSelect;

    /**
     * This is the same list object passed to setData; it is shared with the adapter, not copied.
     */
    public List<ExChangeMallBean.GoodsCtgBean> list;

    @Autowired(name = "/combatTeam/service")
    public CombatTeamService mCombatTeamService;

    public MallTypePopupWindow(Context context) {
        super(context);
        Router.inject(this);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.library_pop_mall_type, null);
        setContentView(mContentView);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);

        initView(mContentView);
        initData();
        initListener();
    }

    private void initData() {

    }

    private void initListener() {
        tvAffirm.setOnClickListener(v -> {
            // With no listener the confirm tap only closes the popup.
            if (null != onSelect) {
                // Only the category id is reported; the name is always empty and the third
                // argument is null.
                onSelect.onSelect(adapter.getSelectedId(), "", null);
            }
            dismiss();
        });

        llBg.setOnClickListener(v -> dismiss());
    }

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.rv);
        tvAffirm = contentView.findViewById(R.id.tv_affirm);
        llBg = contentView.findViewById(R.id.ll_bg);

        // Four categories per row, against five teams per row in the combat team popup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MallTypeAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's categories and redraws the whole grid.
     */
    public void setData(List<ExChangeMallBean.GoodsCtgBean> list) {
        this.list = list;
        adapter.setGoodsCategories(this.list);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelect(SelectListener onSelect) {
        this.onSelect = onSelect;
    }
}
