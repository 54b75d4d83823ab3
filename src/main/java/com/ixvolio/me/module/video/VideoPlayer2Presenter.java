/*
 * Fetches comments and highlight videos for VideoPlayer2Activity and reports results through its
 * onCommentsLoaded, onVideosLoaded, onVideoDetailLoaded and onError methods. Comments go through
 * the PresenterService injected in the constructor and answer via a ResultCallback. The video
 * loaders build RxJava chains on NetworkApi whose disposal is tied to the activity through
 * bindAutoDispose.
 */
package com.ixvolio.me.module.video;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoPlayer2Presenter extends BasePresenter {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;


    public VideoPlayer2Activity activity;

    /**
     * Injection happens here, so presenterService is set before loadComments can run.
     */
    public VideoPlayer2Presenter(VideoPlayer2Activity activity) {
        this.activity = activity;
        Router.inject(this);
    }

    /**
     * uid must be non-null, since equals is called on it; the value "5" picks getVideoCommentList
     * and anything else picks getUpLoadVideoCommentList, with all four arguments passed through
     * unchanged.
     */
    public void loadComments(int videoId, String uid, String tk, String position) {
        // Type "5" comments come from a separate endpoint
        if (uid.equals("5"))
            presenterService.getVideoCommentList(videoId, uid, tk, position, (ResultCallback<ResultBean>) (ResultBean resultBean) -> {
                // A non-zero result code is reported as onError(null) and stops there; only code 0
                // reaches the CommentDataBean cast and onCommentsLoaded.
                if (resultBean.getResultCode() != 0) {
                    activity.onError(null);
                    LogUtils.d("请求异常");
                    return;
                }
                CommentDataBean bean = (CommentDataBean) resultBean.getData();
                activity.onCommentsLoaded(bean);
            });
        else {
            presenterService.getUpLoadVideoCommentList(videoId, uid, tk, position, (ResultCallback<ResultBean>) (ResultBean resultBean) -> {
                if (resultBean.getResultCode() != 0) {
                    activity.onError(null);
                    LogUtils.d("请求异常");
                    return;
                }
                CommentDataBean bean = (CommentDataBean) resultBean.getData();
                activity.onCommentsLoaded(bean);
            });
        }
    }

    public void loadLightVideosPage(int plate_id) {
        // Work runs on Schedulers.io() and results come back on the main thread. An unsuccessful
        // response is dropped; an error is taken as an empty list.
        NetworkApi.getInstance().getLightVideosPage(plate_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindAutoDispose()).subscribe(data -> {
                    // When isSuccess is false the activity gets no callback at all; on success the
                    // data is cast to LightVideoResult and its highlight list is passed on.
                    if (data.isSuccess()) {
                        activity.onVideosLoaded(((LightVideoResult) data.getData()).getHighlight_video_list());
                    }
                }, throwable -> {
                    // A failed request reaches the activity as onVideosLoaded(null), so that
                    // method must accept a null list.
                    activity.onVideosLoaded(null);
                }
        );
    }

    public void loadLightVideosFeatured(int plate_id) {
        // Same success, silent-failure and null-on-error handling as loadLightVideosPage, against
        // the featured request.
        NetworkApi.getInstance().getLightVideosFeatured(plate_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindAutoDispose()).subscribe(data -> {
                    if (data.isSuccess()) {
                        activity.onVideosLoaded(((LightVideoResult) data.getData()).getHighlight_video_list());
                    }
                }, throwable -> {
                    activity.onVideosLoaded(null);
                }
        );
    }

    public void loadLightVideosBy(String tag_id, String order, int plate_id) {
        NetworkApi.getInstance().getLightVideosBy(tag_id, order, plate_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindAutoDispose()).subscribe(data -> {
                    if (data.isSuccess()) {
                        activity.onVideosLoaded(((LightVideoResult) data.getData()).getHighlight_video_list());
                    }
                }, throwable -> {
                    // Unlike the other list loaders, the error is logged before the null list is
                    // delivered; the empty completion handler does nothing.
                    LogUtils.d(throwable.toString());
                    activity.onVideosLoaded(null);
                }, () -> {
                }
        );
    }

    public void loadLightVideosDefault(int plate_id) {
        // Default request with the same result handling as the other list loaders.
        NetworkApi.getInstance().getLightVideosDefault(plate_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindAutoDispose()).subscribe(data -> {
                    if (data.isSuccess()) {
                        activity.onVideosLoaded(((LightVideoResult) data.getData()).getHighlight_video_list());
                    }
                }, throwable -> {
                    activity.onVideosLoaded(null);
                }
        );
    }

    public void loadLightVideoFirst(String tag_id, String id) {
        NetworkApi.getInstance().getLightVideoDetail(tag_id, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(activity.bindAutoDispose()).subscribe(data -> {
                    // Delivered only for a successful, non-null, non-empty list, and only element
                    // 0 goes on; a list of three items passes the first and ignores the other two.
                    if (data.isSuccess() && data.getData() != null && !((List) data.getData()).isEmpty()) {
                        activity.onVideoDetailLoaded((LightVideoBean) ((List) data.getData()).get(0));
                    }
                }, throwable -> {
                    // Errors go only to the log; the activity gets no callback, unlike the list
                    // loaders.
                    LogUtils.d("");
                }
        );
    }
}
