package com.ixvolio.hospot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.url.URLActivity;
import com.ixvolio.commonlibrary.view.MyCommentView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.hospot.module.hospot.HospotFragment;
import com.ixvolio.module.main.Main2Activity;
import com.ixvolio.match.Screens;
import com.ixvolio.test.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.Req;
import stub.server.StubServer;

/**
 * What the news and comment tests share: the app's links followed the way the system does (through
 * URLActivity), the last toast, pulls on the refresh layouts, and the texts of lists.
 */
public final class NewsTests {

    private NewsTests() {
    }

    /** The news home: tab 0 of the main screen, shown when it starts. */
    public static HospotFragment newsHome() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        return (HospotFragment) main.mainFragment.fragments.get(0);
    }

    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity (routes through ARouter's interceptors arrive later). */
    public static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        Backend.waitUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The data URI of the next started activity (a link the app opened). */
    public static String nextLink() {
        Intent intent = nextStarted();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }

    /** The app's link to a detail screen ("/news/detail?alias=..."), as MyIntentUtils writes it. */
    public static String link(String path) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getString(R.string.library_scheme) + "://" + app.getString(R.string.library_host) + path;
    }

    /** Follows a VIEW link: URLActivity routes it on; starts the screen it opens. */
    public static <A extends Activity> A follow(String link, Class<A> screen) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        Robolectric.buildActivity(URLActivity.class, view).setup();
        Intent routed = nextStarted();
        assertEquals(screen.getName(), routed.getComponent().getClassName());
        return Robolectric.buildActivity(screen, routed).setup().get();
    }

    /** The text of the last toast (MyToastUtils shows it in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView hint = view == null ? null : view.findViewById(R.id.tv_hint);
        return hint != null ? hint.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static boolean showsError(MyErrorUI errorUi) {
        return errorUi.getVisibility() == View.VISIBLE && errorUi.llNetError.getVisibility() == View.VISIBLE;
    }

    /** Pulls a list down as a finger does and lets the header settle. */
    public static void pullDown(SmartRefreshLayout refresh) {
        refresh.autoRefresh();
        advance(1500);
    }

    /** Pulls a list up (the next page). */
    public static void pullUp(SmartRefreshLayout refresh) {
        refresh.autoLoadMore();
        advance(1500);
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a list out tall enough to bind every row and gives the texts it shows. */
    public static List<String> rows(RecyclerView list) {
        return Screens.rows(list);
    }

    /** Waits for the comment composer (MyReplyDialog) a screen or one of its pages opened, types and sends. */
    public static void send(FragmentActivity screen, String text) {
        MyReplyDialog[] composer = new MyReplyDialog[1];
        Backend.waitUntil(() -> (composer[0] = composer(screen.getSupportFragmentManager())) != null);
        composer[0].etReplyContent.setText(text);
        composer[0].tvPosting.performClick();
    }

    /** The open comment composer among a manager's fragments and theirs, or null. */
    public static MyReplyDialog composer(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MyReplyDialog && f.isAdded() && ((MyReplyDialog) f).etReplyContent != null) {
                return (MyReplyDialog) f;
            }
            MyReplyDialog inner = f.isAdded() ? composer(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The login prompt (an AlertDialog asking to log in) once it shows. */
    public static AlertDialog loginPrompt() {
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.library_dialog_desc_no_login),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** The server's last request so far: a mark to count later requests from (it keeps the last 1000). */
    public static Req mark(StubServer server) {
        List<Req> calls = server.calls();
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** The requests on that route ("GET api/news/tabs") since the mark. */
    public static long callsSince(StubServer server, Req mark, String route) {
        List<Req> calls = server.calls();
        return calls.subList(calls.lastIndexOf(mark) + 1, calls.size()).stream().filter(r -> route.equals(r.route)).count();
    }

    /** Calls a service and waits for what it hands its callback. */
    @SuppressWarnings("unchecked")
    public static <T> T await(java.util.function.Consumer<ResultCallback<Object>> call) {
        Object[] result = new Object[1];
        boolean[] called = new boolean[1];
        call.accept(r -> {
            result[0] = r;
            called[0] = true;
        });
        Backend.waitUntil(() -> called[0]);
        return (T) result[0];
    }

    /** The contents of the comments a comment view lists ("all comments"), in order. */
    public static List<String> comments(MyCommentView view) {
        List<String> out = new ArrayList<>();
        if (view.allCommentAdapter.comments != null) {
            view.allCommentAdapter.comments.forEach(c -> out.add(c.getContent()));
        }
        return out;
    }
}
