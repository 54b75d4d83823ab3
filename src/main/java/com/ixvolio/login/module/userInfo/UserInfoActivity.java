/*
 * Shows the signed-in user's profile and membership status, and lets the user change the avatar,
 * name or mobile, sign out, open the order page or cancel the account. Each onResume, and each bus
 * event tagged "1000", checks the login status through the injected PresenterService. On codes -1
 * or 30001 the screen closes; otherwise the user is loaded, and then UserInfoPresenter is asked
 * for plus info, which comes back through showPlusInfo. Changing the avatar chains three activity
 * results: the camera (100) or the gallery (101) feeds the cropper (102), and the cropped image is
 * uploaded and followed by a silent re-login with stored credentials. imageFile carries the
 * camera's output path across these steps and across instance-state saves.
 */
package com.ixvolio.login.module.userInfo;

import com.blankj.utilcode.constant.PermissionConstants;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyPictureUtils;
import com.ixvolio.commonlibrary.utils.PictureFileUtils;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.clipImageView.ClipImageActivity;
import com.ixvolio.commonlibrary.view.dialog.SelectPhotoDialog;
import com.ixvolio.login.R;
import com.ixvolio.login.bean.OrderPlusBean;
import com.ixvolio.login.module.account.AccountActivity;
import com.ixvolio.login.module.bindMobile.BindMobileActivity;
import com.ixvolio.login.module.changeName.ChangeNameActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements BaseView, View.OnClickListener {
    public TextView loginOutText;
    public ImageView headerImage;
    public TextView nameText;
    public TextView accountText;
    public ImageView returnImage;
    public RelativeLayout headerLayout;
    public RelativeLayout changeNameLayout;
    public RelativeLayout bindMobileLayout;
    public TextView mobileText;
    public RelativeLayout plusLayout;
    public TextView timeText;
    public TextView orderText;

    /**
     * Set by the injector class for this activity. Every server call on this screen goes through
     * this field, so it must be set before checkLoginStatus or any click handler runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Target file for the current camera capture. It is set in takePhoto, read when request 100
     * returns, and kept across recreation through onSaveInstanceState and onRestoreInstanceState.
     */
    public File imageFile;

    /**
     * Pay URL from the last plus info whose payment status is 1. It is sent as the alias when the
     * order link is opened.
     */
    public String payUrl = "";
    public RelativeLayout cancelAccountLayout;

    @Override
    public int getContentView() {
        return R.layout.login_activity_userinfo;
    }

    @Override
    public void initView() {
        // Injection runs first so that presenterService is set before anything here can call it.
        Router.inject(this);
        // Pairs with the unregister call in onDestroy, and lets the "1000" event run
        // checkLoginStatus again.
        RxBus.get().register(this);
        mPresenter = new UserInfoPresenter(this);
        loginOutText = findViewById(R.id.tv_login_out);
        headerImage = findViewById(R.id.iv_header);
        nameText = findViewById(R.id.tv_name);
        accountText = findViewById(R.id.tv_account);
        returnImage = findViewById(R.id.iv_return);
        headerLayout = findViewById(R.id.rl_header);
        changeNameLayout = findViewById(R.id.rl_change_name);
        bindMobileLayout = findViewById(R.id.rl_bind_mobile);
        mobileText = findViewById(R.id.tv_mobile);
        plusLayout = findViewById(R.id.rl_plus);
        timeText = findViewById(R.id.tv_time);
        orderText = findViewById(R.id.tv_order);
        cancelAccountLayout = findViewById(R.id.rl_cancel_account);
        // Clicks on these seven views are debounced with a 500 ms window, so a double tap cannot
        // open the photo dialog or start a screen twice.
        ClickUtils.applyGlobalDebouncing(new View[]{loginOutText, returnImage,
                headerLayout, changeNameLayout, bindMobileLayout, orderText, cancelAccountLayout}, 500, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void loadUserInfo() {
        // Only result code 0 fills the avatar, name and mobile and goes on to request plus info. A
        // failed lookup leaves the shown values and the plus row as they were.
        presenterService.getCurrentUserBean((ResultCallback<ResultBean>) resultBean -> {
            if (resultBean.getResultCode() == 0) {
                UserBean userBean = (UserBean) resultBean.getData();
                MyGlideUtils.loadCircleImage(this, userBean.getAvatar_url(), headerImage);
                nameText.setText(userBean.getUsername());
                mobileText.setText(userBean.getMobile());
                // Show the mobile number as account, falling back to the e-mail
                if (userBean.getMobile().isEmpty()) {
                    accountText.setText(userBean.getEmail());
                } else {
                    accountText.setText(userBean.getMobile());
                }
                // Plus info is requested only once the user is known, and its answer is applied
                // later through showPlusInfo.
                mPresenter.loadPlusInfo();
            }
        });
    }

    @Override
    public void onError(Throwable e) {

    }

    public final void takePhoto() {
        // Camera and storage permissions are both requested because the photo is written to a file
        // on external storage; if they are denied, nothing happens.
        PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE);
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // The file is named by the current millisecond, so repeated captures get separate
                // files in the image folder.
                File dir = new File(PictureFileUtils.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"));
                imageFile = new File(dir, System.currentTimeMillis() + ".jpg");

                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    capture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(UserInfoActivity.this,
                            "com.ixvolio.login.fileprovider", imageFile));
                } else {
                    capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                }
                // When request 100 returns, onActivityResult reads imageFile rather than the
                // returned intent.
                startActivityForResult(capture, 100);
            }

            @Override
            public void onDenied() {

            }
        });
        permissionUtils.request();
    }

    public final void checkLoginStatus() {
        presenterService.getLoginStatus((ResultCallback<ResultBean>) resultBean -> {
            int errorCode = resultBean.getResultCode();
            // Only these two codes close the screen; every other code is treated as signed in and
            // loads the profile.
            if (errorCode == -1 || errorCode == 30001) {
                finish();
            } else {
                loadUserInfo();
            }
        });
    }

    public final void pickPicture() {
        // The gallery path needs only storage permission. The chosen image comes back as request
        // 101, with its URI in the intent data.
        PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                UserInfoActivity.this.startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);

            }

            @Override
            public void onDenied() {

            }
        });
        permissionUtils.request();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: camera capture, 101: gallery pick, 102: cropped image
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes into imageFile, so the crop source is built from that
                    // saved path.
                    cropImage(Uri.fromFile(imageFile));
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image's URI goes to the cropper; cropImage ignores a null URI.
                    cropImage(data.getData());
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropper returns its result as the intent data; without a URI nothing is
                    // uploaded.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String imagePath = PictureFileUtils.getRealFilePathFromUri(getApplicationContext(), uri);
                    // Animated GIFs are rejected with an error toast before any upload.
                    if (MyPictureUtils.isGif(imagePath)) {
                        MyToastUtils.showError("暂不支持上传动图");
                        return;
                    }
                    // A non-zero result code shows the server message. On success, the stored user
                    // for the domain saved under "currentDomain" is read from the local database,
                    // and its account and password are passed to implicitLogin, whose result is
                    // ignored.
                    presenterService.changeUserHeader(imagePath, (ResultCallback<ResultBean>) resultBean -> {
                        if (resultBean.getResultCode() != 0) {
                            MyToastUtils.showError(resultBean.getMsg());
                        } else {
                            MyToastUtils.showSuccess("头像上传成功");
                            String currentDomain = SPUtils.getInstance().getString("currentDomain");
                            UserBean user = (UserBean) DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(currentDomain);
                            presenterService.implicitLogin(user.getAccount(), user.getPassword(), UserInfoActivity.this, (ResultCallback<ResultBean>) resultBean1 -> {

                            });
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_out) {
            // The "1000" event reaches every subscriber to that tag, this activity's
            // receiveRxbus1000 included, before the screen finishes.
            presenterService.loginOut();
            RxBus.get().post("1000", UserInfoActivity.this);
            finish();
        } else if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_change_account) {
            ActivityUtils.startActivity(AccountActivity.class);
        } else if (v.getId() == R.id.rl_header) {
            // The first listener starts the camera path and the second the gallery path; both
            // paths end in cropImage.
            SelectPhotoDialog.show(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickPicture();
                }
            });
        } else if (v.getId() == R.id.rl_change_name) {
            ActivityUtils.startActivity(ChangeNameActivity.class);
        } else if (v.getId() == R.id.rl_bind_mobile) {
            ActivityUtils.startActivity(BindMobileActivity.class);
        } else if (v.getId() == R.id.tv_order) {
            // The order page opens through scheme intent type "3", with payUrl as the alias and
            // the user's domain as the token. The alias is whatever payUrl holds at the moment of
            // the click.
            presenterService.getCurrentUserBean((ResultCallback<ResultBean<UserBean>>) resultBean -> {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("alias", payUrl);
                paramsMap.put("token", resultBean.getData().getDomain());
                startActivity(MyIntentUtils.createSchemeIntent(this, "3", paramsMap));
            });

        } else if (v.getId() == R.id.rl_cancel_account) {
            startActivity(MyIntentUtils.startCancelAccount());
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy matches the registration in initView, so the bus
        // stops delivering to this activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a started capture has a path to save. After recreation during the camera step, the
        // restore method rebuilds imageFile so that case 100 can still find the photo.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The file is rebuilt only when the key was saved; otherwise imageFile keeps its current
        // value.
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            imageFile = new File(path);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume also refreshes the profile after returning from the name,
        // mobile or avatar screens.
        checkLoginStatus();
    }

    /**
     * Tag "1000" is posted on sign-out. Handling it on the main thread keeps the view updates that
     * follow on the UI thread.
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object o) {
        checkLoginStatus();
    }

    /**
     * A null URI is ignored. Otherwise the image opens in ClipImageActivity, and the crop comes
     * back as request 102.
     */
    public void cropImage(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    public void showPlusInfo(OrderPlusBean orderPlusBean) {
        // A null bean leaves the row as it was. Payment status 1 shows the plus row and stores the
        // pay URL; any other status hides the row.
        if (orderPlusBean != null) {
            if (orderPlusBean.getPayment_status() == 1) {
                plusLayout.setVisibility(View.VISIBLE);
                payUrl = orderPlusBean.getPay_url();
                // Only VIP levels "4", "5" and "6" show an expiry, and the level is compared as a
                // string.
                if (orderPlusBean.getVip_level().equals("4") || orderPlusBean.getVip_level().equals("5") || orderPlusBean.getVip_level().equals("6")) {
                    // Long.valueOf parses the seconds, and multiplying by 1000 gives milliseconds.
                    // The first ten characters of TimeUtils' default yyyy-MM-dd HH:mm:ss output
                    // are the yyyy-MM-dd part.
                    timeText.setVisibility(View.VISIBLE);
                    // Expiry is given in seconds; show only the date part
                    timeText.setText(TimeUtils.millis2String(Long.valueOf(orderPlusBean.getVip_expire()) * 1000).substring(0, 10) + "到期");
                } else {
                    timeText.setVisibility(View.GONE);
                }
            } else {
                plusLayout.setVisibility(View.GONE);
            }
        }
    }
}
