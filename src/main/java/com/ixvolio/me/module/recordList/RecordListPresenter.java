/*
 * Runs the two network requests for the record list screen on the IO scheduler and delivers
 * results to the activity on the main thread, tied to the activity through bindAutoDispose. A
 * successful match info reply calls onMatchInfoLoaded, which calls fetchMatchRecords, so the match
 * info request always comes first. Record replies, errors and completion go to onRecordsLoaded,
 * onError and finishRefreshing, while match info errors are only logged.
 */
package com.ixvolio.me.module.recordList;

import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class RecordListPresenter extends BasePresenter {

    /**
     * Used both as the target of every callback and as the lifecycle source for bindAutoDispose.
     */
    public RecordListActivity activity;

    public RecordListPresenter(RecordListActivity activity) {
        this.activity = activity;
    }

    public void fetchMatchRecords(String domain, int page, String year, String season, String modeSlot, String killSlot) {
        // modeSlot and killSlot carry the activity's matchModel and hotType, and the last argument
        // is always an empty string.
        NetworkApi.getInstance().getMatchRecordList(domain, page, year, season, modeSlot,killSlot,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(recordDataBaseResultModel -> {
                    // A response marked unsuccessful only shows its message and leaves the list
                    // untouched. A thrown error is logged and handed to the activity's onError.
                    if (recordDataBaseResultModel.isSuccess()) {
                        activity.onRecordsLoaded((RecordDataBean) recordDataBaseResultModel.getData());
                    } else {
                        MyToastUtils.showError(recordDataBaseResultModel.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);
                },
                        () -> activity.finishRefreshing());
    }

    public void fetchUserMatchInfo(String domain, String year, String season, String modeSlot) {
        NetworkApi.getInstance().getUserMatchInfo(domain, year, season, modeSlot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(userMatchInfoBeanBaseResultModel -> {
                    if (userMatchInfoBeanBaseResultModel.isSuccess()) {
                        // The payload is a list, and only its first element is used as the match
                        // info; an empty list gives null.
                        List list = (List) userMatchInfoBeanBaseResultModel.getData();
                        activity.onMatchInfoLoaded(list.isEmpty() ? null : (UserMatchInfoBean) list.get(0));
                    } else {
                        // Neither an unsuccessful reply here nor a thrown error, which is only
                        // logged below, calls onMatchInfoLoaded, so the screen then requests no
                        // records.
                        MyToastUtils.showError(userMatchInfoBeanBaseResultModel.getMessage());
                    }
                }, throwable -> LogUtils.d(throwable.toString()));
    }
}
