/*
 * Sends a new post and fetches the zone list for PostingActivity, each on the IO scheduler with
 * results on the main thread and tied to the activity's lifecycle through bindAutoDispose. publish
 * refuses an empty gid with a toast before any request. On a successful publish it shows a success
 * toast and calls publishAndFinish, which notifies the matching list tab and closes the screen.
 */
package com.ixvolio.community.module.posting;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.community.http.CommunityApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.CommunityBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PostingPresenter extends BasePresenter {

    public PostingActivity activity;

    public PostingPresenter(PostingActivity activity) {
        this.activity = activity;
        Router.inject(this);
    }

    /**
     * onlineSrcs is the path string joined by PictureFileUtils after upload, or an empty string
     * for a post without images; content already has newlines replaced by <br/>.
     */
    public void publish(String gid, String title, String content, String onlineSrcs) {
        // A second zone check; submitPost already refuses an empty gid before calling.
        if (gid.isEmpty()) {
            MyToastUtils.showError(activity.getString(R.string.community_select_zone));
            return;
        }
        // The game type is the value TabFragment stores in SPUtils under the key gameType.
        CommunityApiClient.getInstance().publishPost(SPUtils.getInstance().getString("gameType"), gid, title, content, onlineSrcs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        MyToastUtils.showSuccess("成功");
                        activity.publishAndFinish();
                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    MyToastUtils.showError("发布失败");
                    // In RxJava onError and onComplete never both run, so the dialog is closed
                    // here on an error and by the completion callback otherwise.
                    activity.hideLoading();
                }, () -> {
                    activity.hideLoading();
                });
    }

    /**
     * A failed result shows the server message; a thrown error is only logged, and the zone list
     * stays as it was.
     */
    public void loadZones() {
        CommunityApiClient.getInstance().getZoneList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        activity.showZones((List<CommunityBean>) baseResultModel.getData());
                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }
}
