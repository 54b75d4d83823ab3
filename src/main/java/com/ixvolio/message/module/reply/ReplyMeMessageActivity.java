/*
 * Shows the user's reply messages in a paged, pull-to-refresh list and lets them answer one from a
 * reply dialog. initView finds the views, wires the click and refresh listeners, creates both
 * dialogs, shows the loading state and calls loadMessages. loadMessages syncs and then fetches the
 * current page through messageService and appends it to messageList. Tapping a row fills and shows
 * the community dialog when the message's model type is "6", or the general reply dialog
 * otherwise, and each dialog clears and dismisses itself after publishing.
 */
package com.ixvolio.message.module.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.dialog.MyCommunityReplyDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.message.R;
import com.ixvolio.message.adapter.ReplyMeAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReplyMeMessageActivity extends BaseMvpActivity<ReplyMeMessagePresenter> implements BaseView, View.OnClickListener {

    /**
     * Assigned from the "/message/service" route when initView calls Router.inject; loadMessages
     * depends on it.
     */
    @Autowired(name = "/message/service")
    public MessageService messageService;

    public ImageView backView;
    public TextView titleText;
    public ImageView titleLogo;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ReplyMeAdapter adapter;
    public MyErrorUI errorUi;

    /**
     * Created once by initDialogs and reused for every tapped row.
     */
    public MyReplyDialog replyDialog;
    public MyCommunityReplyDialog communityReplyDialog;

    /**
     * All rows loaded since the last refresh, in page order.
     */
    public List<UserMessageBean> messageList = new ArrayList<>();

    /**
     * Passed to both sync and fetch; for example, one load-more makes it 2, and a refresh returns
     * it to 1.
     */
    public int page = 1;

    @Override
    public void showLoading() {
        // Hides the list and puts the error view into its loading state; initView calls it once
        // before the first load.
        recyclerView.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Clears the loading view and stops whichever refresh or load-more indicator started the
        // request.
        errorUi.hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getContentView() {
        return R.layout.message_activity_reply_me;
    }

    @Override
    public void initView() {
        // Must run before loadMessages at the end of this method.
        Router.inject(this);

        backView = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        errorUi = findViewById(R.id.error_ui);

        titleText.setText("回复我的");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);

        // initRecycler precedes showLoading and loadMessages because those touch recyclerView, and
        // the fetch callback writes to adapter.
        initClickListeners();
        initRecycler();
        initDialogs();
        showLoading();
        loadMessages();
    }

    @Override
    public void onError(Throwable e) {

    }


    public final void loadMessages() {
        // Here the sync step also receives the current page; the fetch starts only after the sync
        // callback fires.
        messageService.synReplyMsgData(page, this, it -> {
            messageService.getReplyMeMessage(page, this, (ResultCallback<ResultBean>) data -> {
                hideLoading();
                // The raw Collection cast relies on data holding UserMessageBean items.
                messageList.addAll((Collection) data.getData());
                List<UserMessageBean> temp = new ArrayList<>();
                temp.addAll(messageList);
                // The adapter gets a copy rather than messageList itself.
                adapter.setMessageList(temp);
                adapter.notifyDataSetChanged();

                // This checks the whole accumulated list, so an empty later page keeps earlier
                // rows; only a fully empty list shows the empty message.
                if (temp.isEmpty()) {
                    errorUi.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    errorUi.showEmpty("暂时没有消息");
                } else {
                    errorUi.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    public final void initDialogs() {
        // The null checks make each router lookup happen once, while the publish listeners are set
        // again on every call.
        if (replyDialog == null) {
            replyDialog = (MyReplyDialog) Router.navigation("/library/view/dialog/reply");     //获取回复评论对话框并初始代
            replyDialog.setPhotoImage(false);   //不需要上传图片
        }
        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                //评论成功 清空回复框内容 隐藏对话框
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
        //社区接口回复对话框
        if (communityReplyDialog == null) {
            communityReplyDialog = (MyCommunityReplyDialog) Router.navigation("/library/view/dialog/community/reply");
        }
        communityReplyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                //评论成功 清空回复框内容 隐藏对话框
                communityReplyDialog.clearContent();
                communityReplyDialog.dismiss();
            }
        });
    }

    public final void initClickListeners() {
        // Sends taps on the back view to onClick through ClickUtils' debouncing helper, with zero
        // as its duration argument.
        ClickUtils.applyGlobalDebouncing(new View[]{backView}, 0L, this);
    }

    public final void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ReplyMeAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with an empty list; load-more keeps the list and
                // appends the next page.
                page = 1;
                messageList.clear();
                loadMessages();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadMessages();
            }
        });

        //点击回复项目
        adapter.setOnReplyItemClickListener((ItemClickListener<UserMessageBean>) (position, data) -> {
            data.getMsg_info().getExtras();
            // Model type "6" goes to the community dialog with the extras' tid, pid and rid; any
            // other type fills the general dialog with comment_id as a string plus the model type,
            // id and alias.
            String model_type = data.getMsg_info().getModel_type();
            //类型为 6 时使用社区回复对话框
            if (model_type.equals("6")) {
                //初始化社区回复对话框的数据
                communityReplyDialog.initData(data.getMsg_info().getAvatar(), data.getMsg_info().getContent()
                        , data.getMsg_info().getExtras().getTid(), data.getMsg_info().getExtras().getPid(),
                        data.getMsg_info().getExtras().getRid(), false);
                communityReplyDialog.show(getSupportFragmentManager(), "");
            } else {
                // 设置对话框内容
                replyDialog.initData(data.getMsg_info().getAvatar(), data.getMsg_info().getContent()
                        , String.valueOf(data.getMsg_info().getExtras().getComment_id()), model_type,
                        data.getMsg_info().getModel_id(), data.getMsg_info().getModel_alias());

                // A dialog still attached from an earlier tap is removed first so that show can
                // add it again.
                if (replyDialog.isAdded()) {
                    //已添加时先移除对话框
                    getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
                }
                replyDialog.show(getSupportFragmentManager(), "");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, so a tap on it finishes the
        // activity.
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }
}
