/*
 * Runs the task center's network calls for TaskCenterActivity and hands each reply back to it.
 * Every request subscribes on the io scheduler, delivers on the Android main thread and is tied to
 * the activity through bindAutoDispose. A reply whose isSuccess is false shows its server message
 * as an error toast, and a transport error shows a generic network-error toast. The two claim
 * calls report success through onRedeemSuccess and onClaimSuccess, which make the activity refetch
 * tickets and tasks.
 */
package com.ixvolio.me.module.task;

import com.ixvolio.me.api.NetworkApi;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.TaskListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserTicketBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskCenterPresenter extends BasePresenter {
    /**
     * Set once by the constructor and used both for callbacks and for bindAutoDispose.
     */
    public TaskCenterActivity activity;

    public TaskCenterPresenter(TaskCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * 领取
     */
    public void receiveTaskReward(String taskId) {
        // taskId is the mission id of one task row; on success a toast is shown and the activity
        // clears hasClaimable and refetches all of its data.
        NetworkApi.getInstance().receiveTaskReward(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        MyToastUtils.showSuccess("领取成功");
                        activity.onRedeemSuccess();
                    } else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, throwable -> {
                    MyToastUtils.showError("网络异常，请稍后重试");
                }, () -> {
                });
    }

    /**
     * 用户兑换券
     */
    public void getUserTicket() {
        NetworkApi.getInstance().getUserTicket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        activity.showTicket((UserTicketBean) result.getData());
                    } else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, throwable -> {
                    MyToastUtils.showError("网络异常，请稍后重试");
                }, () -> {
                });
    }

    /**
     * 任务列表
     */
    public void getTaskList() {
        // This is the only call that ends the pull-to-refresh spinner: hideLoading runs on
        // completion or on error, including after a non-success reply.
        NetworkApi.getInstance().getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        activity.showTaskList((TaskListBean) result.getData());
                    } else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, throwable -> {
                    MyToastUtils.showError("网络异常，请稍后重试");
                    activity.hideLoading();
                }, () -> activity.hideLoading());
    }

    /**
     * 一键领取
     */
    public void receiveAllTaskRewards() {
        NetworkApi.getInstance().receiveAllTaskRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        MyToastUtils.showSuccess("一键领取成功");
                        activity.onClaimSuccess();
                    } else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, throwable -> {
                    MyToastUtils.showError("网络异常，请稍后重试");
                    // On a transport error the ticket count and task list are refetched directly,
                    // without going through onClaimSuccess, so hasClaimable keeps its value until
                    // showTaskList runs.
                    getUserTicket();
                    getTaskList();
                }, () -> {
                });
    }
}
