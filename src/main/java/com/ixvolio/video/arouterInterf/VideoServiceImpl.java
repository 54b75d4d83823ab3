/*
 * Publishes the video module's service under an ARouter path so other modules can get the video
 * fragment, a page of recommended videos or one video's detail without depending on this module
 * directly. Both data calls fetch from the VideoDataSource singleton on an IO thread and deliver
 * on the main thread through the given ResultCallback. A failure calls back with null, so a
 * callback gets either the loaded result or null, never the exception. init does nothing.
 */
package com.ixvolio.video.arouterInterf;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.arounter.interf.VideoService;
import com.ixvolio.video.data.VideoDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/videoplayer/service")
public class VideoServiceImpl implements VideoService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void getVideoListOfRecommend(int page,ResultCallback resultCallback) {
        VideoDataSource.getInstance().getRecommendVideoList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bean -> {
                resultCallback.callBack(bean);
            },throwable -> {
                resultCallback.callBack(null);
            });
    }

    @Override
    public Fragment getFragment() {
        // Resolves the fragment registered at that route; the cast throws ClassCastException if
        // the route yields anything else.
        return (Fragment) ARouter.getInstance().build("/videoplayer/fragment").navigation();
    }

    @Override
    public void getVideoDetail(String shareId, ResultCallback callback) {
        VideoDataSource.getInstance().getVideoDetail(shareId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(model -> {
                callback.callBack(model);
            },throwable -> {
                callback.callBack(null);
            });
    }
}
