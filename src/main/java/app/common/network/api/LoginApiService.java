/*
 * Retrofit declarations for login, registration, password reset, renaming, mobile binding, plus
 * info, avatar upload and update checks, each returning an Observable of BaseResultModel. The
 * relative paths are resolved against the base URL that ApiManager passes to
 * RetrofitClient.getInstance.
 */
package app.common.network.api;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.login.bean.ChangeNameCardListBean;
import com.ixvolio.login.bean.OrderPlusBean;
import com.ixvolio.login.bean.UpdataAppBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The login module's back-end calls. The user is the one the "token" header names.
 */
public interface LoginApiService {

    @FormUrlEncoded
    @POST("api/login/login")
    Observable<BaseResultModel<UserBean>> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/login/sms/send")
    Observable<BaseResultModel<Object>> sendSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/login/sms/check")
    Observable<BaseResultModel<Object>> checkSmsCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * The SMS code is sent under the key code, not smsCode.
     */
    @FormUrlEncoded
    @POST("api/login/register")
    Observable<BaseResultModel<UserBean>> register(@Field("phone") String phone, @Field("code") String smsCode,
                                                   @Field("password") String password, @Field("username") String username);

    @FormUrlEncoded
    @POST("api/login/password/reset")
    Observable<BaseResultModel<Object>> resetPassword(@Field("phone") String phone, @Field("code") String code,
                                                      @Field("password") String password);

    @GET("api/login/user/status")
    Observable<BaseResultModel<UserStatusBean>> getUserStatus();

    @GET("api/login/rename/cards")
    Observable<BaseResultModel<ChangeNameCardListBean>> getChangeNameCardList();

    /**
     * The new name goes under the key username, the same key register uses.
     */
    @FormUrlEncoded
    @POST("api/login/rename")
    Observable<BaseResultModel<Object>> changeName(@Field("card_id") String cardId, @Field("username") String newName);

    @FormUrlEncoded
    @POST("api/login/mobile/bind/code")
    Observable<BaseResultModel<Object>> sendBindCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/login/mobile/old/code")
    Observable<BaseResultModel<Object>> sendOldMobileCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/login/mobile/bind")
    Observable<BaseResultModel<Object>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/login/mobile/old/verify")
    Observable<BaseResultModel<Object>> verifyOldMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * The new number goes under mobile and the current one under old_mobile, so swapping the
     * arguments swaps them on the server.
     */
    @FormUrlEncoded
    @POST("api/login/mobile/change")
    Observable<BaseResultModel<Object>> changeMobile(@Field("mobile") String newMobile, @Field("old_mobile") String oldMobile,
                                                     @Field("code") String code);

    @GET("api/login/plus")
    Observable<BaseResultModel<OrderPlusBean>> getOrderPlusInfo();

    /**
     * Multipart request whose only part is the caller-built MultipartBody.Part, which carries its
     * own form name and file name.
     */
    @Multipart
    @POST("api/login/avatar")
    Observable<BaseResultModel<Object>> uploadUserHeader(@Part MultipartBody.Part file);

    /**
     * GET with the version and platform as query parameters in the URL rather than in a body.
     */
    @GET("api/login/update")
    Observable<BaseResultModel<UpdataAppBean>> checkUpdate(@Query("version") String versionName, @Query("platform") String platform);
}
