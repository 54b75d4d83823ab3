package com.ixvolio.commonlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.test.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.Req;
import stub.server.StubServer;

/** What the shared library's tests share: the screens that host its views, rows, toasts and started screens. */
public final class LibTests {

    private LibTests() {
    }

    /** A plain screen to show a dialog, popup or view on. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** An article's detail screen as its link opens it (/news/detail?alias=...), once its comments are in. */
    public static ArticleDetailActivity article(String alias) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("alias", alias);
        ArticleDetailActivity screen = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        com.ixvolio.commonlibrary.view.MyCommentView comments = screen.findViewById(R.id.mycomment);
        Backend.waitUntil(() -> comments.allCommentAdapter.comments != null);
        return screen;
    }

    /** The first fragment of that type the screen (or one of its fragments) holds, or null. */
    public static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        return find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            F inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static boolean opens(Intent intent, Class<? extends Activity> screen) {
        return intent != null && intent.getComponent() != null
                && screen.getName().equals(intent.getComponent().getClassName());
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

    /**
     * Lets the requests the app still makes after a test's last check reach the server and come
     * back (until no new request arrives for a while), so none is left running into the next test.
     */
    public static void settle(StubServer server) {
        Object last = null;
        int lastSize = -1;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            List<Req> calls = server.calls();
            Object newest = calls.isEmpty() ? null : calls.get(calls.size() - 1);
            if (calls.size() == lastSize && newest == last) {
                return;
            }
            lastSize = calls.size();
            last = newest;
        }
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a list out tall enough to bind every row; gives the row at that position. */
    public static View row(RecyclerView list, int position) {
        int height = Math.max(1, list.getAdapter().getItemCount()) * 400;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
