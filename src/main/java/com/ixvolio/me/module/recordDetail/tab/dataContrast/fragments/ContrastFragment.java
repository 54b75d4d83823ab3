/*
 * Shows one comparison page of a match, chosen by its "tag" argument. initView reads the tag and
 * the parcelable team data that DataContrastFragment put in the arguments. initContent then builds
 * a vertical list whose adapter receives only the team-data section for that tag. The loading and
 * error callbacks are empty because the page takes its data from the arguments rather than from a
 * request.
 */
package com.ixvolio.me.module.recordDetail.tab.dataContrast.fragments;

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.ContrastContentAdapter;
import com.ixvolio.me.bean.UserMatchDetailBean;

public class ContrastFragment extends BaseMvpFragment<ContrastPresenter> implements BaseView {
    public RecyclerView contentRecycler;
    public String tag;
    public UserMatchDetailBean.TeamDataBean teamData;
    public ContrastContentAdapter contentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_contrast;
    }

    @Override
    public void initView(View content) {
        contentRecycler = content.findViewById(R.id.rv);
        // Both arguments must be present: initContent calls equals on tag, and any known tag reads
        // from teamData.
        tag = getArguments().getString("tag");
        teamData = getArguments().getParcelable("teamData");
        initContent();
    }

    /**
     * 加载数据
     */
    public final void initContent() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        contentRecycler.setLayoutManager(linearLayoutManager);
        contentAdapter = new ContrastContentAdapter(getContext());
        // Each known key passes exactly one section of teamData to its own adapter setter; an
        // unknown tag matches no branch, so this method sets no data and the list is attached with
        // nothing from it.
        if (tag.equals("damage")) { // 伤害战
            UserMatchDetailBean.TeamDataBean.DamageBean damage = teamData.getDamage();
            contentAdapter.setDamageData(damage);
        } else if (tag.equals("rws")) { // RWS
            UserMatchDetailBean.TeamDataBean.RwsBean rws = teamData.getRws();
            contentAdapter.setRwsData(rws);
        } else if (tag.equals("elo")) {
            UserMatchDetailBean.TeamDataBean.EloBean elo = teamData.getElo();
            contentAdapter.setEloData(elo);
        } else if (tag.equals("rating")) {
            UserMatchDetailBean.TeamDataBean.RatingBean rating = teamData.getRating();
            contentAdapter.setRatingData(rating);
        } else if (tag.equals("jump")) {
            UserMatchDetailBean.TeamDataBean.JumpBean jump = teamData.getJump();
            contentAdapter.setJumpData(jump);
        } else if (tag.equals("flash_enemy")) {
            UserMatchDetailBean.TeamDataBean.FlashEnemyBean flash_enemy = teamData.getFlash_enemy();
            contentAdapter.setFlashEnemyData(flash_enemy);
        } else if (tag.equals("first_kill")) { // 一血
            UserMatchDetailBean.TeamDataBean.FirstKillBean first_kill = teamData.getFirst_kill();
            contentAdapter.setFirstKillData(first_kill);
        } else if (tag.equals("end_count")) {
            UserMatchDetailBean.TeamDataBean.EndCountBean end_count = teamData.getEnd_count();
            contentAdapter.setEndCountData(end_count);
        } else if (tag.equals("much_kill")) { // 多杀
            UserMatchDetailBean.TeamDataBean.MuchKillBean much_kill = teamData.getMuch_kill();
            contentAdapter.setMuchKillData(much_kill);
        }
        // The adapter is attached only after its data is set, so the first layout already uses
        // that data.
        contentRecycler.setAdapter(contentAdapter);
    }

    /**
     * Left empty, since this page makes no request and has no loading or error state to show.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void showLoading() {
    }
}
