/*
 * Static wrappers over the ARouter singleton. init has to run before the others, because each of
 * them goes through ARouter.getInstance().
 */
package com.ixvolio.commonlibrary.router;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's one facade over ARouter: set-up, injection of @Autowired fields and navigation.
 */
public class Router {

    public static void init(boolean debug, Application app) {
        if (debug) {
            // Both are set before init, so they apply from set-up on.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(app);
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    public static void register(Object target) {
        inject(target);
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void navigate(String path) {
        build(path).navigation();
    }

    /**
     * Unlike navigate, it returns navigation's result. For a fragment route that is the fragment
     * that getFragment hands back.
     */
    public static Object navigation(String path) {
        return build(path).navigation();
    }

    public static Object getFragment(String path) {
        return navigation(path);
    }
}
