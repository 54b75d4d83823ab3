/*
 * Robolectric tests for the likes tabs of the message centre, run against the stub backend that
 * Backend starts. Each test logs in and may seed the server, either by posting as another player
 * or by making a route fail. It then opens the centre through the router's presenter service and
 * clicks one likes tab. It waits for the adapter's list to fill from the asynchronous load.
 * Finally it lays out the RecyclerView to read a row's views, or clicks the row and checks the
 * intent that was started. Started intents are consumed in order, so each nextStarted call returns
 * the next one.
 */
package com.ixvolio.message.module.praise.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.message.Players;
import com.ixvolio.message.R;
import com.ixvolio.message.adapter.PraiseMeAdapter;
import com.ixvolio.message.module.message.MessageCenterActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(AppTestRunner.class)
public class PraiseFragmentTest {

    /**
     * Replaced before every test by setUp. Tests use it to act as a second player or to make a
     * route fail.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore sees the next
     * started activity, and a second call never returns the same one.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The message centre, opened the way the app opens it, showing the likes tab of that type. */
    private static PraiseFragment tab(int praiseType) {
        ((PresenterService) Router.navigation("/presenter/service")).startToMessageUI();
        // startToMessageUI only starts an intent, so the centre is built here from that intent.
        // setup runs create, start and resume so the tab views exist before the click.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, nextStarted()).setup().get();
        // The tab index selects the likes type. In these tests 0 fills commentList, 1 fills
        // lightList and 2 fills uploadList.
        center.praiseTabs[praiseType].performClick();
        // The click commits a fragment transaction asynchronously. Without flushing it,
        // findFragmentById would not yet see the tab's fragment.
        center.getSupportFragmentManager().executePendingTransactions();
        return (PraiseFragment) center.getSupportFragmentManager().findFragmentById(R.id.fl_praise);
    }

    /**
     * Robolectric performs no layout by itself, and an unlaid RecyclerView has no view holders, so
     * the lookup would return null. An exact 1080 by 20000 area is tall enough for every row these
     * tests read to be bound.
     */
    private static PraiseMeAdapter.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return (PraiseMeAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void likeOfMyCommentShowsAndItsRowOpensTheNews() {
        Players.logInTester();
        // Second likes Tester's comment 104 on news 2.
        Players.post(server, Players.SECOND_TOKEN, "api/news/praise", "type=4&target_id=104&flag=0");

        PraiseFragment fragment = tab(0);
        // Waiting for exactly two entries, not merely a non-null list, makes sure the like posted
        // above has arrived before the search.
        Backend.waitUntil(() -> fragment.adapter.commentList != null && fragment.adapter.commentList.size() == 2);
        // The loop does not break, so if two rows had this content the last one would be used.
        int index = -1;
        for (int i = 0; i < fragment.adapter.commentList.size(); i++) {
            PraiseCommentBean bean = fragment.adapter.commentList.get(i);
            if ("Comment 4 on the transfer.".equals(bean.getContent())) {
                index = i;
            }
        }
        PraiseMeAdapter.ViewHolder holder = row(fragment.recyclerView, index);
        assertEquals("赞了我的评论", holder.contentView.getText().toString());
        assertEquals("Comment 4 on the transfer.", holder.contentDescView.getText().toString());
        assertEquals("Second", holder.nameView.getText().toString());

        holder.itemView.performClick();
        // The click starts a deep link to the news item that the liked comment belongs to.
        assertEquals("exampleapp://app.example/news/detail?alias=news-2", nextStarted().getDataString());
    }

    @Test
    public void highlightAndUploadLikesShowInTheirTabs() {
        Players.logInTester();
        // Each call to tab builds a new centre, so the two fragments live in separate activities.
        PraiseFragment light = tab(1);
        Backend.waitUntil(() -> light.adapter.lightList != null);
        assertEquals("Triple kill on Mirage", row(light.recyclerView, 0).contentDescView.getText().toString());

        PraiseFragment upload = tab(2);
        Backend.waitUntil(() -> upload.adapter.uploadList != null);
        assertEquals("My best clutch", row(upload.recyclerView, 0).contentDescView.getText().toString());
        // Calling row again lays the list out once more and returns the holder bound after that
        // layout.
        row(upload.recyclerView, 0).itemView.performClick();
        assertEquals("exampleapp://app.example/me/videoPlayer?type=2&videoId=v-7", nextStarted().getDataString());
    }

    @Test
    public void syncFailureWithNothingStoredShowsTheEmptyMessage() {
        Players.logInTester();
        // Makes the comment-likes sync fail. Because nothing was stored by an earlier load, the
        // list ends up empty but non-null, which the wait below relies on.
        server.fail("GET api/message/praise/comment", 1, "busy");
        PraiseFragment fragment = tab(0);
        Backend.waitUntil(() -> fragment.adapter.commentList != null);
        // An empty list hides the RecyclerView and shows the empty text in errorUi instead.
        assertEquals(0, fragment.adapter.getItemCount());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        assertEquals("暂无点赞消息", ((TextView) fragment.errorUi.findViewById(R.id.tv_empty)).getText().toString());
    }
}
