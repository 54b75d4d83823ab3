/*
 * Declares an ARouter provider for account and user state: login status, implicit login, avatar
 * change, profile updates, app update and the login, settings and account screens.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.lifecycle.LifecycleOwner;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvolio.commonlibrary.componentBean.loginBean.AccountBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

public interface LoginService extends IProvider {
    void changeUserHeader(String imagePath, ResultCallback callback);

    void getCurrentUserBean(ResultCallback callback);

    void getLoginStatus(ResultCallback callback);

    void getUserStatusBean(ResultCallback callback);

    /**
     * Besides the callback it takes a LifecycleOwner, which no other method here receives.
     */
    void implicitLogin(String userName, String jpushId, LifecycleOwner lifecycleOwner, ResultCallback callback);

    void loginOut();

    void startLoginUI();

    void startSettingUI();

    void startToAccountUI();

    void startToBindMobileUI();

    void startToUserInfoUI();

    void updateApp(ResultCallback callback);

    void updateCurrentUserBean(UserBean userBean);

    void deleteAccount(String userId);

    /**
     * Unlike the callback-based getters, this returns its AccountBean directly.
     */
    AccountBean getAccountBean(String userAccount);
}
