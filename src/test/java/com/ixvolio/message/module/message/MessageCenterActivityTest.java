/*
 * Tests the message centre opened by PresenterService.startToMessageUI, and the unread check
 * behind the me tab's red dot. open takes the intent the service started and builds
 * MessageCenterActivity from it. shownTab flushes fragment transactions before reading the like
 * fragment in fl_praise. unread calls getUnReadMessage and waits for its callback, and dot ORs its
 * six flags.
 */
package com.ixvolio.message.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MessageTimeResultBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.message.Players;
import com.ixvolio.message.R;
import com.ixvolio.message.module.praise.tab.PraiseFragment;
import com.ixvolio.message.module.reply.ReplyMeMessageActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class MessageCenterActivityTest {

    private StubServer server;
    private PresenterService presenterService;

    @Before
    public void setUp() {
        server = Backend.server();
        presenterService = (PresenterService) Router.navigation("/presenter/service");
    }

    /**
     * getNextStartedActivity consumes the intent, so each call returns the next started activity.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private MessageCenterActivity open() {
        presenterService.startToMessageUI();
        Intent intent = nextStarted();
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    private PraiseFragment shownTab(MessageCenterActivity center) {
        // Flushing the pending transactions makes a tab switched by a click readable at once.
        center.getSupportFragmentManager().executePendingTransactions();
        return (PraiseFragment) center.getSupportFragmentManager().findFragmentById(R.id.fl_praise);
    }

    /** The me tab's red dot, as MeGeneralFragment.checkUnreadMessages computes it. */
    private ResultBean unread() {
        // A fresh owner activity is built for every check.
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AtomicReference<ResultBean> result = new AtomicReference<>();
        // The callback's bean is cast to ResultBean and stored, and the wait ends once it is set.
        presenterService.getUnReadMessage(owner, bean -> result.set((ResultBean) bean));
        Backend.waitUntil(() -> result.get() != null);
        return result.get();
    }

    private static boolean dot(ResultBean bean) {
        MessageTimeResultBean flags = (MessageTimeResultBean) bean.getData();
        // Any single flag being true shows the dot.
        return flags.isReply() || flags.isPraiseComment() || flags.isPraiseLight() || flags.isPraiseUpload()
                || flags.isFriends() || flags.isSystem();
    }

    @Test
    public void startToMessageUIOpensTheCentreWithRepliesAndTheThreeLikeTabs() {
        MessageCenterActivity center = open();
        // The centre opens on like tab 0.
        assertEquals(0, shownTab(center).getArguments().getInt("praiseType"));
        assertTrue(center.praiseTabs[0].isSelected());

        // Tapping the upload tab swaps in the fragment with praiseType 2 and moves the selection
        // from tab 0 to tab 2.
        center.findViewById(R.id.tv_praise_upload).performClick();
        assertEquals(2, shownTab(center).getArguments().getInt("praiseType"));
        assertTrue(center.praiseTabs[2].isSelected());
        assertFalse(center.praiseTabs[0].isSelected());

        center.findViewById(R.id.tv_reply).performClick();
        // The reply entry starts ReplyMeMessageActivity instead of switching a tab.
        assertEquals(ReplyMeMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void redDotShowsForNewMessagesAndClearsOnceEachListIsRead() {
        Players.logInTester();
        ResultBean before = unread();
        // The seed data sets the reply flag and all three like flags, while friends and system are
        // clear.
        assertEquals(0, before.getResultCode());
        assertTrue(dot(before));
        MessageTimeResultBean flags = (MessageTimeResultBean) before.getData();
        assertTrue(flags.isReply() && flags.isPraiseComment() && flags.isPraiseLight() && flags.isPraiseUpload());
        assertFalse(flags.isFriends() || flags.isSystem());

        MessageCenterActivity center = open();
        // After reading only the light likes, the other lists are still unread, so the dot stays.
        center.findViewById(R.id.tv_praise_light).performClick();
        assertTrue(dot(unread()));
        center.findViewById(R.id.tv_praise_upload).performClick();
        center.findViewById(R.id.tv_reply).performClick();

        // Opening the replies stores a positive replyMeMessageTime in SPUtils.
        assertTrue(SPUtils.getInstance().getLong("replyMeMessageTime") > 0);
        ResultBean after = unread();
        assertEquals(0, after.getResultCode());
        // With all four lists read, the dot clears.
        assertFalse(dot(after));
    }

    @Test
    public void unreadCheckReportsServerFailureAndNetworkError() {
        Players.logInTester();
        // One failed answer with message "busy" gives result code -2. An HTTP 503 gives -1.
        server.fail("GET api/message/unread/time", 1, "busy");
        assertEquals(-2, unread().getResultCode());

        // Clearing the failures first means only the 503 affects the second check.
        server.clearFailures();
        server.failStatus("GET api/message/unread/time", 503);
        assertEquals(-1, unread().getResultCode());
    }
}
