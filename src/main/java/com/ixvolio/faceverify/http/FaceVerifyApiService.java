/*
 * Declares the real-name verification endpoints as a Retrofit interface, each returning an RxJava
 * Observable of BaseResultModel. isOpen, isQualifications and getVerifyInfo take no arguments. The
 * two token calls return a VerifyTokenBean. verify, verifyIndulge and secondVerify all send a
 * biz_id and get a String back. The POST methods are form-encoded, so each @Field becomes one form
 * parameter of the body.
 */
package com.ixvolio.faceverify.http;

import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.faceverify.bean.CheckDeviceCodeBean;
import com.ixvolio.faceverify.bean.SecretKeyBean;
import com.ixvolio.faceverify.bean.VerifyInfoBean;
import com.ixvolio.faceverify.bean.VerifyTokenBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The real-name verification module's back-end calls. The player is the one the "token" header
 * names.
 */
public interface FaceVerifyApiService {

    @GET("api/faceverify/open")
    Observable<BaseResultModel<VerifyIsOpenBean>> isOpen();

    @GET("api/faceverify/qualifications")
    Observable<BaseResultModel<QualifyBean>> isQualifications();

    @FormUrlEncoded
    @POST("api/faceverify/first/token")
    Observable<BaseResultModel<VerifyTokenBean>> getFirstVerifyToken(@Field("realname") String realName,
                                                                     @Field("id_number") String idNumber,
                                                                     @Field("check_photo") String checkPhoto);

    /**
     * Sends only the device code, unlike the first token call, which sends the name, ID number and
     * check_photo.
     */
    @FormUrlEncoded
    @POST("api/faceverify/second/token")
    Observable<BaseResultModel<VerifyTokenBean>> getSecondVerifToken(@Field("device_code") String deviceCode);

    /**
     * Sends biz_id alone; the two calls below also send device_code.
     */
    @FormUrlEncoded
    @POST("api/faceverify/verify")
    Observable<BaseResultModel<String>> verify(@Field("biz_id") String bizId);

    @FormUrlEncoded
    @POST("api/faceverify/verify/indulge")
    Observable<BaseResultModel<String>> verifyIndulge(@Field("biz_id") String bizId, @Field("device_code") String deviceCode);

    @FormUrlEncoded
    @POST("api/faceverify/second/verify")
    Observable<BaseResultModel<String>> secondVerify(@Field("biz_id") String bizId, @Field("device_code") String deviceCode);

    /**
     * Sends the URLs of two photos, not the image data, together with the identity fields and the
     * device code. The reply is typed as Object, so none of its fields are mapped.
     */
    @FormUrlEncoded
    @POST("api/faceverify/photo")
    Observable<BaseResultModel<Object>> postPhotoInfo(@Field("handheld_url") String handheldUrl,
                                                      @Field("portrait_url") String portraitUrl,
                                                      @Field("realname") String realName,
                                                      @Field("id_number") String idNumber,
                                                      @Field("device_code") String deviceCode);

    /**
     * Takes no parameter, so the player it answers for can come only from the request's headers.
     */
    @GET("api/faceverify/info")
    Observable<BaseResultModel<VerifyInfoBean>> getVerifyInfo();

    @FormUrlEncoded
    @POST("api/faceverify/device/check")
    Observable<BaseResultModel<CheckDeviceCodeBean>> checkDeviceCode(@Field("device_code") String deviceCode);

    /**
     * The only GET here that takes a parameter, and device_code travels in the query string
     * instead of a form field.
     */
    @GET("api/faceverify/secret")
    Observable<BaseResultModel<SecretKeyBean>> getSecretKey(@Query("device_code") String deviceCode);
}
