/*
 * Shows a paged priority ranking list with pull-to-refresh and load-more, and a panel for the
 * current user's own entry. initView binds the views, wires the list and click handlers, and reads
 * "domain" and "matchModel" from the arguments. It then shows the loading state and asks
 * PriorityPresenter for the first page. The presenter calls back setRankData, onError and
 * hideLoading, and setRankData appends each page to userList. The shared fields year, season and
 * page form the query: refresh, the error retry and a ScreenRefreshBean reset page to 1 and clear
 * userList first, while load-more only increments page.
 */
package com.ixvolio.me.module.rank.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.RankPriorityAdapter;
import com.ixvolio.me.bean.RankBean;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PriorityFragment extends BaseMvpFragment<PriorityPresenter> implements BaseView, View.OnClickListener {
    /**
     * Set by Router.inject at the start of initView, so it is null before then;
     * updateMineVisibility and onClick both depend on it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout mineLayout;
    public TextView rankText;
    public ImageView headerImage;
    public TextView nameText;
    public ImageView vipImage;
    public ImageView firstMatchingImage;
    public TextView rwsText;
    public TextView ratingText;
    public TextView eloText;
    public ImageView levelImage;
    public MyErrorUI errorUi;
    public LinearLayout dataLayout;

    public RankPriorityAdapter adapter;
    /**
     * Holds every row loaded since the last reset, across all pages, so load-more results are
     * appended rather than replacing earlier ones.
     */
    public List<RankBean.UserListBean> userList=new ArrayList<>();
    public String domain="";
    public String matchModel="";
    /**
     * Stays empty until a ScreenRefreshBean arrives through refreshData, so the first request is
     * sent with empty year and season.
     */
    public String year="";
    public String season="";
    /**
     * One-based page counter sent to the presenter as its start argument; onRefresh, the error
     * retry and refreshData reset it to 1.
     */
    public int page=1;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_rank_priority;
    }

    @Override
    public void initView(View view) {
        // Must run before anything touches presenterService, which includes updateMineVisibility a
        // few steps later.
        Router.inject(this);
        // The presenter keeps this fragment so it can deliver results back to setRankData, onError
        // and hideLoading.
        mPersenter = new PriorityPresenter(this);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refresh);
        mineLayout = view.findViewById(R.id.ll_mine);
        rankText = view.findViewById(R.id.tv_rank);
        headerImage = view.findViewById(R.id.iv_header);
        nameText = view.findViewById(R.id.tv_name);
        vipImage = view.findViewById(R.id.iv_vip);
        firstMatchingImage = view.findViewById(R.id.iv_first_matching);
        rwsText = view.findViewById(R.id.tv_rws);
        levelImage = view.findViewById(R.id.iv_level);
        eloText = view.findViewById(R.id.tv_elo);
        ratingText = view.findViewById(R.id.tv_rating);
        errorUi = view.findViewById(R.id.error_ui);
        dataLayout = view.findViewById(R.id.ll_data);

        initRecyclerView();
        initListener();
        // getArguments() must be non-null, so the fragment has to be created with a bundle; a
        // missing key just yields a null string.
        domain=getArguments().getString("domain");
        matchModel=getArguments().getString("matchModel");
        updateMineVisibility();
        // Loading is shown before the first request so the data layout stays hidden until
        // setRankData or onError decides what to show.
        showLoading();
        requestData();
    }

    //初始化recyclerview
    public final void initRecyclerView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new RankPriorityAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A full reset: with page back at 1 and userList empty, the next setRankData
                // rebuilds the list from the first page only.
                page=1;
                userList.clear();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the counter moves, for example from 2 to 3; the rows already in userList
                // stay, and the new page is appended to them.
                page++;
                requestData();
            }
        });
    }

    public final void initListener() {
        // Clicks on the own-entry panel are routed to onClick, and repeat taps within 500 ms are
        // dropped.
        ClickUtils.applyGlobalDebouncing(new View[]{mineLayout}, 500, this);
        // The retry button in the error view performs the same reset as pull-to-refresh.
        errorUi.setOnRefreshClick(view -> {
            page=1;
            userList.clear();
            requestData();
        });
    }

    public final void updateMineVisibility(){
        presenterService.getCurrentUserBean(resultBean -> {
            // Result codes 0 and 30002 both count as usable, and the panel is shown only when the
            // signed-in user's domain equals this fragment's domain. Any other code, or a null
            // user, hides it.
            if(resultBean.getResultCode()==0||resultBean.getResultCode()==30002){
                if(resultBean.getData()!=null&&((UserBean) resultBean.getData()).getDomain().equals(domain)){
                    mineLayout.setVisibility(View.VISIBLE);
                }else {
                    mineLayout.setVisibility(View.GONE);
                }
            }else {
                mineLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void requestData() {
        // page is passed in the start position, so each call asks for whichever page the counter
        // currently holds.
        mPersenter.requestRank(matchModel,year,season,page);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id== R.id.ll_mine){
            // Opens the user info screen for this fragment's domain, not for the signed-in user.
            presenterService.startToUserInfoUI(domain);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is not read; the presenter passes null in both of its failure paths.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    @Override
    public void refreshData(Object data) {
        // Only a ScreenRefreshBean is handled, and any other object is ignored. Its year and
        // season replace the current filter before the list restarts from page 1.
        if(data instanceof ScreenRefreshBean){
            showLoading();
            ScreenRefreshBean bean=(ScreenRefreshBean) data;
            year=bean.getYear();
            season=bean.getSeason();
            page=1;
            userList.clear();
            requestData();
        }
    }

    @Override
    public void showLoading() {
        // The error view doubles as the loading indicator, so the data layout is hidden while it
        // shows.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Both the refresh and the load-more animations are ended, since either gesture may have
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        errorUi.hideLoading();
    }

    public void setRankData(RankBean bean){
        // A null bean leaves every view as it was, including the loading state.
        if(bean==null){
            return;
        }
        List<RankBean.UserListBean> list=bean.getUser_list();
        // An empty or missing page adds nothing, so rows from earlier pages remain on screen.
        if(list!=null&&!list.isEmpty()){
            userList.addAll(list);
        }
        // The empty state appears only when no rows exist across all pages loaded since the last
        // reset.
        if(userList.isEmpty()){
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        }else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
        }
        // The adapter gets a copy, so clearing userList on a reset does not change its rows until
        // the next setUserList.
        List<RankBean.UserListBean> list1=new ArrayList<>();
        list1.addAll(userList);
        adapter.setUserList(list1);
        adapter.notifyDataSetChanged();

        // my_data fills the own-entry panel. Text fields that are null or empty show "-", while
        // missing image URLs leave the previous image in place.
        RankBean.UserListBean myData=bean.getMy_data();
        if(myData!=null){
            if(myData.getRank_id()!=null&&!myData.getRank_id().isEmpty()){
                rankText.setText(myData.getRank_id());
            }else {
                rankText.setText("-");
            }
            if(myData.getAvatar_url()!=null&&!myData.getAvatar_url().isEmpty()){
                MyGlideUtils.loadNormalImage(getContext(),myData.getAvatar_url(),headerImage);
            }
            if(myData.getUsername()!=null){
                nameText.setText(myData.getUsername());
            }
            String vipLevel = myData.getVip_level();
            if(vipLevel!=null){
                // "0" hides the badge, "1" to "3" share one icon, and "4", "5" and "6" each have
                // their own. Any other value leaves the badge unchanged.
                if(vipLevel.equals("0")){
                    vipImage.setVisibility(View.GONE);
                } else if(vipLevel.equals("1")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip_out);
                } else if(vipLevel.equals("2")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip_out);
                } else if(vipLevel.equals("3")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip_out);
                } else if(vipLevel.equals("4")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip_exper);
                } else if(vipLevel.equals("5")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip);
                } else if(vipLevel.equals("6")){
                    vipImage.setVisibility(View.VISIBLE);
                    vipImage.setImageResource(R.drawable.me_icon_vip_year);
                }
            }
            // The first-matching badge is shown for any status other than "0", and hidden when the
            // status is null.
            if(myData.getPriority_status()!=null&&!myData.getPriority_status().equals("0")){
                firstMatchingImage.setVisibility(View.VISIBLE);
            }else {
                firstMatchingImage.setVisibility(View.GONE);
            }
            if(myData.getRws()!=null&&!myData.getRws().isEmpty()){
                rwsText.setText(myData.getRws());
            }else {
                rwsText.setText("-");
            }

            if(myData.getRating()!=null&&!myData.getRating().isEmpty()){
                ratingText.setText(myData.getRating());
            }else {
                ratingText.setText("-");
            }
            if(myData.getElo()!=null&&!myData.getElo().isEmpty()){
                // elo is parsed as a double and truncated toward zero, so "1523.7" becomes 1523.
                // Text that is not a number throws NumberFormatException.
                int elo=Double.valueOf(myData.getElo()).intValue();
                eloText.setText(elo+"");
            }else {
                eloText.setText("-");
            }
            if(myData.getLevel_url()!=null&&!myData.getLevel_url().isEmpty()){
                MyGlideUtils.loadNormalImage(getContext(),myData.getLevel_url(),levelImage);
            }
        }else {
            // Without my_data the panel is hidden, even if updateMineVisibility had shown it.
            mineLayout.setVisibility(View.GONE);
        }

    }
}
