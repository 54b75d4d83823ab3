/*
 * Runs the face-verification screen as a dialog-style Activity. start() hands the manager over
 * through a static runtime field and the params through an Intent extra. onCreate reads both, sets
 * up BiometricsHelper, inflates the layout and attaches the permission module. The lifecycle
 * callbacks then forward resume, pause, destroy and permission results to the helper and record
 * tracking events. onDestroy releases the helper and clears the static manager, so every session
 * needs a fresh start() call.
 */
package com.alibaba.security.biometrics.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import core.bio.sdk.common.log.Logger;
import core.bio.sdk.common.util.ResourceReleaser;

import com.alibaba.security.biometrics.ALBiometricsEventListener;
import com.alibaba.security.biometrics.ALBiometricsRuntime;
import com.alibaba.security.biometrics.R;
import com.alibaba.security.biometrics.build.BiometricsCleaner;
import com.alibaba.security.biometrics.build.BiometricsHelper;
import com.alibaba.security.biometrics.build.BiometricsManager;
import com.alibaba.security.biometrics.build.BiometricsPermissionModule;
import com.alibaba.security.biometrics.build.CloseClickListener;
import com.alibaba.security.biometrics.build.EventTracker;
import com.alibaba.security.biometrics.build.WindowUtils;
import com.alibaba.security.biometrics.logic.view.ALBiometricsDialogParentView;
import com.alibaba.security.biometrics.params.ALBiometricsParams;

public class ALBiometricsDialogActivity extends BaseAlBioActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "ALBiometricsActivity";

    /** 实名验证流程参数 */
    public ALBiometricsParams params;

    /** 回调 */
    public ALBiometricsEventListener eventListener;

    /**
     * 唤起实名认证页面入口
     *
     * @param context 上下文
     * @param alBiometricsManager 管理类
     */
    public static void start(Context context, BiometricsManager alBiometricsManager) {
        Intent intent = new Intent(context, ALBiometricsDialogActivity.class);
        // NEW_TASK lets start() be called with a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (alBiometricsManager != null) {
            // Only the params travel in the Intent as a Serializable; the manager goes into the
            // static field. If the manager is null, no extra is added and onCreate finishes right
            // away.
            intent.putExtra("KEY_FACE_PARAMS", alBiometricsManager.getParams());
        }
        ALBiometricsRuntime.mGlobalAlBiometricManager = alBiometricsManager;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            return;
        }
        // Portrait is locked on every API level except 26, where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The manager must have been placed here by start(); without it nothing can be set up and
        // the Activity closes.
        if (ALBiometricsRuntime.mGlobalAlBiometricManager != null) {
            eventListener = ALBiometricsRuntime.mGlobalAlBiometricManager.getEventListener();
            if (getIntent().hasExtra("KEY_FACE_PARAMS")) {
                params =
                        ((ALBiometricsParams) getIntent().getSerializableExtra("KEY_FACE_PARAMS"));
            }
            // Falls back to default params when the extra is missing, so later reads such as
            // this.params.stepNav never see null.
            if (params == null) {
                params = new ALBiometricsParams();
            }
            // prepare() runs before setup() so that the helper is reset before this Activity, its
            // params, config and listener are registered.
            BiometricsHelper.prepare();
            BiometricsHelper.setup(this, params,
                    ALBiometricsRuntime.mGlobalAlBiometricManager.getConfig(), eventListener);
            // 填充识别页面
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.rp_face_biometrics_dialog,
                            null);
            ALBiometricsDialogParentView alBiometricsDialogParentView =
                    view.findViewById(R.id.ll_parent_container);
            alBiometricsDialogParentView.setALBiometricsParams(params);
            // 设置关闭按钮
            ImageView closeIcon = view.findViewById(R.id.iv_close);
            closeIcon.setOnClickListener(new CloseClickListener(this));
            // The content view is set before the permission module is attached, because the module
            // is given the inflated parent view.
            setContentView(view);
            BiometricsHelper.getModule(BiometricsPermissionModule.class).attach(this,
                    alBiometricsDialogParentView);
            BiometricsHelper.getModule(BiometricsPermissionModule.class)
                    .setListener(eventListener);
            WindowUtils.applyWindowFlags(getWindow(), false);
            // This local Bundle shadows the params field, which is why the nav flag is read
            // through this.params; it is sent as "1" or "0".
            Bundle params = new Bundle();
            params.putString("nav", this.params.stepNav ? "1" : "0");
            EventTracker.getInstance().track("10000", params);
        } else {
            // manager为空
            Logger.error(TAG, "onCreate I_ABManager is null");
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Failures while resuming are logged and swallowed, so the screen stays open.
        try {
            BiometricsHelper.resume(this);
            EventTracker.getInstance().track("10029", null);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BiometricsHelper.pause(this);
        EventTracker.getInstance().track("10028", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown order: destroy the helper's work for this Activity, release the helper,
            // drop the static manager, then run the global cleaners. The whole sequence runs
            // inside one try block, so an exception skips the remaining steps and is logged and
            // tracked.
            BiometricsHelper.destroy(this);

            BiometricsHelper.release();
            ALBiometricsRuntime.mGlobalAlBiometricManager = null;
            BiometricsCleaner.clear();
            ResourceReleaser.release();

        } catch (Throwable e) {
            Logger.error(TAG, e);
            EventTracker.getInstance().trackError(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Exceptions from the superclass are ignored so that the permission module always
            // receives the result.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable t) {
        }
        // 处理权限回调结果
        BiometricsHelper.getModule(BiometricsPermissionModule.class)
                .onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Passing 0 for both animations turns off the exit transition. This is called after
            // super.finish(), and any error is ignored.
            overridePendingTransition(0, 0);
        } catch (Throwable e) {
        }
    }
}
