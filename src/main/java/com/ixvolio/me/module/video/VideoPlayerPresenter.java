/*
 * Fetches highlight videos and comment pages for the video player screen and hands the results
 * back to the activity it holds. loadHighlights runs the network call on an IO thread, delivers
 * the result on the main thread, and stops delivering through the activity's bindAutoDispose
 * binding. loadComments delegates to the route-provided PresenterService and reacts in its
 * callback. Both methods report failures through activity.onError with a null argument.
 */
package com.ixvolio.me.module.video;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.api.NetworkApi;
import com.uber.autodispose.ObservableSubscribeProxy;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoPlayerPresenter extends BasePresenter {
    public VideoPlayerActivity activity;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public VideoPlayerPresenter(VideoPlayerActivity activity) {
        this.activity = activity;
        // Router.inject is the only place in this class that can fill presenterService, and
        // loadComments dereferences that field, so this call has to come before any comment
        // request.
        Router.inject(this);
    }

    /**
     * A non-success response or a request error is reported to the activity through onError.
     */
    public void loadHighlights(String video_id, String domain, int page) {

        ObservableSubscribeProxy rxLife = (ObservableSubscribeProxy) NetworkApi.getInstance().getHighlightVideoList(video_id, domain, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose());

        rxLife.subscribe(new Consumer<BaseResultModel>() {
            @Override
            public void accept(BaseResultModel model) {
                if (model.isSuccess()){
                    // On success the data is cast to LightVideoResult without a check, and its
                    // highlight video list goes to the activity unchanged.
                    LightVideoResult lightVideoResult = (LightVideoResult) model.getData();
                    activity.onVideosLoaded(lightVideoResult.getHighlight_video_list());
                } else {
                    activity.onError(null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(throwable.toString());
                activity.onError(null);
            }
        }, () -> {
        });
    }


    public void loadComments(int page,String domain,String video_code, String order) {
        // The four arguments are forwarded unchanged to getCommentList, and the result arrives
        // later in the callback.
        presenterService.getCommentList(page, domain, video_code, order, new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean data) {
                // Any result code other than 0 counts as a failure. Only code 0 yields a
                // CommentDataBean, which goes to the activity as is.
                if (data.getResultCode()!=0){
                    activity.onError(null);
                    LogUtils.d("请求异常");
                }else {
                    CommentDataBean commentDataBean = (CommentDataBean)data.getData();

                    activity.onCommentsLoaded(commentDataBean);
                }
            }
        });
    }
}
