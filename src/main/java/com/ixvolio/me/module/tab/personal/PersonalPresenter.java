/*
 * Fetches a user's match profile for a domain and hands it to PersonalFragment. The network call
 * runs on an IO thread, results are observed on the main thread, and the subscription passes
 * through the fragment's bindAutoDispose. The fragment passed to the constructor is the only view
 * it reports to.
 */
package com.ixvolio.me.module.tab.personal;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonalPresenter extends BasePresenter {
    public PersonalFragment fragment;
    public PersonalPresenter(PersonalFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * A successful result shows its first entry, a failed one shows the server message as an error
     * toast, and a stream error is only logged, so in the last two cases the header keeps its
     * previous content.
     */
    public void requestUserMatchInfo(String domain, String filter, String status, String mode){
        NetworkApi.getInstance().getUserMatchInfo(domain, filter, status, mode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe((Consumer<BaseResultModel<List<UserMatchInfoBean>>>) userMatchInfoBeanBaseResultModel -> {
                    if (userMatchInfoBeanBaseResultModel.isSuccess()){
                        // Only the first entry is shown, and only when the list is non-empty.
                        List<UserMatchInfoBean> data = userMatchInfoBeanBaseResultModel.getData();
                        if (data != null && !data.isEmpty()) {
                            UserMatchInfoBean userMatchInfoBeans = data.get(0);
                            fragment.showUserMatchInfo(userMatchInfoBeans);
                        }
                    }else {
                        MyToastUtils.showError(userMatchInfoBeanBaseResultModel.getMessage());
                    }
                },throwable -> {
                        LogUtils.d(throwable.toString());
                });
    }
}
