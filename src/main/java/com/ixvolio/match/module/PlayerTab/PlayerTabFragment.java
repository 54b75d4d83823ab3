/*
 * Shows a vertical ranking list in a RecyclerView, built from Parcelable lists passed as fragment
 * arguments under "teamList" and "playerList". initView finds the view and reads the arguments,
 * then calls setupRecycler. setupRecycler uses the player adapter when a player list was passed
 * and the team adapter otherwise, and loads only entries whose field is "rating". The loading and
 * error callbacks do nothing.
 */
package com.ixvolio.match.module.PlayerTab;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.PlayerTabAdapter;
import com.ixvolio.match.adapter.TeamTabAdapter;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.ArrayList;

/**
 * 排名
 */
public class PlayerTabFragment extends BaseMvpFragment<PlayerTabPresenter> implements BaseView {
    public RecyclerView recyclerView;
    /**
     * Both lists stay null when no arguments are given or their key is absent.
     */
    public ArrayList<MatchDetailBean.EventRankListBean.TeamBean> teamList;
    public ArrayList<MatchDetailBean.EventRankListBean.PlayerBean> playerList;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_player_tab;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv);
        if (getArguments() != null) {
            teamList = getArguments().getParcelableArrayList("teamList");
            playerList = getArguments().getParcelableArrayList("playerList");
        }
        setupRecycler();
    }

    /**
     * Uses recyclerView, so call it only after initView has found the view.
     */
    public final void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // When both lists are passed, the player list takes priority and the team list is ignored.
        if (playerList != null) {//选手排名转榜列表
            PlayerTabAdapter adapter = new PlayerTabAdapter(getContext());
            // With no "rating" entry, setItems is never called and the adapter gets no list from
            // here; with several, it is called once per match.
            for (MatchDetailBean.EventRankListBean.PlayerBean playerBean : playerList) {
                if (playerBean.getField().equals("rating")) {
                    adapter.setItems(playerBean.getList());
                }
            }
            recyclerView.setAdapter(adapter);
        } else {//战队排名榜列表
            TeamTabAdapter teamTabAdapter = new TeamTabAdapter(getContext());
            for (MatchDetailBean.EventRankListBean.TeamBean teamBean : teamList) {
                if (teamBean.getField().equals("rating")) {
                    teamTabAdapter.setRanks(teamBean.getList());
                }
            }
            recyclerView.setAdapter(teamTabAdapter);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
