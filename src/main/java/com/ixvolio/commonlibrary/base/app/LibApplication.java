/*
 * Sets up the process-wide application and the code modules registered with it. onCreate stores
 * this instance in the static mContext, then runs each class named in ModelConfig.MODULESLIST
 * through ApplicationImpl.onCreate, then configures the refresh layouts, album picker, database
 * and video player. The static afterInit, initShare, initBugly and initWeb are not called from
 * onCreate. They read mContext, so they must run only after onCreate has set it. Modules are found
 * by class name through reflection, and a fresh instance is built on each pass. A module's
 * onCreate and afterInit therefore run on different objects and share no instance fields.
 */
package com.ixvolio.commonlibrary.base.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.dao.DaoManager;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.album.MediaLoader;
import com.kwai.auth.KwaiAuthAPI;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import java.util.HashMap;
import java.util.Locale;

public class LibApplication extends Application {

    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;

    public static int APP_STATUS = APP_STATUS_KILLED;

    /**
     * Set in onCreate and read by every static method here. Until then it is null, so
     * getAppContext returns null and the static init methods pass null to the libraries.
     */
    public static LibApplication mContext;

    /**
     * Second module pass. After the web, share and crash-report setup, each listed module gets
     * afterInit on a newly constructed instance. A missing class, or a no-argument constructor
     * that is absent or inaccessible, only prints a stack trace, and the loop moves on to the next
     * name. A class that is not an ApplicationImpl is still constructed but then skipped.
     */
    public static void afterInit() {
        initWeb();
        initShare();
        initBugly();
        for (String ML : ModelConfig.MODULESLIST) {
            try {
                Class<?> clazz = Class.forName(ML);
                Object obj = clazz.newInstance();
                if (obj instanceof ApplicationImpl) {
                    ((ApplicationImpl) obj).afterInit(mContext);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the module loop and the initializers, since they read mContext.
        mContext = this;
        modulesApplicationInit();
        initRefresh();
        initAlbum();
        initDB();
        initVideoPlayer();
    }


    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Same reflection loop as afterInit but calling onCreate. An exception from a module's
     * constructor or onCreate that is not one of the three caught types propagates out of
     * Application.onCreate.
     */
    private void modulesApplicationInit() {
        for (String ML : ModelConfig.MODULESLIST) {
            try {
                Class<?> clazz = Class.forName(ML);
                Object obj = clazz.newInstance();
                if (obj instanceof ApplicationImpl) {
                    ((ApplicationImpl) obj).onCreate(mContext);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }


    //刷新初始化
    private void initRefresh() {
        // The creators run whenever a layout needs a header or footer, and they build it with the
        // application context, not the context passed in. dp2px scales by screen density, so at
        // density 3 the 40dp progress drawable becomes 120px and the footer's 10dp drawable
        // becomes 30px.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
        {
            ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
            classicsHeader.setProgressResource(R.drawable.anim_pull_refreshing);
            classicsHeader.setDrawableProgressSizePx(ConvertUtils.dp2px(40.0F));
            return classicsHeader;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
        {
            ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
            classicsFooter.setDrawableSize((float) ConvertUtils.dp2px(10.0F));
            return classicsFooter;
        });
    }

    /**
     *  初始化图查看器
     */
    private void initAlbum() {
        AlbumConfig.Builder builder = AlbumConfig.newBuilder(this);
        builder.setAlbumLoader(new MediaLoader());
        builder.setLocale(Locale.getDefault());
        Album.initialize(builder.build());
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.d("onTrimMemory");
        super.onTrimMemory(level);
        //界面隐藏时清除内存缓存
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();

        }
        Glide.get(this).trimMemory(level);

    }

    @Override
    public void onLowMemory() {
        LogUtils.d("onLowMemory");
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /**
     * 重新启动应用（跳转到启动页）
     */
    public static void reInitApp() {
        // The splash class is resolved by name at run time, so there is no compile-time reference
        // to that module. NEW_TASK is required to start an activity from the application context,
        // and CLEAR_TASK removes the existing task so the app starts again from the splash screen.
        Intent intent = new Intent(mContext, (Class) ReflectUtils.reflect("com.ixvolio.module.splash.SplashActivity").get());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 分享初始化
     */
    public static void initShare() {
        ShareUtils.register(mContext);
        // Weibo
        WbSdk.install(mContext, new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
               "https://api.weibo.com/oauth2/default.html", ""));
        //抖音分享
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
        //快手
        KwaiAuthAPI.init(mContext);
    }

    public static void initBugly() {
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
        // SPUtils returns an empty string for a missing key, so a domain is attached to crash
        // reports only when one has been stored. setBugInfo later overwrites the same key.
        String currentDomain = SPUtils.getInstance().getString("currentDomain");
        if (currentDomain != null && !currentDomain.isEmpty()) {
            CrashReport.putUserData(mContext, "domain", currentDomain);
        }
    }

    public static void setBugInfo(String url) {
        CrashReport.putUserData(mContext, "domain", url);
    }

    private void initDB() {
        DaoManager.getInstance().init(this);
    }

    /**
     * 视频播放器相关初始化
     */
    private void initVideoPlayer() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
    }

    /**
     * 初始化腾讯X5 WEB引擎
     */
    public static void initWeb() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The TBS settings are applied before initX5Environment. Both callbacks only log an empty
        // message.
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.d("");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.d("");
            }
        };
        QbSdk.initX5Environment(mContext, cb);
    }

}
