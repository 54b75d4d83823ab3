/*
 * Declares an ARouter provider that uploads a list of picture URIs, either general pictures or
 * verification photos, with one ResultCallback for the whole list.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface PictureService extends IProvider {
    void uploadPicture(List<String> uriList,ResultCallback callback);
    void uploadVerifyPhoto(List<String> uriList,ResultCallback callback);
}
