/*
 * Shows a live room in an embedded web view above two tabs, an info tab and a chat tab, with
 * buttons that open the room in an external app or in that app's download page. The generated
 * injector fills alias and sourceType from the intent, and initView copies alias into roomId,
 * builds the tabs, then loads the room. For a null or "douyu" source the embed URL is built
 * directly from roomId; any other source asks LiveWebDetailPresenter for room info, which calls
 * back into showRoomInfo to set uid and load the other embed. onNewIntent switches to a new room
 * in place and passes the new id to both tabs.
 */
package com.ixvolio.live.module.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.MyAppUtils;
import com.ixvolio.commonlibrary.view.webview.X5WebView;
import com.ixvolio.live.R;
import com.ixvolio.live.bean.RoomInfoBean;
import com.ixvolio.live.module.detail.chat.ChatFragment;
import com.ixvolio.live.module.detail.info.InfoFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/detail")
public class LiveWebDetailActivity extends BaseMvpActivity<LiveWebDetailPresenter> implements BaseView, View.OnClickListener {
    /**
     * Filled by the generated injector from the "alias" extra; it is the room id used at first
     * launch.
     */
    @Autowired
    public String alias;
    /**
     * Chooses how the room is loaded; null is handled the same as "douyu".
     */
    @Autowired
    public String sourceType;
    public X5WebView webView;
    /**
     * Current room id: it starts as alias and is replaced by the "roomId" extra in onNewIntent.
     */
    public String roomId = "";
    /**
     * Set only by showRoomInfo; until a room-info response arrives it stays empty, so the deep
     * link built in onClick for the huya button carries an empty uid.
     */
    public String uid = "";
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout douyuButton;
    public RelativeLayout huyaButton;
    public RelativeLayout douyuPanel;
    public RelativeLayout huyaPanel;

    /**
     * fragments and titles are index-aligned: position 0 is the info tab and position 1 is the
     * chat tab.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public MyFragmentPagerAdapter pagerAdapter;
    public InfoFragment infoFragment;
    public ChatFragment chatFragment;

    @Override
    public int getContentView() {
        return R.layout.live_activity_web_detail;
    }

    @Override
    public void initView() {
        // Must run first, because roomId, the tab arguments and loadLiveRoom all read alias and
        // sourceType, which stay null until injection.
        Router.inject(this);
        mPresenter = new LiveWebDetailPresenter(this);
        webView = findViewById(R.id.webView);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        douyuButton = findViewById(R.id.rl_douyu);
        huyaButton = findViewById(R.id.rl_huya);
        douyuPanel = findViewById(R.id.douyu);
        huyaPanel = findViewById(R.id.huya);

        roomId = alias;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.bindActivity(this);
        setupTabs();
        setClickListeners();
        loadLiveRoom();
    }

    public final void loadLiveRoom() {
        // A route that omits sourceType falls into this branch and gets the direct embed.
        if (sourceType == null || sourceType.equals("douyu")) {
            String url = "https://open.douyu.com/tpl/h5/chain2/ExampleApp/" + roomId;
            webView.loadUrl(url);
            douyuPanel.setVisibility(View.VISIBLE);
            huyaPanel.setVisibility(View.GONE);
        } else {
            // This call is asynchronous: the web view and the panels change only when showRoomInfo
            // is called back with a successful result.
            mPresenter.loadRoomInfo(roomId, sourceType);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void showRoomInfo(List<RoomInfoBean> info) {
        // A null or empty list leaves uid, the web view and both panels as they were.
        if (info == null || info.isEmpty()) {
            return;
        }
        // Only the first entry is used; its uid feeds both the embed URL here and the app deep
        // link in onClick.
        uid = info.get(0).getUid();

        webView.loadUrl("https://hd.huya.com/h5/liveshare/index.html?lp=" + uid + "&gameid=862&rso=qd591");
        douyuPanel.setVisibility(View.GONE);
        huyaPanel.setVisibility(View.VISIBLE);
    }

    public final void setClickListeners() {
        // Both buttons share one 500 ms debounce, so a second tap on either button within that
        // window is ignored.
        ClickUtils.applyGlobalDebouncing(new View[]{douyuButton, huyaButton}, 500, this);
    }

    public final void setupTabs() {
        titles.add("简介");
        titles.add("聊天");

        // Both fragments share this one Bundle, so they get the same roomId and sourceType; roomId
        // must already hold alias at this point.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("sourceType", sourceType);
        infoFragment = new InfoFragment();
        infoFragment.setArguments(bundle);
        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);

        fragments.add(infoFragment);
        fragments.add(chatFragment);

        // The adapter gets fragments and titles in matching order, and setupWithViewPager then
        // builds one tab per page.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Each button first checks whether the target app is installed. If it is not, a download
        // web page opens; if it is, a deep link opens the current room in that app.
        int id = v.getId();
        if (id == R.id.rl_douyu) {
            if (!MyAppUtils.isInstall("air.tv.douyu.android")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.douyu.com/client?tab=client#mobile"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                // Built from roomId, which after onNewIntent is the latest room.
                String DYUrl = "dydeeplink://platformapi/startApp?type=4&room_id=" + roomId + "&isAudioRoom=0&isvertical=0&evoke_chan=ExampleApp";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(DYUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        } else if (id == R.id.rl_huya) {
            if (!MyAppUtils.isInstall("com.duowan.kiwi")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://hd.huya.com/h5/app/index.html?key=ExampleApp"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.getTopActivity().startActivity(intent);
            } else {
                // Built from uid rather than roomId, so it names a room only after showRoomInfo
                // has run.
                String HYUrl = "yykiwi://homepage?banneraction=https%3A%2F%2Fwww.huya.com%3Fhyaction%3Dlive%26fromapp%3DExampleApp%26uid%3D" + uid + "%26coolboot%3d1";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(HYUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityUtils.getTopActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait reverses it; any other
        // orientation leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super, and the field is nulled so that the null checks
        // in onPause and onResume skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the "roomId" extra, not "alias", while sourceType keeps its first-launch value, so
        // the new room loads through the same source.
        roomId = intent.getStringExtra("roomId");
        loadLiveRoom();
        // The tabs are updated after the new room starts loading; switchRoom also empties the chat
        // list and resets its timestamp filter, so the new room's messages are not dropped.
        infoFragment.setRoomId(roomId);
        chatFragment.switchRoom(roomId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
