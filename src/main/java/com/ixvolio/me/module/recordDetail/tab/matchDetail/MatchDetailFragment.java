/*
 * Shows the detail page of one match. It reads a match code and a domain from its arguments, asks
 * MatchDetailPresenter for the match detail and the highlight video list, and renders the results
 * into a header, a score board, two player lists and a horizontal video list. While a request is
 * pending or has failed, the content scroll view is hidden and the shared MyErrorUI view shows the
 * loading, error or empty state; showMatchDetail swaps the two back. The fragment stays registered
 * with RxBus for its lifetime, tracks whether its page is visible, and can capture the scroll view
 * as a bitmap to share through the Weibo SDK.
 */
package com.ixvolio.me.module.recordDetail.tab.matchDetail;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.PlayerOfMatchDetailAdapter;
import com.ixvolio.me.adapter.VideoDetailAdapter;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.UserMatchDetailBean;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of the MVP pair: initView creates the presenter and passes itself in, and
 * the presenter calls back showMatchDetail, showHighlightVideos, onError and hideLoading on the
 * main thread.
 */
public class MatchDetailFragment extends BaseMvpFragment<MatchDetailPresenter> implements BaseView {

    /**
     * Both identifiers start empty and are overwritten in initView from the fragment arguments
     * "domain" and "matchCode"; Bundle.getString yields null when a key is absent. Every presenter
     * request and the video adapter's domain use these values.
     */
    public String domain = "";
    public String matchCode = "";

    public RecyclerView firstTeamRecycler;     //第一组
    public RecyclerView secondTeamRecycler;    //第二组
    /**
     * Each team has its own adapter; showMatchDetail fills the two adapters with the player rows
     * split by group id.
     */
    public PlayerOfMatchDetailAdapter firstPlayerAdapter;
    public PlayerOfMatchDetailAdapter secondPlayerAdapter;

    public TextView resultText;
    public TextView timeText;
    public TextView descText;
    public ImageView mvpIcon;
    public ImageView firstKillIcon;
    public ImageView endIcon;
    public ImageView headshotIcon;
    public ImageView awpIcon;
    public TextView firstAllScoreText;
    public TextView secondAllScoreText;
    public TextView firstTeamNameText;
    public TextView secondTeamNameText;
    public TextView firstUpScoreText;
    public TextView secondUpScoreText;
    public TextView firstDownScoreText;
    public TextView secondDownScoreText;
    public TextView firstOvertimeText;
    public TextView secondOvertimeText;
    public View overtimeDivider;
    public LinearLayout overtimeLayout;
    public NestedScrollView contentScrollView;
    public MyErrorUI errorView;
    public TextView firstEloTitleText;
    public TextView secondEloTitleText;
    public ImageView headerBgImage;

    /**
     * Created on the first share and reused afterwards, so registerApp runs once per fragment
     * instance.
     */
    public WbShareHandler shareHandler;
    /**
     * Holds the last setUserVisibleHint value. handleShareRequest acts only while it is true, so a
     * share request is handled only by the page the user can see.
     */
    public boolean userVisible;

