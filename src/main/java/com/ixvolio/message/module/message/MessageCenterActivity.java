/*
 * Builds the message centre: initView looks up the MessageService, sends every click to onClick
 * and opens the comment-likes tab. showPraise highlights the chosen tab, puts a new PraiseFragment
 * with that praiseType into fl_praise and asks the service to mark that kind read. The reply entry
 * marks replies read and opens the reply screen at once.
 */
package com.ixvolio.message.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.message.R;
import com.ixvolio.message.module.praise.tab.PraiseFragment;
import com.ixvolio.message.module.reply.ReplyMeMessageActivity;

/**
 * The message centre (PresenterService.startToMessageUI): an entry to the replies to me, and the
 * likes in three tabs (comments, highlights, uploads), each a PraiseFragment. Opening a list marks
 * that kind of message read, which clears its unread flag.
 */
@Route(path = "/message/session")
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    public MessageService messageService;

    public ImageView backView;
    public TextView titleText;
    public TextView replyText;
    /**
     * Indexed by praiseType: 0 comment likes, 1 highlight likes, 2 upload likes.
     */
    public TextView[] praiseTabs;

    @Override
    public int getContentView() {
        return R.layout.message_activity_message_center;
    }

    @Override
    public void initView() {
        // Must come before showPraise(0) below, which already calls the service.
        messageService = (MessageService) Router.navigation("/message/service");

        backView = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        replyText = findViewById(R.id.tv_reply);
        praiseTabs = new TextView[]{findViewById(R.id.tv_praise_comment),
                findViewById(R.id.tv_praise_light), findViewById(R.id.tv_praise_upload)};

        titleText.setText("消息");
        backView.setOnClickListener(this);
        replyText.setOnClickListener(this);
        for (TextView tab : praiseTabs) {
            tab.setOnClickListener(this);
        }
        // Opening the screen marks comment likes read straight away.
        showPraise(0);
    }

    /**
     * Shows the likes of one kind and marks that kind read.
     */
    public final void showPraise(int praiseType) {
        // Exactly one tab is selected for an index from 0 to 2; any other index selects none.
        for (int i = 0; i < praiseTabs.length; i++) {
            praiseTabs[i].setSelected(i == praiseType);
        }
        // A new fragment is built on every call, even when the same tab is clicked again; replace
        // drops the previous one.
        PraiseFragment fragment = new PraiseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("praiseType", praiseType);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_praise, fragment).commit();

        // Empty callback: the screen neither waits for nor checks the read mark.
        ResultCallback<Boolean> read = result -> {
        };
        // Any praiseType other than 0 or 1 marks upload likes read.
        if (praiseType == 0) {
            messageService.setCommentPraiseAllRead(read);
        } else if (praiseType == 1) {
            messageService.setLightPraiseAllRead(read);
        } else {
            messageService.setUploadPraiseAllRead(read);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_reply) {
            // Fired without waiting, so the reply screen opens even if marking fails.
            messageService.setReplyAllRead(result -> {
            });
            startActivity(new Intent(this, ReplyMeMessageActivity.class));
        } else if (id == R.id.tv_praise_comment) {
            showPraise(0);
        } else if (id == R.id.tv_praise_light) {
            showPraise(1);
        } else if (id == R.id.tv_praise_upload) {
            showPraise(2);
        }
    }
}
