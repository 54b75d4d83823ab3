/*
 * Downloads an update APK through the system DownloadManager into the app's external download
 * folder as update.apk. One shared instance comes from getInstance. init must store a Context
 * before download is called, and setUrl may replace the default address. download deletes any
 * earlier file, enqueues the request, and records the task id and an updating flag.
 */
package com.ixvolio.commonlibrary.utils.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 *
 * 新版本更新管理
 *
 */

public class UpdateManager {
    public static Context mContext;
    public static UpdateManager mInstance;

    /**
     * 更新地址
     */
    public String mDownloadUrl = "https://downloads.example/app/app_20200521.apk";
    /**
     * apk保存路径
     */
    public String mApkPath = PathUtils.getExternalAppDownloadPath() + File.separator + "update.apk";
    /**
     * 下载任务id
     */
    public long mApkId;

    /**
     * Creates the single instance on the first call, and later calls return the same object.
     */
    public static UpdateManager getInstance() {
        if (mInstance == null) {
            mInstance = new UpdateManager();
        }
        return mInstance;
    }

    public boolean isUpdating;
    public String mDownloadTitle = "app.apk";//下载任务的标题

    public UpdateManager init(Context context) {
        mContext = context;
        return this;
    }

    public void setUrl(String url) {
        mDownloadUrl = url;
    }

    public void download() {
        if (TextUtils.isEmpty(mDownloadUrl))
            return;
        File apkFile = new File(mApkPath);
        // An older file at the destination is removed first so the new download is written to the
        // same path.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        Uri uri = Uri.parse("file://" + mApkPath);
        Uri downloadUrl = Uri.parse(mDownloadUrl);
        DownloadManager mDownloadmanager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);//使用系统自带的下载服务
        DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(mDownloadTitle);
        request.setDestinationUri(uri);
        // The id from enqueue identifies this download to DownloadManager for later queries.
        mApkId = mDownloadmanager.enqueue(request);
        isUpdating = true;
    }
}
