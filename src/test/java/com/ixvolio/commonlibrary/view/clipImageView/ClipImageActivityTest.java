/*
 * Starts the crop screen on a real PNG file and checks what its OK and cancel buttons return.
 * setUp draws a 400×300 bitmap filled with one colour, writes it as PNG into a temporary file, and
 * passes the file's Uri as the intent data. It runs the activity through setup and visible, then
 * moves the clock on 100 ms so delayed work is done before a button is pressed. OK must finish
 * with RESULT_OK and a Uri to a non-empty cropped_*.jpg directly inside the cache directory.
 * Cancel must finish with RESULT_CANCELED and no result intent.
 */
package com.ixvolio.commonlibrary.view.clipImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixvolio.commonlibrary.LibTests;
import com.ixvolio.test.AppTestRunner;
import com.ixvolio.test.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The avatar crop screen, started the way the profile screen starts it (UserInfoActivity.cropImage: the picture's Uri as data, request 102). */
@RunWith(AppTestRunner.class)
public class ClipImageActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ClipImageActivity crop;

    @Before
    public void setUp() throws IOException {
        Backend.server();
        File picture = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).setData(Uri.fromFile(picture));
        // visible() attaches the window, so the activity's views are laid out before buttons are
        // clicked.
        crop = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().visible().get();
        LibTests.advance(100);
    }

    @Test
    public void okReturnsTheCroppedPictureSavedInTheCache() {
        crop.btnOk.performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri result = shadowOf(crop).getResultIntent().getData();
        File saved = new File(result.getPath());
        // The saved file must sit directly in the activity's cache directory, not in a subfolder.
        assertEquals(crop.getCacheDir(), saved.getParentFile());
        assertTrue(saved.getName().startsWith("cropped_") && saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void cancelReturnsNothing() {
        crop.btnCancel.performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
