/*
 * Shows one paginated leaderboard for the matchModel and domain read from its arguments, fetched
 * through OrdinaryPresenter. Each reply is appended to users, and the adapter gets a fresh copy of
 * the full list. The reply's my_data fills the "mine" row. Pull-to-refresh, the error retry and a
 * season change all reset page to 1 and clear users before asking again; load-more only increments
 * page. errorUi and dataLayout swap visibility to show the loading, error, empty or data state.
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
import com.ixvolio.me.adapter.RankOrdinaryAdapter;
import com.ixvolio.me.bean.RankBean;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryFragment extends BaseMvpFragment<OrdinaryPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout mineLayout;
    public TextView rankText;
    public ImageView headerImage;
    public TextView nameText;
    public ImageView vipIcon;
    public ImageView firstMatchIcon;
    public TextView rwsText;
    public TextView ratingText;
    public TextView eloText;

    public MyErrorUI errorUi;
    public LinearLayout dataLayout;

    public RankOrdinaryAdapter adapter;

    /**
     * Rows gathered across all loaded pages. Every reset clears it before the page-1 request, so
     * old and new pages never mix.
     */
    public List<RankBean.UserListBean> users = new ArrayList<>();

    //用户domain
    public String domain = "";
    public String matchModel = "";
    /**
     * Year and season stay "" until refreshData supplies a chosen season.
     */
    public String year = "";
    public String season = "";
    /**
     * 1-based page number sent with each request.
     */
    public int page = 1;

    /**
     * Filled by Router.inject; it is needed by checkMineVisibility and by the mine-row click.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_rank_ordinary;
    }

    @Override
    public void initView(View hostView) {
        //注册arouter
        Router.inject(this);
        // The presenter must exist before requestRanks at the end of initView.
        mPersenter = new OrdinaryPresenter(this);
        recyclerView = hostView.findViewById(R.id.rv);
        refreshLayout = hostView.findViewById(R.id.refresh);
        mineLayout = hostView.findViewById(R.id.ll_mine);
        rankText = hostView.findViewById(R.id.tv_rank);
        headerImage = hostView.findViewById(R.id.iv_header);
        nameText = hostView.findViewById(R.id.tv_name);
        vipIcon = hostView.findViewById(R.id.iv_vip);
        firstMatchIcon = hostView.findViewById(R.id.iv_first_matching);
        rwsText = hostView.findViewById(R.id.tv_rws);
        eloText = hostView.findViewById(R.id.tv_elo);
        ratingText = hostView.findViewById(R.id.tv_rating);

        //初始化缺省布局
        errorUi = hostView.findViewById(R.id.error_ui);
        dataLayout = hostView.findViewById(R.id.ll_data);
        //配置 RecyclerView
        setupRecycler();
        //初始化监听器
        initListener();
        //获取domain matchModel
        domain = getArguments().getString("domain");
        matchModel = getArguments().getString("matchModel");
        //显示 我的
        checkMineVisibility();
        //显示缺省页
        showLoading();
        //请求排行榜数据
        requestRanks();
    }

    //显示我的
    public final void checkMineVisibility(){
        // Result codes 0 and 30002 go on to the domain check, and any other code hides the row.
        presenterService.getCurrentUserBean( resultBean ->{
            int loginState = resultBean.getResultCode();
            if (loginState == 0 || loginState ==30002){
                if (resultBean.getData()!=null &&
                        ((UserBean) resultBean.getData()).getDomain().equals(domain)){
                    mineLayout.setVisibility(View.VISIBLE);
                }else{
                    mineLayout.setVisibility(View.GONE);
                }
            }else{
                mineLayout.setVisibility(View.GONE);
            }
        });
    }

    //请求排行榜
    public final void requestRanks() {
        mPersenter.loadRanks(matchModel, year, season, page);
    }

    //初始化rv
    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RankOrdinaryAdapter(getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: page 1 and an empty list, so the reply replaces rather than
                // extends the data.
                page = 1;
                users.clear();
                requestRanks();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments first, so after pages 1 and 2 have loaded, the next load-more asks
                // for page 3.
                page++;
                requestRanks();
            }
        });
    }

    //初始化监听
    public final void initListener(){
        // Debounces taps on the mine row with a 500 ms window.
        ClickUtils.applyGlobalDebouncing(new View[]{
                mineLayout
        },500,this);
        errorUi.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view starts over from page 1, like a pull-to-refresh.
                page = 1;
                users.clear();
                requestRanks();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_mine) {
            // Opens the user info screen for this page's domain.
            presenterService.startToUserInfoUI(domain);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Hides the list and shows the error state, which offers the retry handled in
        // initListener.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }


    //选择季节刷新
    @Override
    public void refreshData(Object data) {
        // Anything other than a ScreenRefreshBean is ignored.
        if (data instanceof ScreenRefreshBean){
            // A new season reuses the loading view, then resets page and users so the list
            // restarts from page 1 for that season.
            showLoading();
            ScreenRefreshBean refreshBean = (ScreenRefreshBean) data;
            this.year = refreshBean.getYear();
            this.season = refreshBean.getSeason();
            year = refreshBean.getYear();
            season = refreshBean.getSeason();
            page=1;
            users.clear();
            //主动请求
            requestRanks();
        }
    }

    @Override
    public void showLoading() {
        // Loading replaces the list area with errorUi in its loading state; bindRankData or
        // onError swaps it back.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Both the refresh and load-more spinners are stopped, since this runs after either kind
        // of request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        errorUi.hideLoading();
    }

    public void bindRankData(RankBean data) {
        // A null payload changes nothing, not even the loading view.
        if (data == null){return;}
        if (data.getUser_list()!=null && !data.getUser_list().isEmpty()){
            // Appends this page, so after page 2 users holds pages 1 and 2.
            this.users.addAll(data.getUser_list());
        }
        // Emptiness is judged on the whole list, so an empty later page keeps the rows already
        // shown.
        if (this.users.isEmpty()){
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        }else{
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
        }
        List<RankBean.UserListBean> list = new ArrayList<>();
        // The adapter receives a separate copy, not the users list itself.
        list.addAll(this.users);
        this.adapter.setUserList(list);
        this.adapter.notifyDataSetChanged();
        if (data.getMy_data()!=null){
            RankBean.UserListBean user = data.getMy_data();
            // A missing or empty rank shows "-".
            if (user.getRank_id() != null && !user.getRank_id().isEmpty()){
                rankText.setText(user.getRank_id());
            }else{
                rankText.setText("-");
            }
            if (user.getAvatar_url() != null && !user.getAvatar_url().isEmpty()){
                MyGlideUtils.loadNormalImage(getContext(),user.getAvatar_url(),headerImage);
            }
            if (user.getUsername() != null){
                nameText.setText(user.getUsername());
            }
            String vipLevel = user.getVip_level();
            if (vipLevel != null){
                // "0" hides the icon; "1" to "3" share one drawable; "4", "5" and "6" each have
                // their own. Any other value leaves the icon as it was.
                if (vipLevel.equals("0")){
                    vipIcon.setVisibility(View.GONE);
                }else if(vipLevel.equals("1")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip_out);
                }else if(vipLevel.equals("2")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip_out);
                }else if(vipLevel.equals("3")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip_out);
                }else if(vipLevel.equals("4")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip_exper);
                }else if(vipLevel.equals("5")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip);
                }else if(vipLevel.equals("6")){
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.me_icon_vip_year);
                }
            }
            // Any non-null status other than "0" shows the icon.
            if (user.getPriority_status()!=  null && !user.getPriority_status().equals("0")){
                firstMatchIcon.setVisibility(View.VISIBLE);
            }else{
                firstMatchIcon.setVisibility(View.GONE);
            }
            if (user.getRws() != null && !user.getRws().isEmpty()){
                rwsText.setText(user.getRws());
            }else{
                rwsText.setText("-");
            }
            if (user.getRating() != null && !user.getRating().isEmpty()){
                ratingText.setText(user.getRating());
            }else{
                ratingText.setText("-");
            }
            if (user.getElo() != null && !user.getElo().isEmpty()){
                // Elo is parsed as a double and truncated, so "1523.7" shows as 1523. A
                // non-numeric string throws NumberFormatException.
                Integer result = Double.valueOf(user.getElo()).intValue();
                eloText.setText(result+"");
            }else{
                eloText.setText("-");
            }
        } else{
            // Without my_data, the row is hidden even if checkMineVisibility had shown it.
            mineLayout.setVisibility(View.GONE);
        }
    }

}
