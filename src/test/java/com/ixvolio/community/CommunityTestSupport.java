package com.ixvolio.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.CommunityService;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.login.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Json;
import stub.server.StubServer;

/**
 * What the community tests share: a login as the login part stores it, the community tab from
 * the community service inside a host activity, and what the app showed last.
 */
public final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** Stores the server's user of this account the way the login part does after a login. */
    public static void logIn(StubServer server, String account) {
        UserBean user = new UserBean();
        synchronized (server.state().lock) {
            JsonObject row = server.state().find("users", "account", account);
            user.setUsername(Json.str(row, "username"));
            user.setUser_token(Json.str(row, "user_token"));
            user.setDomain(Json.str(row, "domain"));
            user.setAccount(account);
        }
        UserInfoUtils.saveInfo(user);
    }

    /** Adds a fragment to a host activity, as the main screen adds its tabs. */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Measures and lays out a list so its rows exist to be tapped. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The community tab as the main screen gets it: from the community service. */
    public static Fragment communityTab() {
        return ((CommunityService) Router.navigation("/community/service")).getFragment();
    }

    /** The text of the last toast (MyToastUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView hint = view == null ? null : view.findViewById(R.id.tv_hint);
        return hint != null ? hint.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
