/*
 * Shows a vertical list of teams passed in through the fragment arguments. initView creates the
 * presenter, finds the RecyclerView, reads the parcelable list stored under "groupList" and then
 * calls initRecyclerView, which hands that list to a GroupTabAdapter. The list must therefore be
 * read before the adapter is built. The loading and error callbacks do nothing.
 */
package com.ixvolio.match.module.groupTab;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.matchBean.TeamListBean;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.GroupTabAdapter;

import java.util.ArrayList;

public class GroupTabFragment extends BaseMvpFragment<GroupTabPresenter> implements BaseView {

    public RecyclerView recyclerView;

    public ArrayList<TeamListBean> teamList;
    public GroupTabAdapter adapter;

    /**
     * Needs recyclerView and teamList to be set already, so it runs only after both lookups in
     * initView.
     */
    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new GroupTabAdapter(getContext());
        adapter.setItems(teamList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_group_tab;
    }

    @Override
    public void initView(View view) {
        mPersenter = new GroupTabPresenter(this);

        recyclerView = view.findViewById(R.id.rv);

        teamList = getArguments().getParcelableArrayList("groupList");

        initRecyclerView();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