    public RecyclerView videoRecycler;
    public VideoDetailAdapter videoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_match_detail;
    }

    @Override
    public void initView(View view) {

        // The presenter must exist before the loads at the end of this method and before either
        // refresh listener fires, since all of them call through mPersenter.
        mPersenter = new MatchDetailPresenter(this);

        // 订阅注解绑定
        RxBus.get().register(this);
        firstTeamRecycler = (RecyclerView) view.findViewById(R.id.rv_first);
        secondTeamRecycler = (RecyclerView) view.findViewById(R.id.rv_second);

        resultText = (TextView) view.findViewById(R.id.tv_is_win);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        mvpIcon = (ImageView) view.findViewById(R.id.iv_success_mvp);
        firstKillIcon = (ImageView) view.findViewById(R.id.iv_success_first);
        endIcon = (ImageView) view.findViewById(R.id.iv_success_end);
        headshotIcon = (ImageView) view.findViewById(R.id.iv_success_header);
        awpIcon = (ImageView) view.findViewById(R.id.iv_success_awp);
        firstAllScoreText = (TextView) view.findViewById(R.id.tv_all_score_first);
        secondAllScoreText = (TextView) view.findViewById(R.id.tv_all_score_second);
        firstTeamNameText = (TextView) view.findViewById(R.id.tv_team_first);
        secondTeamNameText = (TextView) view.findViewById(R.id.tv_team_second);
        firstUpScoreText = (TextView) view.findViewById(R.id.tv_up_match_first);
        secondUpScoreText = (TextView) view.findViewById(R.id.tv_up_match_second);
        firstDownScoreText = (TextView) view.findViewById(R.id.tv_down_match_first);
        secondDownScoreText = (TextView) view.findViewById(R.id.tv_down_match_second);
        firstOvertimeText = (TextView) view.findViewById(R.id.tv_overtime_first);
        secondOvertimeText = (TextView) view.findViewById(R.id.tv_overtime_second);
        overtimeDivider = view.findViewById(R.id.v_overtime);
        overtimeLayout = (LinearLayout) view.findViewById(R.id.ll_overtime);
        contentScrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        errorView = (MyErrorUI) view.findViewById(R.id.error_ui);
        firstEloTitleText = (TextView) view.findViewById(R.id.tv_title_elo_first);
        secondEloTitleText = (TextView) view.findViewById(R.id.tv_title_elo_second);
        headerBgImage = (ImageView) view.findViewById(R.id.iv_header_bg);
        videoRecycler = (RecyclerView) view.findViewById(R.id.rv_video);

        // Arguments are read before initRecyclerViews so that the video adapter receives the real
        // domain rather than the empty default; getArguments() must return a Bundle here.
        domain = getArguments().getString("domain");
        matchCode = getArguments().getString("matchCode");

        initRecyclerViews();
        // initListener runs after initRecyclerViews because it attaches a listener to
        // videoAdapter, which does not exist until then.
        initListener();

        // The loading state hides the content. It stays until showMatchDetail or onError switches
        // the views, because hideLoading only stops the indicator.
        showLoading();

        // The two requests run independently and may finish in either order; only the detail
        // request drives the loading and error states.
        mPersenter.loadMatchDetail(matchCode, domain);
        mPersenter.loadHighlightVideos(matchCode, domain);
    }

    public final void initListener() {

        // Retry from the error view puts the page back into the loading state first, then reloads
        // only the match detail, not the highlight videos.
        errorView.setOnRefreshClick(v -> {
            showLoading();

            mPersenter.loadMatchDetail(matchCode, domain);
        });

        // The video list's own refresh reloads only the highlight videos and posts an RxBus event
        // on tag "1015" with an empty payload.
        videoAdapter.setRefreshClick(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object object) {

                mPersenter.loadHighlightVideos(matchCode, domain);

                RxBus.get().post("1015", "");
            }
        });
    }

    /**
     * Called both for request exceptions and for unsuccessful server replies, which pass a null
     * throwable. The throwable is not read, so both cases show the same error view.
     */
    @Override
    public void onError(Throwable e) {
        contentScrollView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showError();
    }

    /**
     * Unregisters from RxBus before the base teardown so that no further bus events reach a
     * destroyed fragment; this pairs with the register call in initView.
     */
    @Override
    public void onDestroy() {
        // 订阅注解取消绑定
        RxBus.get().unregister(this);

        super.onDestroy();
    }

    /**
     * Records the visibility hint each time the host changes it; handleShareRequest reads the
     * value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Loading reuses the error view: the content is hidden and the error view is shown in its
     * loading mode.
     */
    @Override
    public void showLoading() {
        contentScrollView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoaging();
    }

    /**
     * Only stops the loading indicator and leaves content visibility as it is, since
     * showMatchDetail handles that. The presenter calls this when the detail request completes.
     */
    @Override
    public void hideLoading() {
        errorView.hideLoading();
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView. The two team lists scroll vertically and the video list scrolls
     * horizontally.
     */
    public final void initRecyclerViews() {
        LinearLayoutManager playerLayoutManager = new LinearLayoutManager(getContext());
        playerLayoutManager.setOrientation(RecyclerView.VERTICAL);
        firstTeamRecycler.setLayoutManager(playerLayoutManager);

        LinearLayoutManager playerLayoutManager2 = new LinearLayoutManager(getContext());
        playerLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        secondTeamRecycler.setLayoutManager(playerLayoutManager2);

        firstPlayerAdapter =new PlayerOfMatchDetailAdapter(getContext());
        firstTeamRecycler.setAdapter(firstPlayerAdapter);

        secondPlayerAdapter = new PlayerOfMatchDetailAdapter(getContext());
        secondTeamRecycler.setAdapter(secondPlayerAdapter);

        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getContext());
        videoLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        videoRecycler.setLayoutManager(videoLayoutManager);
        videoAdapter = new VideoDetailAdapter(getContext());
        // domain must already hold the argument value here, which is why initView reads the
        // arguments before calling this method.
        videoAdapter.setDomain(domain);
        videoRecycler.setAdapter(videoAdapter);
    }

    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean rxShareBean) {

    }

    /**
     * Static entry used as the ShareDialog click callback in handleShareRequest; it forwards to
     * shareScreenshot on the given fragment.
     */
    public static void triggerShare(MatchDetailFragment fragment) {
        fragment.shareScreenshot();
    }

    /**
     * Creates the share handler with the current activity and registers it on the first call only,
     * then sends the rendered content as the image of a WeiboMultiMessage.
     */
    public final void shareScreenshot() {
        if (shareHandler == null) {
            // 注册第三方 分享
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
        }
        // The bitmap is taken from contentScrollView, so the share captures whatever the match
        // detail currently shows, including both player lists.
        Bitmap bitmap = ShareUtils.viewToBitmap(contentScrollView);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 当前页可见且标签为 "2" 时, 申请存储权限后弹出截图分享 dialog
     */
    public void handleShareRequest(RxShareBean rxShareBean) {
        // Both conditions must hold: on an invisible page, or with any tag other than "2", the
        // request does nothing.
        if (userVisible && rxShareBean.getTag().equals("2")) {
            PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // On grant the dialog receives the content view and a click callback that
                    // starts the Weibo screenshot share; the remaining string arguments are passed
                    // empty.
                    ShareDialog.show(getActivity(), "1", "", "", "", "", contentScrollView, v -> triggerShare(MatchDetailFragment.this));
                }

                @Override
                public void onDenied() {
                    // On denial nothing is shared and the user only sees an error toast asking to
                    // enable the permission.
                    MyToastUtils.showError("请打开权限");
                }
            });
            // The callback is set before request so the permission result reaches the handlers
            // above.
            permission.request();
        }
    }

    /**
     * 展示单局比赛详情
     *
     * @param userMatchDetailBean 为空时显示空页面
     */
    public void showMatchDetail(UserMatchDetailBean userMatchDetailBean) {
        // A null bean, such as a successful reply that carries no data, shows the empty state and
        // leaves every view below untouched.
        if (userMatchDetailBean == null) {
            contentScrollView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.showEmpty();
            return;

        } else {
            // With real data the content becomes visible before it is filled, which replaces
            // whatever loading or error state was showing.
            contentScrollView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        UserMatchDetailBean.UserBaseBean userBaseBean = userMatchDetailBean.getUser_base();
        // 头部信息
        if (userBaseBean != null) {
            // Status 1 marks a win and 0 a loss; any other value, e.g. 2 or -1, falls through to
            // the draw badge.
            int status = userBaseBean.getMatch_winner_status();
            if (status == 1) {
                // 胜利
                resultText.setBackgroundResource(R.drawable.me_shape_4cd964_2);
                resultText.setText("胜");
            } else if (status == 0) {
                // 失败
                resultText.setBackgroundResource(R.drawable.me_shape_ff3b30_2);
                resultText.setText("负");
            } else {
                // 平局
                resultText.setBackgroundResource(R.drawable.me_shape_ced4d6_2);
                resultText.setText("平");
            }

            descText.setText(userBaseBean.getUser_achievement_desc());

            // Each achievement flag is a string, and only the exact value "0" hides its icon, so
            // "1" or any other value shows it.
            if (userBaseBean.getIs_mvp().equals("0")) {
                mvpIcon.setVisibility(View.GONE);
            } else {
                mvpIcon.setVisibility(View.VISIBLE);
            }

            if (userBaseBean.getIs_most_first_kill().equals("0")) {
                firstKillIcon.setVisibility(View.GONE);
            } else {
                firstKillIcon.setVisibility(View.VISIBLE);
            }

            if (userBaseBean.getIs_most_end().equals("0")) {
                endIcon.setVisibility(View.GONE);
            } else {
                endIcon.setVisibility(View.VISIBLE);
            }

            if (userBaseBean.getIs_most_headshot().equals("0")) {
                headshotIcon.setVisibility(View.GONE);
            } else {
                headshotIcon.setVisibility(View.VISIBLE);
            }

            if (userBaseBean.getIs_most_awp().equals("0")) {
                awpIcon.setVisibility(View.GONE);
            } else {
                awpIcon.setVisibility(View.VISIBLE);
            }
        }

        UserMatchDetailBean.MainBean mainBean = userMatchDetailBean.getMain();
        // 中部信息
        String matchType = mainBean.getMatch_type();
        String matchText = "";
        if (matchType.equals("9")) {
            matchText = "[优先匹配]";
            firstEloTitleText.setText("段位");
            secondEloTitleText.setText("段位");
            headerBgImage.setImageResource(R.drawable.library_icon_priority_header_bg);
        } else if (matchType.equals("8")) {
            matchText = "[优先单排]";
            firstEloTitleText.setText("段位");
            secondEloTitleText.setText("段位");
            headerBgImage.setImageResource(R.drawable.library_icon_priority_header_bg);
        } else if (matchType.equals("5")) {
            matchText = "[十人约战]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else if (matchType.equals("1")) {
            matchText = "[天梯]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else if (matchType.equals("2")) {
            matchText = "[战队]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else if (matchType.equals("3")) {
            matchText = "[赛事]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else if (matchType.equals("4")) {
            matchText = "[5EPL]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else if (matchType.equals("6")) {
            matchText = "[5EPL-C]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        } else {
            matchText = "[普通]";
            headerBgImage.setBackgroundResource(R.drawable.me_icon_header_bg);
            firstEloTitleText.setText("天梯");
            secondEloTitleText.setText("天梯");
        }
        // end_time is read as seconds and scaled to milliseconds for TimeUtils, e.g. 1600000000
        // becomes 1600000000000 ms. A non-numeric value throws NumberFormatException.
        String exactTime = TimeUtils.millis2String(Long.valueOf(mainBean.getEnd_time()) * 1000L);
        // Joins the label, the map display name, the location and the formatted end time with " ·
        // " separators into a single line.
        String timeStr = matchText + " · " + MyMapNameUtils.getName(mainBean.getMap()) + " · " + mainBean.getLocation() + " · " + exactTime;
        timeText.setText(timeStr);

        // Every score string is parsed as an integer further down, so each must be a decimal
        // integer; anything else throws NumberFormatException out of this method.
        String firstAllScore = mainBean.getGroup1_all_score();
        String secondAllScore = mainBean.getGroup2_all_score();
        firstAllScoreText.setText(firstAllScore);
        secondAllScoreText.setText(secondAllScore);
        // The team with the higher total gets a green score and a green team name, while the other
        // team's score stays white and its name grey. Equal totals leave both scores white and
        // both names grey.
        if (Integer.valueOf(firstAllScore) > Integer.valueOf(secondAllScore)) {
            // 第一组胜: 第一组比分与队名变绿
            firstAllScoreText.setTextColor(getResources().getColor(R.color.library_green));
            secondAllScoreText.setTextColor(getResources().getColor(R.color.library_white));

            firstTeamNameText.setTextColor(getResources().getColor(R.color.library_green));
            secondTeamNameText.setTextColor(getResources().getColor(R.color.me_979ea4));

        } else if (Integer.parseInt(firstAllScore) == Integer.parseInt(secondAllScore)) {
            // 平局 比分都是白色
            firstAllScoreText.setTextColor(getResources().getColor(R.color.library_white));
            secondAllScoreText.setTextColor(getResources().getColor(R.color.library_white));

            firstTeamNameText.setTextColor(getResources().getColor(R.color.me_979ea4));
            secondTeamNameText.setTextColor(getResources().getColor(R.color.me_979ea4));

        } else {
            // 第二组胜: 第二组比分与队名变绿
            firstAllScoreText.setTextColor(getResources().getColor(R.color.library_white));
            secondAllScoreText.setTextColor(getResources().getColor(R.color.library_green));

            firstTeamNameText.setTextColor(getResources().getColor(R.color.me_979ea4));
            secondTeamNameText.setTextColor(getResources().getColor(R.color.library_green));
        }

        String firstUpScore = mainBean.getGroup1_fh_score();
        String secondUpScore = mainBean.getGroup2_fh_score();
        firstUpScoreText.setText(firstUpScore);
        secondUpScoreText.setText(secondUpScore);
        // 分高的一方为白色, 另一方为灰色
        if (Integer.valueOf(firstUpScore) > Integer.valueOf(secondUpScore)) {
            firstUpScoreText.setTextColor(getResources().getColor(R.color.library_white));
            secondUpScoreText.setTextColor(getResources().getColor(R.color.me_979ea4));
        } else {
            firstUpScoreText.setTextColor(getResources().getColor(R.color.me_979ea4));
            secondUpScoreText.setTextColor(getResources().getColor(R.color.library_white));
        }

        String firstDownScore = mainBean.getGroup1_sh_score();
        String secondDownScore = mainBean.getGroup2_sh_score();
        firstDownScoreText.setText(firstDownScore);
        secondDownScoreText.setText(secondDownScore);
        // The second half follows the same rule, and a tie again gives the second team the white
        // colour.
        if (Integer.valueOf(firstDownScore) > Integer.valueOf(secondDownScore)) {
            firstDownScoreText.setTextColor(getResources().getColor(R.color.library_white));
            secondDownScoreText.setTextColor(getResources().getColor(R.color.me_979ea4));
        } else {
            firstDownScoreText.setTextColor(getResources().getColor(R.color.me_979ea4));
            secondDownScoreText.setTextColor(getResources().getColor(R.color.library_white));
        }

        // Overtime rounds are not sent directly; they are derived as total minus both halves, e.g.
        // 19 − 8 − 7 = 4 for the first team. A match decided in regulation gives 0 for both teams.
        int firstOvertimeCount = Integer.valueOf(firstAllScore) - Integer.valueOf(firstUpScore) - Integer.valueOf(firstDownScore);
        int secondOvertimeCount = Integer.valueOf(secondAllScore) - Integer.valueOf(secondUpScore) - Integer.valueOf(secondDownScore);
        // 当两组加时都为0时,隐藏此View
        if (firstOvertimeCount == 0 && secondOvertimeCount == 0) {
            overtimeDivider.setVisibility(View.GONE);
            overtimeLayout.setVisibility(View.GONE);
        } else {
            overtimeDivider.setVisibility(View.VISIBLE);
            overtimeLayout.setVisibility(View.VISIBLE);
        }
        // The texts are set regardless of visibility, so a hidden row still holds the current
        // values.
        firstOvertimeText.setText(String.valueOf(firstOvertimeCount));
        secondOvertimeText.setText(String.valueOf(secondOvertimeCount));

        // 分隔两组列表
        List<UserMatchDetailBean.UserMatchDataBean> dataList = userMatchDetailBean.getUser_match_data();
        List<UserMatchDetailBean.UserMatchDataBean> firstList = new ArrayList<>();
        List<UserMatchDetailBean.UserMatchDataBean> secondList = new ArrayList<>();
        // Rows with group id "1" go to the first team and every other id goes to the second team;
        // dataList must not be null for the loop.
        for (UserMatchDetailBean.UserMatchDataBean data : dataList) {
            if (data.getGroup_id().equals("1")) {
                firstList.add(data);
            } else {
                secondList.add(data);
            }
        }
        // Each adapter gets its list and, when known, the current user's uid, followed by a full
        // notifyDataSetChanged because the lists are replaced wholesale.
        firstPlayerAdapter.setMatches(firstList);
        if (userBaseBean != null) {
            firstPlayerAdapter.setCurrentUid(userBaseBean.getUid());
        }
        firstPlayerAdapter.notifyDataSetChanged();

        secondPlayerAdapter.setMatches(secondList);
        if (userBaseBean != null) {
            secondPlayerAdapter.setCurrentUid(userBaseBean.getUid());
        }
        secondPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * 显示精彩视频列表
     *
     */
    public void showHighlightVideos(List<HighlightVideoListBean> videoBeanList) {
        // A null or empty list returns early and leaves the adapter showing whatever it had
        // before.
        if (videoBeanList == null || videoBeanList.isEmpty()) {
            return;
        }
        List<String> tags = new ArrayList<>();
        // 只收集状态为 2 的视频 id
        for (HighlightVideoListBean videoListBean : videoBeanList) {
            String status = videoListBean.getStatus();
            if (status.equals("2")) {
                tags.add(videoListBean.getHighlight_id());
            }
        }

        // The list and the tags are both set before a single notifyDataSetChanged, so the adapter
        // redraws with both in place.
        videoAdapter.setVideoList(videoBeanList);
        videoAdapter.setTags(tags);
        videoAdapter.notifyDataSetChanged();
    }

}
