/*
 * Shows the task center screen: the user's avatar, name and ticket count, plus day, week and month
 * task lists, each with a countdown to its first task's end time. initView binds views, builds
 * three adapters and calls refreshData, which asks presenterService for the user and
 * TaskCenterPresenter for tickets and tasks; the presenter calls back into showTicket and
 * showTaskList on the main thread. showTaskList sets priorityOpened and hasClaimable, which
 * onClick reads for the bottom button to choose between claiming all rewards, an error toast, or
 * the priority-account purchase flow. Successful claims come back through onClaimSuccess or
 * onRedeemSuccess, which refetch everything.
 */
package com.ixvolio.me.module.task;

import android.view.View;

import com.ixvolio.commonlibrary.BuildConfig;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.TaskListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserTicketBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.countDown.RushBuyCountDownTimerView;
import com.ixvolio.commonlibrary.view.dialog.CreditVipDialog;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.TaskItemAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@Route(path = "/me/taskCenter")
public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter> implements BaseView, View.OnClickListener {
    /**
     * Filled by Router.inject in initView and null before that, so refreshData and onClick must
     * not run earlier.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ImageView iv_header;
    public TextView tv_name;
    public TextView tv_ticket;
    public LinearLayout ll_exchange;
    public RecyclerView rv_day;
    public RecyclerView rv_week;
    public RecyclerView rv_month;
    public LinearLayout ll_day;
    public LinearLayout ll_week;
    public LinearLayout ll_month;
    public RushBuyCountDownTimerView rv_time_day;
    public RushBuyCountDownTimerView rv_time_week;
    public RushBuyCountDownTimerView rv_time_month;
    public TextView tv_time_day;
    public TextView tv_time_week;
    public TextView tv_time_month;
    public TextView tv_time_desc_month;
    public TextView tv_time_desc_week;
    public TextView tv_time_desc_day;
    public LinearLayout ll_bottom;
    public TextView tv_bottom_desc;
    public TextView tv_bottom_go;
    public RelativeLayout rl_go_exchange;
    public ImageView iv_return;
    public SmartRefreshLayout refreshLayout;

    public TaskItemAdapter dayAdapter;
    public TaskItemAdapter weekAdapter;
    public TaskItemAdapter monthAdapter;

    /**
     * Set from priority_status on each showTaskList; it stays false until the first task list
     * arrives, so an early tap on the bottom button takes the purchase path.
     */
    public boolean priorityOpened = false;
    /**
     * showTaskList only ever sets this to true, and onClaimSuccess and onRedeemSuccess clear it
     * before refetching.
     */
    public boolean hasClaimable;

    @Override
    public int getContentView() {
        return R.layout.me_activity_task_center;
    }

    @Override
    public void initView() {
        // Must run before refreshData, which calls presenterService.
        Router.inject(this);

        // The presenter keeps this activity to call back showTicket, showTaskList, hideLoading and
        // the two success methods, and to bind its subscriptions.
        mPresenter = new TaskCenterPresenter(this);
        iv_header = findViewById(R.id.iv_header);
        tv_name = findViewById(R.id.tv_name);
        tv_ticket = findViewById(R.id.tv_ticket);
        ll_exchange = findViewById(R.id.ll_exchange);
        rv_day = findViewById(R.id.rv_day);
        rv_week = findViewById(R.id.rv_week);
        rv_month = findViewById(R.id.rv_month);
        ll_day = findViewById(R.id.ll_day);
        ll_week = findViewById(R.id.ll_week);
        ll_month = findViewById(R.id.ll_month);
        rv_time_day = findViewById(R.id.rv_time_day);
        rv_time_week = findViewById(R.id.rv_time_week);
        rv_time_month = findViewById(R.id.rv_time_month);
        tv_time_day = findViewById(R.id.tv_time_day);
        tv_time_week = findViewById(R.id.tv_time_week);
        tv_time_month = findViewById(R.id.tv_time_month);
        tv_time_desc_day = findViewById(R.id.tv_time_desc_day);
        tv_time_desc_week = findViewById(R.id.tv_time_desc_week);
        tv_time_desc_month = findViewById(R.id.tv_time_desc_month);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_bottom_desc = findViewById(R.id.tv_bottom_desc);
        tv_bottom_go = findViewById(R.id.tv_bottom_go);
        rl_go_exchange = findViewById(R.id.rl_go_exchange);
        iv_return = findViewById(R.id.iv_return);
        refreshLayout = findViewById(R.id.refresh);
        // Only pull-to-refresh is used; the task lists are not paged.
        refreshLayout.setEnableLoadMore(false);

        // The adapters must exist before initListeners attaches click handlers to them and before
        // showTaskList fills them.
        initRecyclerViews();
        refreshData();
        initListeners();
    }

    /**
     * Fires three independent requests with no order between their replies. Only the task-list
     * request ends the pull-to-refresh spinner, through hideLoading, so the spinner can stop
     * before the user or ticket data arrive.
     */
    public final void refreshData() {
        presenterService.getCurrentUserBean(result -> {
            // Result code 0 means success; on any other code the header keeps its previous avatar
            // and name.
            if (result.getResultCode() == 0) {
                UserBean bean = (UserBean) result.getData();
                MyGlideUtils.loadCircleImage(this, bean.getAvatar_url(), iv_header);
                tv_name.setText(bean.getUsername());
            }
        });
        mPresenter.getUserTicket();
        mPresenter.getTaskList();
    }

    public final void initListeners() {
        // One debounced listener serves all four views; onClick tells them apart by view id.
        ClickUtils.applyGlobalDebouncing(new View[]{ll_exchange, tv_bottom_go, iv_return, rl_go_exchange}, this);
        // All three sections claim a single task by mission id. Success goes through
        // onRedeemSuccess, which clears hasClaimable and refreshes.
        dayAdapter.setOnClick(new ItemClickListener<TaskListBean.ListBean.DayBean>() {
            @Override
            public void onItemClick(int position, TaskListBean.ListBean.DayBean dayBean) {
                mPresenter.receiveTaskReward(dayBean.getMission_id());
            }
        });
        weekAdapter.setOnClick(new ItemClickListener<TaskListBean.ListBean.DayBean>() {
            @Override
            public void onItemClick(int position, TaskListBean.ListBean.DayBean dayBean) {
                mPresenter.receiveTaskReward(dayBean.getMission_id());
            }
        });
        monthAdapter.setOnClick(new ItemClickListener<TaskListBean.ListBean.DayBean>() {
            @Override
            public void onItemClick(int position, TaskListBean.ListBean.DayBean dayBean) {
                mPresenter.receiveTaskReward(dayBean.getMission_id());
            }
        });
        // Pull-to-refresh reruns the same fetch as the first load, and the presenter later calls
        // hideLoading to end the animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Each section gets its own vertical LinearLayoutManager and TaskItemAdapter, since a
     * RecyclerView layout manager cannot be shared between lists.
     */
    public final void initRecyclerViews(){
        LinearLayoutManager dayLayoutManage=new LinearLayoutManager(this);
        dayLayoutManage.setOrientation(RecyclerView.VERTICAL);
        rv_day.setLayoutManager(dayLayoutManage);
        dayAdapter=new TaskItemAdapter(this);
        rv_day.setAdapter(dayAdapter);

        LinearLayoutManager weekLayoutManage=new LinearLayoutManager(this);
        weekLayoutManage.setOrientation(RecyclerView.VERTICAL);
        rv_week.setLayoutManager(weekLayoutManage);
        weekAdapter=new TaskItemAdapter(this);
        rv_week.setAdapter(weekAdapter);

        LinearLayoutManager monthLayoutManage=new LinearLayoutManager(this);
        monthLayoutManage.setOrientation(RecyclerView.VERTICAL);
        rv_month.setLayoutManager(monthLayoutManage);
        monthAdapter=new TaskItemAdapter(this);
        rv_month.setAdapter(monthAdapter);
    }

    /**
     * Called after a successful claim-all; clearing the flag first means the refetched list sets
     * it again only if some task still has mission status 2.
     */
    public void onClaimSuccess() {
        hasClaimable = false;
        refreshData();
    }

    public void onRedeemSuccess() {
        hasClaimable = false;
        refreshData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The exchange entry navigates even when showTaskList has dimmed it to half opacity for
        // opened accounts.
        if (id == R.id.rl_go_exchange) {
            Router.navigate("/me/exchangeMall");
        } else if (id == R.id.tv_bottom_go) {
            // An opened account claims everything at once only when showTaskList found a task with
            // mission status 2; otherwise the user gets an error toast saying there is nothing to
            // claim.
            if (priorityOpened) {
                if (hasClaimable) {
                    mPresenter.receiveAllTaskRewards();
                } else {
                    MyToastUtils.showError("暂无奖励可以领取");
                }
            } else {
                // 未开通跳转购买
                presenterService.getCreditStatus(result -> {
                    // For an unopened account, credit5_status 1 opens the web content page with
                    // BuildConfig.payUrl as its alias, any other value shows CreditVipDialog, and
                    // a non-zero result code does nothing.
                    if (result.getResultCode() == 0) {
                        CreditStatusBean bean = (CreditStatusBean) result.getData();
                        if (bean.getCredit5_status() == 1) {
                            Router.build("/web/content")
                                    .withString("alias", BuildConfig.payUrl)
                                    .navigation();
                        } else {
                            new CreditVipDialog(this).show();
                        }
                    }
                });
            }
        } else if (id == R.id.iv_return) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Runs after the base status-bar setup, so the transparent colour and dark status-bar
        // icons are the settings left in place.
        BaseActivity.setStatusBarColor(this, R.color.library_tran);
        BaseActivity.setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Guarded because the first load and the refreshes after a claim start no spinner, so there is
     * nothing to finish.
     */
    @Override
    public void hideLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onError(Throwable error) {

    }

    /**
     * Null data leaves the previous ticket text in place.
     */
    public void showTicket(UserTicketBean bean) {
        if (bean != null) {
            tv_ticket.setText(bean.getCredit4());
        }
    }

    /**
     * Applies one task-list reply; a null reply leaves the screen unchanged. The account branch
     * runs first because each section then passes priorityOpened to its adapter, and sections are
     * handled in day, week, month order.
     */
    public void showTaskList(TaskListBean bean) {
        // Only a priority_status whose string form is exactly "0" counts as not opened;
        // String.valueOf lets the check hold for whatever type the getter returns, and every other
        // value takes the opened branch.
        if (bean != null) {
            // 优先权账户状态
            if (String.valueOf(bean.getPriority_status()).equals("0")) {
                //未开通
                priorityOpened = false;
                rl_go_exchange.setAlpha(1f);
                ll_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setBackgroundResource(R.color.library_50a946);
                tv_bottom_desc.setText("开通优先账户 领取任务奖励兑换豪礼");
                tv_bottom_desc.setTextColor(getResources().getColor(R.color.library_c9fdd2));
                tv_bottom_go.setText("立即开通");
                tv_bottom_go.setTextColor(getResources().getColor(R.color.library_259f18));
                tv_bottom_go.setBackgroundResource(R.drawable.library_gradient_8df68c_b4ff96_3);
            } else {
                //开通
                priorityOpened = true;
                // Opened accounts see the exchange entry at half opacity and a claim-all button in
                // place of the open-now button.
                rl_go_exchange.setAlpha(0.5f);
                ll_bottom.setVisibility(View.VISIBLE);
                ll_bottom.setBackgroundResource(R.color.library_7c8aff);
                tv_bottom_desc.setText("领取任务奖励 兑换豪礼");
                tv_bottom_desc.setTextColor(getResources().getColor(R.color.library_white));
                tv_bottom_go.setText("一键领取");
                tv_bottom_go.setTextColor(getResources().getColor(R.color.library_7c8aff));
                tv_bottom_go.setBackgroundResource(R.drawable.library_shape_white_3);
            }
            // 日
            if (bean.getList().getDay() != null && !bean.getList().getDay().isEmpty()) {
                ll_day.setVisibility(View.VISIBLE);
                // The countdown shows only the first task's end_time; the end times of later tasks
                // in the section are not shown.
                setCountDown(bean.getList().getDay().get(0).getEnd_time(), rv_time_day, tv_time_day, tv_time_desc_day);
                // The priority flag is set before setData and notifyDataSetChanged, so the rebind
                // sees the current account state.
                dayAdapter.setPriorityEnabled(priorityOpened);
                dayAdapter.setData(bean.getList().getDay());
                dayAdapter.notifyDataSetChanged();
                // Mission status 2 marks a claimable task; the loop stops at the first match,
                // since one is enough to enable claim-all.
                for (TaskListBean.ListBean.DayBean e : bean.getList().getDay()) {
                    if (e.getMission_status() == 2) {
                        hasClaimable = true;
                        break;
                    }
                }
            } else {
                // A missing or empty section is hidden, and its adapter keeps whatever data it had
                // before.
                ll_day.setVisibility(View.GONE);
            }
            // 周
            if (bean.getList().getWeek() != null && !bean.getList().getWeek().isEmpty()) {
                ll_week.setVisibility(View.VISIBLE);
                setCountDown(bean.getList().getWeek().get(0).getEnd_time(), rv_time_week, tv_time_week, tv_time_desc_week);
                weekAdapter.setPriorityEnabled(priorityOpened);
                weekAdapter.setData(bean.getList().getWeek());
                weekAdapter.notifyDataSetChanged();
                for (TaskListBean.ListBean.DayBean e : bean.getList().getWeek()) {
                    if (e.getMission_status() == 2) {
                        hasClaimable = true;
                        break;
                    }
                }
            } else {
                ll_week.setVisibility(View.GONE);
            }
            // 月
            if (bean.getList().getMonth() != null && !bean.getList().getMonth().isEmpty()) {
                ll_month.setVisibility(View.VISIBLE);
                setCountDown(bean.getList().getMonth().get(0).getEnd_time(), rv_time_month, tv_time_month, tv_time_desc_month);
                monthAdapter.setPriorityEnabled(priorityOpened);
                monthAdapter.setData(bean.getList().getMonth());
                monthAdapter.notifyDataSetChanged();
                for (TaskListBean.ListBean.DayBean e : bean.getList().getMonth()) {
                    if (e.getMission_status() == 2) {
                        hasClaimable = true;
                        break;
                    }
                }
            } else {
                ll_month.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置倒计时
     */
    public final void setCountDown(String timeStr, RushBuyCountDownTimerView cdView, TextView dayView, TextView descView) {
        // end_time is read as Unix seconds, so the clock is cut to seconds as well.
        final long now = System.currentTimeMillis() / 1000;
        // Long.valueOf throws NumberFormatException if timeStr is not a decimal number, which ends
        // showTaskList before the later sections are handled.
        Long endTimeLong = Long.valueOf(timeStr) - now;
        // Whole days left, truncated: 200000 seconds gives 200000 / 86400 = 2, shown as "2" with
        // the days-later suffix.
        long lateDay = endTimeLong / 60 / 60 / 24;
        if (lateDay > 0) {
            cdView.setVisibility(View.GONE);
            dayView.setVisibility(View.VISIBLE);
            dayView.setText(lateDay+"");
            descView.setText("天后结束");
        } else {
            // Less than one full day is left, so the timer view replaces the day count. For a
            // deadline under a day away the value is below 86400 and intValue keeps it exact; 5000
            // seconds gives hour 1, minute (5000 - 3600) / 60 = 23 and second 1400 - 1380 = 20.
            cdView.setVisibility(View.VISIBLE);
            dayView.setVisibility(View.GONE);
            descView.setText("后结束");
            //获取小时
            int hour = endTimeLong.intValue() / 60 / 60;
            //获取分钟
            int minute = (endTimeLong.intValue() - hour * 60 * 60) / 60;
            //获取秒
            int second = (endTimeLong.intValue() - hour * 60 * 60) - minute * 60;
            cdView.setTime(hour, minute, second);
            cdView.start();
        }
    }
}
