/*
 * Declares the two Retrofit upload endpoints. Each posts one multipart part and answers with a
 * PictureBean or a VerifyPhotoBean inside the server's result model.
 */
package com.ixvolio.picture.upload;

import com.ixvolio.commonlibrary.componentBean.pictureBean.PictureBean;
import com.ixvolio.commonlibrary.componentBean.pictureBean.VerifyPhotoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The picture module's back-end calls: one picture per request, as the multipart part "file".
 */
public interface PictureApiService {

    @Multipart
    @POST("api/picture/upload")
    Observable<BaseResultModel<PictureBean>> uploadPicture(@Part MultipartBody.Part file);

    /**
     * The same single-file upload, sent to the verification-photo endpoint; PictureUploader calls
     * it once for each path.
     */
    @Multipart
    @POST("api/picture/verify/upload")
    Observable<BaseResultModel<VerifyPhotoBean>> uploadVerifyPhoto(@Part MultipartBody.Part file);
}
