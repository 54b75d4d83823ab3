/*
 * Exposes the live module through the shared LiveService route: init keeps the context,
 * startToLiveSearchUI opens the generic web page route with the live search page as its alias, and
 * getFragment builds the "/live/fragment" route, which LiveFragment registers, and casts the
 * result to a Fragment.
 */
package com.ixvolio.live.arouterInterf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.LiveService;
import com.ixvolio.commonlibrary.router.Router;

@Route(path = "/live/service")
public class LiveServiceImpl implements LiveService {

    public Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void startToLiveSearchUI() {
        Router.build("/library/activity/noBarWeb")
                .withString("alias","https://live.example/webview/live_search")
                .navigation();
    }

    @Override
    public Fragment getFragment() {
       return (Fragment) ARouter.getInstance()
                .build("/live/fragment")
                .navigation();
    }
}
