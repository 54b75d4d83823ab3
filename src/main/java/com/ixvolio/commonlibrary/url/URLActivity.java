/*
 * Acts as a pass-through screen: it takes the URI from the launching intent, hands it to ARouter
 * for navigation, and closes itself once routing ends. The layout from getContentView shows only
 * until one of the navigation callbacks calls finish.
 */
package com.ixvolio.commonlibrary.url;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;

public class URLActivity extends BaseActivity {


    @Override
    public int getContentView() {
        return R.layout.library_activity_url;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        final Uri uri = intent.getData();

        // Each of the three callbacks calls finish, so the activity closes whether the route was
        // found, not found or interrupted; only arrival also logs the URI.
        ARouter.getInstance().build(uri)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtils.d("url : " + uri.toString());
                        finish();
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        finish();
                    }
                });

    }
}
