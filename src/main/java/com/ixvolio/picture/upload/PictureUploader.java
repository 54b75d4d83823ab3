package com.ixvolio.picture.upload;

import com.ixvolio.commonlibrary.componentBean.pictureBean.PictureBean;
import com.ixvolio.commonlibrary.componentBean.pictureBean.VerifyPhotoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The picture module's api client. Each file of a list is uploaded in turn; the answers come back
 * together, one per file, in the list's order. The client is rebuilt when the api URL changes.
 */
public class PictureUploader {

    private static PictureUploader instance;

    private final String url;
    private final PictureApiService api;

    private PictureUploader(String url) {
        this.url = url;
        api = RetrofitClient.getInstance(url).create(PictureApiService.class);
    }

    public static synchronized PictureUploader getInstance() {
        String url = RetrofitClient.getApiUrl();
        if (instance == null || !instance.url.equals(url)) {
            instance = new PictureUploader(url);
        }
        return instance;
    }

    public Observable<List<BaseResultModel<PictureBean>>> uploadPictures(List<String> paths) {
        return Observable.fromIterable(paths)
                .concatMap(path -> api.uploadPicture(filePart(path)))
                .toList()
                .toObservable();
    }

    public Observable<List<BaseResultModel<VerifyPhotoBean>>> uploadVerifyPhotos(List<String> paths) {
        return Observable.fromIterable(paths)
                .concatMap(path -> api.uploadVerifyPhoto(filePart(path)))
                .toList()
                .toObservable();
    }

    /**
     * The file at path (a "file://" prefix is dropped) as the part "file".
     */
    public static MultipartBody.Part filePart(String path) {
        File file = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
