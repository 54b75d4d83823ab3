/*
 * Runs as a single test so the app can be started under Robolectric without a device. Each
 * screen's visible text is printed by walking its view tree, and the final screen is drawn into a
 * bitmap. NATIVE graphics mode and the fixed screen qualifiers are what give that bitmap real
 * pixels at a known size.
 */
package com.ixvolio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.module.splash.SplashActivity;
import com.ixvolio.test.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ixvolio.test.AppTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

/**
 * The start run (README): Robolectric hosts the app. It starts the stand-in back end, lets
 * Robolectric create the Application from the manifest, launches the splash screen, accepts the
 * consent dialog, follows the app to the main screen, prints what each screen shows and saves a
 * PNG of the last one.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = Backend.server();
        System.out.println("back end: " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("splash", splash.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog appears only when consent is not yet stored, so the run also works when it
        // was accepted before.
        if (consent != null && consent.isShowing()) {
            print("consent dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.tv_affirm).performClick();
            System.out.println("consent accepted");
        }
        // When there is no ad, the splash finishes without ever showing the image, so either
        // condition ends the wait.
        Backend.waitUntil(() -> splash.adImage.getVisibility() == View.VISIBLE || splash.isFinishing());
        print("splash ad", splash.getWindow().getDecorView());
        Backend.waitUntil(splash::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("splash opens: " + next.getComponent().getClassName());
        // The next screen is built from the class named in the splash's own intent, and that
        // intent is passed on, so the run follows whatever screen the splash chose.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        Backend.waitUntil(() -> true);
        View screen = main.getWindow().getDecorView();
        print("main screen", screen);

        // The system property launcher.png overrides the output path; a relative path is resolved
        // against the working directory.
        File png = new File(System.getProperty("launcher.png", "target/main-screen.png")).getAbsoluteFile();
        // Android refuses to create a bitmap with zero width or height, and a view that was never
        // laid out reports zero, so both sides are kept at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printTexts(root, "  ");
    }

    private static void printTexts(View view, String indent) {
        // An invisible or GONE view is skipped together with all of its children. Empty TextViews
        // print nothing, and every level uses the same indent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
