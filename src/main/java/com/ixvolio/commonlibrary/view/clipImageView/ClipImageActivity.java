/*
 * Screen that crops an image passed as the launching Intent's data Uri and returns the crop as a
 * JPEG file. initView wires the click handlers and shows one of two ClipViewLayout views, chosen
 * by type, loading the image into it. The confirm button clips that same view, writes the bitmap
 * into the cache directory at JPEG quality 90, and sets the file Uri as the RESULT_OK data before
 * finishing. Back and cancel finish without setting a result.
 */
package com.ixvolio.commonlibrary.view.clipImageView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    public ImageView back;
    public TextView btnCancel, btnOk;
    public ClipViewLayout clipViewLayout1, clipViewLayout2;
    public static final String TAG = "ClipImageActivity";
    //1：使用clipViewLayout1；其他：使用clipViewLayout2
    public int type = 2;

    @Override
    public int getContentView() {
        return R.layout.library_activity_clip;
    }

    @Override
    public void initView() {
        clipViewLayout1 = findViewById(R.id.clipViewLayout1);
        clipViewLayout2 = findViewById(R.id.clipViewLayout2);
        back = findViewById(R.id.iv_back);
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.bt_ok);
        back.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // The unused layout is set to GONE so that only the view that will later be clipped is
        // shown and takes up space.
        if (type == 1) {
            clipViewLayout1.setVisibility(View.VISIBLE);
            clipViewLayout2.setVisibility(View.GONE);
            clipViewLayout1.setImageSrc(getIntent().getData());
        } else {
            clipViewLayout2.setVisibility(View.VISIBLE);
            clipViewLayout1.setVisibility(View.GONE);
            clipViewLayout2.setImageSrc(getIntent().getData());
        }
    }

    /**
     * If clip() returns null, this logs and returns, leaving the activity open with no result set
     * so the user can try again.
     */
    private void generateUriAndReturn() {

        Bitmap zoomedCropBitmap;
        if (type == 1) {
            zoomedCropBitmap = clipViewLayout1.clip();
        } else {
            zoomedCropBitmap = clipViewLayout2.clip();
        }
        if (zoomedCropBitmap == null) {
            Log.e("android", "zoomedCropBitmap == null");
            return;
        }
        // The current time in milliseconds puts successive crops in differently named files
        // instead of overwriting a single cropped file.
        Uri mSaveUri = Uri.fromFile(new File(getCacheDir(), "cropped_"
                + System.currentTimeMillis() + ".jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                // The file Uri is opened through the ContentResolver. An IOException logs and
                // returns before any result is set, while the finally block still closes a stream
                // that was opened.
                outputStream = getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    zoomedCropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached once the write block ends without an exception. The caller reads the cached
            // file's location from the returned Intent's getData().
            Intent intent = new Intent();
            intent.setData(mSaveUri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Back and cancel both just finish. Only bt_ok goes on to crop and return a result.
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.btn_cancel) {
            finish();

        } else if (i == R.id.bt_ok) {
            generateUriAndReturn();

        }
    }
}
