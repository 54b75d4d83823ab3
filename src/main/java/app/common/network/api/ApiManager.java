/*
 * Keeps one LoginApiService built for the api URL that RetrofitClient currently reports and
 * rebuilds it when that URL differs from the one the cached instance was made with. Every instance
 * method passes its arguments straight to the service and returns the service's Observable as it
 * is, adding no scheduling or error handling. The mobile binding calls of LoginApiService have no
 * wrapper here and are reached through getApi().
 */
package app.common.network.api;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;
import com.ixvolio.login.bean.ChangeNameCardListBean;
import com.ixvolio.login.bean.OrderPlusBean;
import com.ixvolio.login.bean.UpdataAppBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * The login module's api client. getInstance() calls go through this class; getApi() hands out the
 * Retrofit interface itself. The client is rebuilt when the api URL changes.
 */
public class ApiManager {

    private static ApiManager instance;

    /**
     * The URL this instance's service was created for; getInstance compares the current URL
     * against it.
     */
    private final String url;
    private final LoginApiService api;

    private ApiManager(String url) {
        this.url = url;
        api = RetrofitClient.getInstance(url).create(LoginApiService.class);
    }

    /**
     * Synchronized so two threads that see a changed URL do not both build a client. Example:
     * after the URL switches from A to B, the next call returns a new ApiManager, while a
     * reference taken earlier keeps calling A.
     */
    public static synchronized ApiManager getInstance() {
        String url = RetrofitClient.getApiUrl();
        if (instance == null || !instance.url.equals(url)) {
            instance = new ApiManager(url);
        }
        return instance;
    }

    /**
     * Goes through getInstance, so the returned service also follows a URL change.
     */
    public static LoginApiService getApi() {
        return getInstance().api;
    }

    public Observable<BaseResultModel<UserBean>> login(String account, String password) {
        return api.login(account, password);
    }

    public Observable<BaseResultModel<Object>> sendSmsCode(String phone) {
        return api.sendSmsCode(phone);
    }

    public Observable<BaseResultModel<Object>> checkSmsCode(String phone, String code) {
        return api.checkSmsCode(phone, code);
    }

    public Observable<BaseResultModel<UserBean>> register(String phone, String smsCode, String password, String username) {
        return api.register(phone, smsCode, password, username);
    }

    public Observable<BaseResultModel<Object>> resetPassword(String phone, String code, String password) {
        return api.resetPassword(phone, code, password);
    }

    public Observable<BaseResultModel<UserStatusBean>> getUserStatus() {
        return api.getUserStatus();
    }

    public Observable<BaseResultModel<ChangeNameCardListBean>> getChangeNameCardList() {
        return api.getChangeNameCardList();
    }

    public Observable<BaseResultModel<Object>> changeName(String cardId, String newName) {
        return api.changeName(cardId, newName);
    }

    public Observable<BaseResultModel<OrderPlusBean>> getOrderPlusInfo() {
        return api.getOrderPlusInfo();
    }

    public Observable<BaseResultModel<Object>> uploadUserHeader(MultipartBody.Part file) {
        return api.uploadUserHeader(file);
    }

    public Observable<BaseResultModel<UpdataAppBean>> checkUpdate(String versionName, String platform) {
        return api.checkUpdate(versionName, platform);
    }
}
