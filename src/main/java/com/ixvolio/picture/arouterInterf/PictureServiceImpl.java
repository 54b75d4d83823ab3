/*
 * Uploads image lists through PictureUploader and reports the outcome to a ResultCallback as a
 * ResultBean holding a list of strings. Each upload method subscribes on the IO scheduler and
 * delivers on the main thread. A parse method folds the per-image results into one
 * BaseResultModel. That model maps to result code 0 when every image succeeded and -2 when any
 * image failed; if the stream itself errors, the code is -1 with a string-resource message. init
 * must have stored the context before an error can occur.
 */
package com.ixvolio.picture.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.arounter.interf.PictureService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.pictureBean.PictureBean;
import com.ixvolio.commonlibrary.componentBean.pictureBean.VerifyPhotoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.picture.R;
import com.ixvolio.picture.upload.PictureUploader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片服务的arouter实现类
 */

@Route(path = "/picture/service")
public class PictureServiceImpl implements PictureService {

    /**
     * Set by init; read only in the error branches to fetch the error message.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }


    @Override
    @SuppressLint("CheckResult")
    public void uploadPicture(List<String> list, ResultCallback callback) {
        // One ResultBean per call is filled by whichever branch fires and then handed to the
        // callback.
        ResultBean<List<String>> resultBean = new ResultBean<>();
        PictureUploader.getInstance().uploadPictures(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModels -> {
                    BaseResultModel<List<String>> uploadResult = parsePictureResults(baseResultModels);
                    // The message is copied even on success, where the parse methods never set it.
                    resultBean.setMsg(uploadResult.getMessage());
                    if (uploadResult.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(uploadResult.getData());
                    } else {
                        // On a partial failure, -2 is reported without data, even though the
                        // parsed list holds the ids that did upload.
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                });
    }

    @Override
    public void uploadVerifyPhoto(List<String> list, ResultCallback callback) {
        ResultBean<List<String>> resultBean = new ResultBean<>();
        PictureUploader.getInstance().uploadVerifyPhotos(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModels -> {
                    // Same mapping as uploadPicture, but the parsed strings are upload URLs rather
                    // than ids.
                    BaseResultModel<List<String>> uploadResult = parseVerifyPhotoResults(baseResultModels);
                    resultBean.setMsg(uploadResult.getMessage());
                    if (uploadResult.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(uploadResult.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                });
    }

    //解析图片上传的结果
    public final BaseResultModel<List<String>> parsePictureResults(List<BaseResultModel<PictureBean>> list) {
        // Starts as success and turns false on any failed item, taking that item's message, so the
        // last failure's message wins. Each successful item still adds its id. Example: three
        // results where only the second fails give false, two ids and the second's message. An
        // empty list gives success with an empty list.
        BaseResultModel<List<String>> resultModel = new BaseResultModel<>();
        resultModel.setSuccess(true);
        List<String> data = new ArrayList<>();
        for (BaseResultModel<PictureBean> b :
                list) {
            if (!b.isSuccess()) {
                resultModel.setSuccess(false);
                resultModel.setMessage(b.getMessage());
            } else
                data.add(b.getData().getId());
        }
        resultModel.setData(data);
        return resultModel;
    }

    //解析认证照片上传的结果
    public final BaseResultModel<List<String>> parseVerifyPhotoResults(List<BaseResultModel<VerifyPhotoBean>> list) {
        // Mirrors parsePictureResults but collects each successful item's upload_url.
        BaseResultModel<List<String>> resultModel = new BaseResultModel<>();
        resultModel.setSuccess(true);
        List<String> data = new ArrayList<>();
        for (BaseResultModel<VerifyPhotoBean> b :
                list) {
            if (!b.isSuccess()) {
                resultModel.setSuccess(false);
                resultModel.setMessage(b.getMessage());
            } else
                data.add(b.getData().getUpload_url());
        }
        resultModel.setData(data);
        return resultModel;
    }
}
