/*
 * Exercises the two share sheets: ShareDialog opened from an article screen's share button and
 * from its show method, and ShareVideoDialog from its show method. Outcomes are read from side
 * effects: the system clipboard, the last toast, the next started intent, counters bumped by the
 * caller's listeners, and whether the sheet still shows. Storage access is either granted up front
 * through the shadow application or, when not granted, refused on the library's permission screen.
 * setUp starts the stub server and runs the consent-time init, and tearDown lets the server
 * settle.
 */
package com.ixvolio.commonlibrary.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.hospot.module.articleDetail.ArticleDetailActivity;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The share sheets: ShareDialog as an article's bottom bar opens it, and both sheets from their show methods. */
@RunWith(AppTestRunner.class)
public class ShareDialogTest {

    /**
     * Both storage permissions are granted together; the refusal test answers for exactly these
     * two.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Kept so tearDown can pass it to LibTests.settle.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // What the start does once the player has consented (SplashActivity): the share SDKs are registered.
        LibApplication.afterInit();
    }

    @After
    public void tearDown() {
        LibTests.settle(server);
    }

    private static void grantStorage() {
        // Grants through Robolectric's shadow of the application, so later permission checks pass
        // without any request screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static Dialog articleShareSheet() {
        // Opens the article for alias "news-1", taps its bottom bar's share icon, and fails at
        // once if no sheet shows.
        ArticleDetailActivity article = LibTests.article("news-1");
        ((MyReplyBottomView) article.findViewById(R.id.myReplyBottomView)).ivShare.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when the clipboard holds no text, so an empty clipboard fails the equality
        // check instead of throwing.
        return cm.getText() == null ? null : cm.getText().toString();
    }

    @Test
    public void copyLinkCopiesTheArticlesShareLink() {
        Dialog sheet = articleShareSheet();
        assertEquals("复制链接", ((TextView) sheet.findViewById(R.id.tv_other)).getText().toString());
        sheet.findViewById(R.id.ll_other).performClick();
        // The copied link ends with the alias the article was opened with.
        assertEquals("https://www.example.com/news/news-1", clipboard());
        assertEquals("已复制", LibTests.toast());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void weChatAndQqSharesAreNotSentWithoutTheAppsAndCloseTheSheet() {
        Dialog sheet = articleShareSheet();
        sheet.findViewById(R.id.ll_qq).performClick();
        assertFalse(sheet.isShowing());
        // A second sheet is needed because the first one closed on the earlier tap.
        Dialog again = articleShareSheet();
        again.findViewById(R.id.ll_wx).performClick();
        // Lets posted work run before the sheet and the started intents are checked.
        LibTests.advance(100);
        assertFalse(again.isShowing());
        // Without the target apps installed, no intent is started, yet the sheet still closes.
        assertNull(LibTests.nextStarted());
    }

    @Test
    public void saveVideoWithStorageAccessRunsTheCallersSave() {
        grantStorage();
        Activity screen = LibTests.host();
        int[] saves = {0};
        // With type "2" the extra row is labelled as asserted below and runs the last listener,
        // which is the one counted here.
        ShareDialog.show(screen, "2", "https://www.example.com/v/1", "t", "c", "", null, v -> { }, v -> saves[0]++);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("保存视频", ((TextView) sheet.findViewById(R.id.tv_other)).getText().toString());
        sheet.findViewById(R.id.ll_other).performClick();
        assertEquals(1, saves[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void savePictureRefusedStorageAccessSavesNothing() {
        Activity screen = LibTests.host();
        // No storage permission is granted in this test, so the extra action has to ask for it
        // first.
        ShareDialog.show(screen, "1", "https://www.example.com/x", "t", "c", "", screen.getWindow().getDecorView(), v -> { });
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_other).performClick();

        // utilcode asks on its own transparent screen; the player refuses.
        Intent ask = LibTests.nextStarted();
        assertTrue(LibTests.opens(ask, UtilsTransActivity.class));
        // The library asks from UtilsTransActivity; building that activity from the started intent
        // lets the test answer the request.
        UtilsTransActivity asking = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        String[] requested = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Both requested permissions are denied, which matches the two-entry result array.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, requested,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("保存失败", LibTests.toast());
    }

    @Test
    public void theVideoSheetsDownloadAndAppTargetsRunTheCallersActionOnceStorageIsGranted() {
        grantStorage();
        Activity screen = LibTests.host();
        int[] runs = new int[3];
        // The listeners are positional: the last three bump runs[0], runs[1] and runs[2], and the
        // four before them are unused here.
        ShareVideoDialog.show(screen, "2", "https://www.example.com/v/1", "t", "d", "", screen.getWindow().getDecorView(),
                v -> { }, v -> { }, v -> { }, v -> { }, v -> runs[0]++, v -> runs[1]++, v -> runs[2]++);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView targets = sheet.findViewById(R.id.rv);
        // Row 4 is checked by its label so that the positional taps below hit the intended
        // targets.
        assertEquals("抖音", ((TextView) LibTests.row(targets, 4).findViewById(R.id.tv)).getText().toString());

        LibTests.row(targets, 4).performClick();     // Douyin
        LibTests.row(targets, 6).performClick();     // download
        LibTests.row(targets, 5).performClick();     // Kuaishou
        // Taps went to rows 4, 6 and 5, and each counter reaching exactly one shows that each row
        // runs its own listener once.
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
        assertEquals(1, runs[2]);
        assertFalse(sheet.isShowing());

        LibTests.row(targets, 7).performClick();     // copy link
        // The copy-link row still works even though the sheet has already closed.
        assertEquals("https://www.example.com/v/1", clipboard());
    }
}
