package com.ixvolio.test;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Robolectric keeps one class loader for many tests, where a device starts each run in a new
 * process. Before each test's Application is created, this clears what the libraries and the app
 * keep in static fields across a process (utilcode's application, preferences and click debounce,
 * the event bus, Paho's local broadcasts, ARouter's set-up, the open database), so each test starts
 * the way the app starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * The crash reporter that the app starts after consent takes over the JVM's handler for
     * uncaught exceptions and ends the process; the tests keep the JVM's own handler.
     */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        super.finallyAfterTest(method);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // The last process's background work ends with it: a request still under way would ask
        // utilcode for the application (its headers read SPUtils) while the next one is created.
        Class<?> schedulers = loader.loadClass("io.reactivex.schedulers.Schedulers");
        schedulers.getMethod("shutdown").invoke(null);
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream()
                .anyMatch(e -> e.getKey().getName().startsWith("Rx") && java.util.Arrays.stream(e.getValue())
                        .anyMatch(f -> f.getClassName().startsWith("okhttp3.") || f.getClassName().startsWith("com.ixvolio.")))) {
            Thread.sleep(10);
        }
        schedulers.getMethod("start").invoke(null);
        Class<?> utils = loader.loadClass("com.blankj.utilcode.util.Utils");
        Object app = get(utils, "sApp");
        if (app != null) {
            Method unInit = loader.loadClass("com.blankj.utilcode.util.UtilsBridge")
                    .getDeclaredMethod("unInit", loader.loadClass("android.app.Application"));
            unInit.setAccessible(true);
            unInit.invoke(null, app);
            set(utils, "sApp", null);
        }
        ((Map<?, ?>) get(loader.loadClass("com.blankj.utilcode.util.SPUtils"), "SP_UTILS_MAP")).clear();
        // A click's debounce re-enables itself through the main looper, which each test replaces.
        set(loader.loadClass("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener"), "mEnabled", true);
        // The network listeners of the last process; with none, the next listener registers the
        // receiver with the new Application again.
        Object networkReceiver = get(loader.loadClass("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver$LazyHolder"), "INSTANCE");
        Field networkListeners = networkReceiver.getClass().getDeclaredField("mListeners");
        networkListeners.setAccessible(true);
        ((java.util.Set<?>) networkListeners.get(networkReceiver)).clear();
        // The event bus, with the last process's subscribers.
        set(loader.loadClass("com.hwangjr.rxbus.RxBus"), "sBus", null);
        // Paho's local broadcasts, with the last process's MQTT clients and undelivered callbacks.
        set(loader.loadClass("android.support.v4.content.LocalBroadcastManager"), "mInstance", null);
        Class<?> arouter = loader.loadClass("com.alibaba.android.arouter.launcher.ARouter");
        if ((Boolean) get(arouter, "hasInit")) {
            arouter.getMethod("destroy").invoke(arouter.getMethod("getInstance").invoke(null));
        }
        Class<?> dao = loader.loadClass("com.ixvolio.commonlibrary.utils.dao.DaoManager");
        set(dao, "sDaoMaster", null);
        set(dao, "sDaoSession", null);
        set(dao, "sHelper", null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // The store opens its tables once, when first loaded; a new process opens them again.
        Class<?> store = loader.loadClass("com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore");
        set(store, "instance", store.getConstructor().newInstance());
    }

    private static Object get(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
