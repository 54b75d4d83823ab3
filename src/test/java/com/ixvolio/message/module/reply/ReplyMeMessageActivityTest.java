/*
 * Robolectric tests for the replies-to-me screen against the stub backend. openWhenLoaded builds
 * the activity directly and waits until the adapter's messageList arrives. indexOf then finds a
 * reply's row by its content, and row lays the list out to reach that row's views. Clicking a row
 * is followed through URLActivity to the article screen, and clicking the reply area opens the
 * reply dialog. The last test opens the screen twice to show that a failed sync still leaves the
 * replies stored by the first load.
 */
package com.ixvolio.message.module.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.message.Players;
import com.ixvolio.message.R;
import com.ixvolio.message.adapter.ReplyMeAdapter;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class ReplyMeMessageActivityTest {

    /**
     * Replaced before every test by setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * Each call removes and returns the next started intent, so call order matters.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The screen loads asynchronously. Every assertion on the list must come after this wait,
     * since messageList stays null until the load finishes.
     */
    private static ReplyMeMessageActivity openWhenLoaded() {
        ReplyMeMessageActivity activity = Robolectric.buildActivity(ReplyMeMessageActivity.class).setup().get();
        Backend.waitUntil(() -> activity.adapter.messageList != null);
        return activity;
    }

    /**
     * Searches by reply content rather than position, because the order of rows comes from the
     * server.
     */
    private static int indexOf(ReplyMeMessageActivity activity, String content) {
        for (int i = 0; i < activity.adapter.messageList.size(); i++) {
            UserMessageBean bean = activity.adapter.messageList.get(i);
            if (content.equals(bean.getMsg_info().getContent())) {
                return i;
            }
        }
        // Throwing here turns a missing reply into a failure with a message, instead of an invalid
        // position passed to row.
        throw new AssertionError("no reply " + content);
    }

    /**
     * The list is measured and laid out by hand because Robolectric does no layout of its own.
     * Without it, findViewHolderForAdapterPosition returns null.
     */
    private static ReplyMeAdapter.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return (ReplyMeAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void replyByAnotherPlayerShowsAndItsRowOpensTheNewsItAnswers() {
        Players.logInTester();
        // Second answers Tester's comment 102 on news 2.
        Players.post(server, Players.SECOND_TOKEN, "api/comment/add",
                "type=0&target_id=2&comment_id=102&content=Good+signing+indeed");

        // The reply posted above is already on the server, so this first load includes it.
        ReplyMeMessageActivity activity = openWhenLoaded();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        int index = indexOf(activity, "Good signing indeed");
        ReplyMeAdapter.ViewHolder holder = row(activity.recyclerView, index);
        // The row shows the reply text behind a fixed label, the replier's name, and the title of
        // the news item.
        assertEquals("回复我：Good signing indeed", holder.contentView.getText().toString());
        assertEquals("Second", holder.nameView.getText().toString());
        assertEquals("Blue Team signs a new AWPer", holder.descView.getText().toString());

        holder.itemView.performClick();
        // The row click starts a deep link carrying the news alias and openComment=true.
        Intent link = nextStarted();
        assertEquals("exampleapp://app.example/news/detail?alias=news-2&openComment=true", link.getDataString());
        // Running URLActivity on the link makes it route the link. The routed intent is the next
        // one started.
        Robolectric.buildActivity(URLActivity.class, link).setup();
        Intent detail = nextStarted();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("news-2", detail.getStringExtra("alias"));
    }

    @Test
    public void tappingTheReplyOpensTheReplyDialog() {
        Players.logInTester();
        ReplyMeMessageActivity activity = openWhenLoaded();
        // Taps the reply area of the first row, which differs from clicking the whole row.
        row(activity.recyclerView, 0).replyLayout.performClick();
        // The dialog is added through a fragment transaction, so it is flushed before isAdded is
        // checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.replyDialog.isAdded());
    }

    @Test
    public void noRepliesShowsTheEmptyMessage() {
        // This account has no replies in the stub data.
        Players.logIn("13800000011", "second11", "11");
        ReplyMeMessageActivity activity = openWhenLoaded();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals("暂时没有消息", ((TextView) activity.errorUi.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void syncFailureStillShowsTheStoredReplies() {
        Players.logInTester();
        // The first open syncs and stores the single reply.
        assertEquals(1, openWhenLoaded().adapter.getItemCount());

        // Only the next reply sync fails. The second open must therefore fall back to the reply
        // stored above and keep the list visible.
        server.fail("GET api/message/reply", 1, "busy");
        ReplyMeMessageActivity again = openWhenLoaded();
        assertEquals(1, again.adapter.getItemCount());
        assertEquals(View.VISIBLE, again.recyclerView.getVisibility());
    }
}
