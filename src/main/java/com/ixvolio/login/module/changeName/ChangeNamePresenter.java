/*
 * Talks to the server for the rename screen and reports back to ChangeNameActivity. loadCardList
 * fetches the user's rename cards and hands them to showCardList. changeName submits the new name
 * and, on success, logs in again with the account and password stored locally for the current
 * domain, closing the screen when that login returns code 0. Both requests subscribe on the IO
 * scheduler, deliver on the main thread and pass through the activity's bindAutoDispose. A server
 * failure shows the server's message as a toast, while a thrown error is only logged.
 */
package com.ixvolio.login.module.changeName;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.router.ResultCallback;
import app.common.network.api.ApiManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.bean.ChangeNameCardListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeNamePresenter extends BasePresenter {

    /**
     * Screen that receives every result; set once, by the constructor.
     */
    public ChangeNameActivity activity;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ChangeNamePresenter(ChangeNameActivity loginActivity) {
        activity = loginActivity;
        // Assigns presenterService through the routed injector; the re-login in changeName depends
        // on it being set.
        Router.inject(this);
    }

    //获取改名卡列表
    public void loadCardList() {
        ApiManager.getInstance().getChangeNameCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(BaseResultModel -> {
                            if (BaseResultModel.isSuccess()) {
                                // The data is cast to ChangeNameCardListBean and may be null;
                                // showCardList handles the null case.
                                activity.showCardList((ChangeNameCardListBean) BaseResultModel.getData());
                            } else {
                                MyToastUtils.showError(BaseResultModel.getMessage());
                            }
                        },
                        throwable -> LogUtils.d(throwable.toString()));
    }

    //修改用户名
    public void changeName(String id, String newName) {
        ApiManager.getInstance().changeName(id, newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseModel -> {
                            if (baseModel.isSuccess()) {
                                //改名成功后使用当前用户登录
                                String currentDomain = SPUtils.getInstance().getString("currentDomain");
                                UserBean userBean = (UserBean) DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(currentDomain);
                                String account = userBean.getAccount();
                                // The callback runs when the login finishes. Code 0 shows the
                                // returned message as a success and closes the rename screen. Any
                                // other code shows the message as an error and leaves the screen
                                // open.
                                presenterService.implicitLogin(account, userBean.getPassword(), activity, (ResultCallback<ResultBean>) resultBean -> {
                                    if (resultBean.getResultCode() == 0) {
                                        MyToastUtils.showSuccess(resultBean.getMsg());
                                        activity.closePage();
                                    } else {
                                        MyToastUtils.showError(resultBean.getMsg());
                                    }
                                });
                            } else {
                                MyToastUtils.showError(baseModel.getMessage());
                            }
                        },
                        throwable -> LogUtils.d(throwable.toString()));
    }

}
