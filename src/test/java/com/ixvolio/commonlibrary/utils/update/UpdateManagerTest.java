/*
 * Tests the APK download the update prompt starts. It puts a file at mApkPath first, then sets the
 * URL, calls init and download. It checks that the old file is gone and isUpdating is true. The
 * DownloadManager request stored under mApkId must carry the URL, a file destination at the same
 * path and the title "app.apk".
 */
package com.ixvolio.commonlibrary.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

/** The APK download the update prompt starts (UpdateHintDialog: setUrl, then init(context).download()). */
@RunWith(AppTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void anEarlierDownloadIsRemovedAndTheNewApkIsQueuedToTheSameFile() throws Exception {
        Backend.server();
        Context app = RuntimeEnvironment.getApplication();
        UpdateManager manager = UpdateManager.getInstance();
        File old = new File(manager.mApkPath);
        // The parent folder may not exist yet in the test's file system, and the write needs it.
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1, 2, 3});

        manager.setUrl("https://downloads.example/app/app-4.3.0.apk");
        manager.init(app).download();

        assertFalse(old.exists());
        assertTrue(manager.isUpdating);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The outer shadowOf reaches the shadow download manager, which looks up the request by
        // mApkId. The inner one exposes the request's fields.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(manager.mApkId));
        assertEquals(Uri.parse("https://downloads.example/app/app-4.3.0.apk"), request.getUri());
        // The destination is the same mApkPath the old file was deleted from, as a file URI.
        assertEquals(Uri.parse("file://" + manager.mApkPath), request.getDestination());
        assertEquals("app.apk", request.getTitle().toString());
    }
}
