/*
 * Drives the identity-confirmation screen, which holds two alternative panels. In firstPanel the
 * user agrees to the notices and starts face verification; in secondPanel the user uploads a
 * bare-head photo and an ID-in-hand photo. initView binds the views, wires the clicks, then calls
 * checkQualifications, whose reply fills the name and ID number and either picks a panel or moves
 * to the review or reject screen. Every server request goes through presenterService. Each
 * multi-step flow is a chain of nested callbacks, where a step starts only after the previous
 * reply has result code 0.
 */
package com.ixvolio.faceverify.module.secondVerify;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.event.bus.EventManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.api.BasicAlbumWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.ScrollTextView;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.dialog.UploadPhotoDialog;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.bean.VerifyTokenBean;
import com.ixvolio.faceverify.module.bgPhoto.ExamplesActivity;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondVerifyActivity extends BaseMvpActivity<SecondVerifyPresenter> implements BaseView, View.OnClickListener {

    /**
     * Set by the injector shown for this class. checkQualifications and every server-bound click
     * dereference it, so nothing may call them before Router.inject.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ImageView returnButton;
    public TextView titleText;
    public ImageView titleLogo;
    public TextView nameText;
    public TextView identityText;
    public ImageView agreementIcon;
    public TextView nextButton;
    public ImageView serviceIcon;
    public TextView operaText;
    public TextView permissionText;
    public TextView hintText;
    public TextView failText;
    /**
     * Starts false and is flipped only by the first panel's agreement icon. submitVerify refuses
     * to start its chain while it is false.
     */
    public boolean agreed;
    public TextView nextPhotoButton;

    public TextView examplesText;
    public TextView secondHintText;
    public ImageView firstPlusIcon;
    public ImageView secondPlusIcon;
    public RelativeLayout firstContainer;
    public RelativeLayout secondContainer;
    public ImageView firstCloseIcon;
    public ImageView secondCloseIcon;
    public ImageView examplesIcon;
    public ImageView agreementPhotoIcon;
    /**
     * Same toggle for the upload panel. The upload click checks it after both photo checks.
     */
    public boolean photoAgreed;
    public LinearLayout firstPanel;
    public LinearLayout secondPanel;
    public ImageView firstImage;
    public ImageView secondImage;
    public TextView operaPhotoText;
    /**
     * Only the first entry is shown, previewed and uploaded. The picker opens only while the list
     * is empty, and the close icon clears the list, so each selection adds at most one path.
     */
    public ArrayList<String> firstPhotoPaths = new ArrayList<>();
    public ArrayList<String> secondPhotoPaths = new ArrayList<>();
    /**
     * Filled just before the upload request and emptied when that chain ends, so its emptiness
     * decides whether a new upload tap proceeds.
     */
    public ArrayList<String> uploadPaths = new ArrayList<String>();
    public ScrollTextView scrollText;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_second;
    }

    @Override
    public void initView() {
        Router.inject(this);
        // Assigned directly here. submitVerify and onVerifySuccess cast mPresenter to
        // SecondVerifyPresenter, so it must stay that type.
        mPresenter = new SecondVerifyPresenter(this);
        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        nameText = findViewById(R.id.tv_name);
        identityText = findViewById(R.id.tv_idientity);
        agreementIcon = findViewById(R.id.iv_agreement);
        nextButton = findViewById(R.id.tv_next);
        serviceIcon = findViewById(R.id.iv_service);
        operaText = findViewById(R.id.tv_opera);
        permissionText = findViewById(R.id.tv_permission);
        hintText = findViewById(R.id.tv_hint);
        failText = findViewById(R.id.tv_fail);

        firstContainer = (RelativeLayout) findViewById(R.id.rl_first);
        secondContainer = (RelativeLayout) findViewById(R.id.rl_second);
        firstImage = (ImageView) findViewById(R.id.iv_first);
        secondImage = (ImageView) findViewById(R.id.iv_second);
        firstPlusIcon = (ImageView) findViewById(R.id.iv_first_plus);
        secondPlusIcon = (ImageView) findViewById(R.id.iv_second_plus);
        firstCloseIcon = (ImageView) findViewById(R.id.iv_first_close);
        secondCloseIcon = (ImageView) findViewById(R.id.iv_second_close);
        examplesText = (TextView) findViewById(R.id.tv_examples);
        examplesIcon = (ImageView) findViewById(R.id.iv_examples);
        agreementPhotoIcon = (ImageView) findViewById(R.id.iv_agreement_photo);
        nextPhotoButton = (TextView) findViewById(R.id.tv_next_photo);
        firstPanel = (LinearLayout) findViewById(R.id.ll_first);
        secondPanel = (LinearLayout) findViewById(R.id.ll_second);
        operaPhotoText = (TextView) findViewById(R.id.tv_opera_photo);
        secondHintText = (TextView) findViewById(R.id.tv_second_hint);
        scrollText = findViewById(R.id.tv_scroll);



        titleText.setVisibility(View.VISIBLE);
        titleText.setText("确认证件信息");
        titleLogo.setVisibility(View.GONE);
        scrollText.setHorizontal(true);
        setClickListeners();
        // Runs last, once the clickable views and text are ready. Until its reply arrives, the
        // panels keep the visibility the layout gives them.
        checkQualifications();
    }

    public final void setClickListeners() {
        // These toggles and photo controls use a 0 ms window, so taps are not throttled. The
        // upload button relies on the uploadPaths check instead.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, agreementIcon, firstContainer,
                secondContainer, firstCloseIcon, secondCloseIcon, examplesText, examplesIcon, agreementPhotoIcon, nextPhotoButton, operaPhotoText},
                0, this);
        // These start other screens or the verification chain. Taps repeated within 500 ms are
        // dropped, so a quick double tap on nextButton does not run submitVerify twice.
        ClickUtils.applyGlobalDebouncing(new View[]{nextButton, serviceIcon, operaText, permissionText, hintText}, 500, this);
        MyClickUtils.expandClickArea(agreementIcon, SizeUtils.dp2px(20.0F));
        // Without a LinkMovementMethod, the ClickableSpan appended below would draw but ignore
        // taps.
        secondHintText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString fcmString = new SpannableString("关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知");
        // The span covers the whole notice title, from index 0 to its length, and opens the intent
        // from MyIntentUtils.startFCM when tapped.
        fcmString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MyIntentUtils.startFCM());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.library_7c8aff));
                ds.setFakeBoldText(true);
            }
        }, 0, fcmString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended after whatever text the layout already holds, with the plain closing sentence
        // after it, so only the title is clickable. Calling this method again would append both
        // pieces a second time.
        secondHintText.append(fcmString);
        SpannableString fcmString2 = new SpannableString("》，为响应和支持未成年人健康游戏，GP对战平台将严格限制向未成年人提供网络游戏服务，包括但不限于登录或充值等服务。");
        secondHintText.append(fcmString2);
    }

    public final void checkQualifications() {
        // Only a result code of 0 is handled; any other reply changes nothing on screen.
        presenterService.isQualifications(bean -> {
            if (bean.getResultCode() == 0) {
                QualifyBean qualifyBean = (QualifyBean) bean.getData();
                String describeMode = qualifyBean.getDescribe_mode();
                // The name and ID number are shown only when realname is non-empty, and id_number
                // is then set without its own check.
                if (qualifyBean.getRealname() != null && !qualifyBean.getRealname().isEmpty()) {
                    nameText.setText(qualifyBean.getRealname());
                    identityText.setText(qualifyBean.getId_number());
                }
                // "2".equals also covers a null mode. Any value other than "2" falls to the else
                // branch and shows firstPanel, the face-verification path.
                if ("2".equals(describeMode)) {
                    firstPanel.setVisibility(View.GONE);
                    secondPanel.setVisibility(View.VISIBLE);
                    qualifyBean.getCheck_photo();
                    String auditStatus = qualifyBean.getAudit_status();
                    if (auditStatus != null) {
                        // Status "0" opens the review screen and finishes this one.
                        if ("0".equals(auditStatus)) {
                            Router.navigate("/faceVerify/review");
                            finish();
                        } else if ("-1".equals(auditStatus)) {
                            Router.build("/faceVerify/reject")
                                    .withString("desc", qualifyBean.getReject_desc())
                                    .withString("name", qualifyBean.getRealname())
                                    .withString("IdCard", qualifyBean.getId_number())
                                    .navigation();
                        } else if ("1".equals(auditStatus)) {
                            // Status "1" switches back to the face path. For example, mode "2"
                            // with status "1" ends with firstPanel visible and secondPanel gone.
                            firstPanel.setVisibility(View.VISIBLE);
                            secondPanel.setVisibility(View.GONE);
                        } else {
                            // Any other non-null status keeps secondPanel and shows the upload
                            // dialog, as a null status does below.
                            new UploadPhotoDialog(this).show();
                        }
                    } else {
                        new UploadPhotoDialog(this).show();
                    }
                } else {
                    firstPanel.setVisibility(View.VISIBLE);
                    secondPanel.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.iv_agreement) {
            agreed = !agreed;
            if (agreed) {
                agreementIcon.setImageResource(R.drawable.library_icon_agreement_true);
            } else {
                agreementIcon.setImageResource(R.drawable.library_icon_agreement_false);
            }
        } else if (id == R.id.tv_next) {
            submitVerify();
        } else if (id == R.id.iv_service) {
            startActivity(MyIntentUtils.startServiceQQVip());
        } else if (id == R.id.tv_opera) {
            Map<String, String> params = new HashMap<>();
            // Opens a local asset page through a scheme intent, with the page address in the
            // "alias" parameter and a type argument of "3". The permission and photo-notice clicks
            // reuse this pattern.
            String url = "file:////android_asset/opera.html";
            params.put("alias", url);
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", params));
        } else if (id == R.id.tv_permission) {
            Map<String, String> params = new HashMap<>();
            String url = "file:////android_asset/permission.html";
            params.put("alias", url);
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", params));
        } else if (id == R.id.tv_hint) {
            // Opens a community detail screen for a fixed id string.
            presenterService.startToCommunityDetailUI("120041");
        } else if (id == R.id.rl_first) {
            // An empty slot opens the single-image picker. A filled slot previews the chosen photo
            // instead, so replacing it requires the close icon first.
            if (firstPhotoPaths.isEmpty()) {
                BasicAlbumWrapper albumSelector = MyAlbumUtils.selectImages(this, new ArrayList<AlbumFile>(), 1);
                albumSelector.onResult(new Action<ArrayList<AlbumFile>>() {

                    @Override
                    public void onAction(ArrayList<AlbumFile> albumFiles) {
                        // An empty result adds nothing and the plus icon stays visible. Otherwise
                        // the first returned file is loaded with 4 dp rounded corners.
                        if (!albumFiles.isEmpty()) {
                            firstPhotoPaths.add(albumFiles.get(0).getPath());
                            MyImageUtils.loadCornerImage(SecondVerifyActivity.this, firstPhotoPaths.get(0), SizeUtils.dp2px(4.0F), firstImage);
                        }
                        // The icons follow the list after the update: the plus icon when it is
                        // empty, the close icon when a photo is present.
                        if (firstPhotoPaths.isEmpty()) {
                            firstPlusIcon.setVisibility(View.VISIBLE);
                            firstCloseIcon.setVisibility(View.GONE);
                        } else {
                            firstPlusIcon.setVisibility(View.GONE);
                            firstCloseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });
                ((ImageMultipleWrapper) albumSelector).start();
            } else {
                MyAlbumUtils.previewImages(this, firstPhotoPaths, 0);
            }
        } else if (id == R.id.rl_second) {
            if (secondPhotoPaths.isEmpty()) {
                BasicAlbumWrapper albumSelector = MyAlbumUtils.selectImages(this, new ArrayList<AlbumFile>(), 1);
                albumSelector.onResult(new Action<ArrayList<AlbumFile>>() {

                    @Override
                    public void onAction(ArrayList<AlbumFile> albumFiles) {
                        if (!albumFiles.isEmpty()) {
                            secondPhotoPaths.add(albumFiles.get(0).getPath());
                            MyImageUtils.loadCornerImage(SecondVerifyActivity.this, secondPhotoPaths.get(0), SizeUtils.dp2px(4.0F), secondImage);
                        }
                        if (secondPhotoPaths.isEmpty()) {
                            secondPlusIcon.setVisibility(View.VISIBLE);
                            secondCloseIcon.setVisibility(View.GONE);
                        } else {
                            secondPlusIcon.setVisibility(View.GONE);
                            secondCloseIcon.setVisibility(View.VISIBLE);
                        }
                    }
                });
                ((ImageMultipleWrapper) albumSelector).start();
            } else {
                MyAlbumUtils.previewImages(this, secondPhotoPaths, 0);
            }
        } else if (id == R.id.iv_first_close) {
            // Clearing the list returns the slot to its empty state, so the next tap on the
            // container opens the picker again.
            firstPhotoPaths.clear();
            firstImage.setImageResource(0);
            firstPlusIcon.setVisibility(View.VISIBLE);
            firstCloseIcon.setVisibility(View.GONE);
        } else if (id == R.id.iv_second_close) {
            secondPhotoPaths.clear();
            secondImage.setImageResource(0);
            secondPlusIcon.setVisibility(View.VISIBLE);
            secondCloseIcon.setVisibility(View.GONE);
        } else if (id == R.id.tv_examples || id == R.id.iv_examples) {
            ActivityUtils.startActivity(ExamplesActivity.class);
        } else if (id == R.id.iv_agreement_photo) {
            photoAgreed = !photoAgreed;
            if (photoAgreed) {
                agreementPhotoIcon.setImageResource(R.drawable.library_icon_agreement_true);
            } else {
                agreementPhotoIcon.setImageResource(R.drawable.library_icon_agreement_false);
            }
        } else if (id == R.id.tv_next_photo) {
            // An upload is still in flight while uploadPaths holds entries.
            if (!uploadPaths.isEmpty()) {
                return;
            }
            // Checks run in order: bare-head photo, ID-in-hand photo, then the notice toggle. Only
            // the first failing check shows its toast.
            if (firstPhotoPaths.isEmpty()) {
                MyToastUtils.showError("请上传免冠近照");
                uploadPaths.clear();
                return;
            }
            if (secondPhotoPaths.isEmpty()) {
                MyToastUtils.showError("请上传手持证件照片");
                uploadPaths.clear();
                return;
            }
            if (!photoAgreed) {
                MyToastUtils.showError("请阅读操作须知");
                uploadPaths.clear();
                return;
            }
            showLoading();
            // Index 0 holds the bare-head photo and index 1 the ID-in-hand photo.
            // uploadVerifyPhoto receives the list in this order.
            uploadPaths.add(firstPhotoPaths.get(0));
            uploadPaths.add(secondPhotoPaths.get(0));
            presenterService.uploadVerifyPhoto(uploadPaths, (ResultCallback<ResultBean>) bean -> {
                // Cleared once the chain ends, so a retry after failure starts from an empty list.
                if (bean.getResultCode() != 0) {
                    uploadPaths.clear();
                    MyToastUtils.showError(bean.getMsg());
                    hideLoading();
                } else {
                    LogUtils.d("图片上传成功");
                    // The reply data is cast to a list of strings and must hold at least two
                    // entries. Entry 1 becomes postPhotoInfo's first argument and entry 0 its
                    // second, followed by the trimmed name and ID number shown on screen.
                    List<String> pathList = (List<String>) bean.getData();
                    presenterService.postPhotoInfo(pathList.get(1), pathList.get(0),
                            nameText.getText().toString().trim(), identityText.getText().toString().trim(), (ResultCallback<ResultBean>) postBean -> {
                                // Cleared before the result is checked, so both success and
                                // failure allow the upload button again.
                                uploadPaths.clear();
                                hideLoading();
                                if (postBean.getResultCode() != 0) {
                                    MyToastUtils.showError(postBean.getMsg());
                                } else {
                                    MyToastUtils.showSuccess(postBean.getMsg());
                                    Router.navigate("/faceVerify/review");
                                    finish();
                                }
                            });
                }
            });
        } else if (id == R.id.tv_opera_photo) {
            Map<String, String> params = new HashMap<>();
            // Same scheme-intent pattern as the local notices, but with a remote page address.
            String url = "https://csgo.gameplatform.example/page/operat_notice";
            params.put("alias", url);
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", params));
        }
    }

    /**
     * Runs four steps, each started inside the previous callback: the qualification check, the
     * device code, the second-verify token, then the face-verification screen. The face screen's
     * callback passes the token's biz id and the device code to the presenter. A failed device
     * code goes to the verify-fail screen, while the other failures only toast the server message.
     */
    public final void submitVerify() {
        if (agreed) {
            presenterService.isQualifications(bean -> {
                if (bean.getResultCode() != 0) {
                    MyToastUtils.showError(bean.getMsg());
                } else {
                    presenterService.getDeviceCode(bean1 -> {
                        if (bean1.getResultCode() != 0) {
                            presenterService.startToVerifyFailUI();
                        } else {
                            // The device code string is sent with the token request and stays in
                            // bean1 for the last step.
                            presenterService.getSecondVerifyToken((String) bean1.getData(), (ResultCallback<ResultBean>) bean2 -> {
                                if (bean2.getResultCode() != 0) {
                                    MyToastUtils.showError(bean2.getMsg());
                                } else {
                                    // The verify token starts the face screen. The string its
                                    // callback receives is ignored; biz_id and the same device
                                    // code go to SecondVerifyPresenter.submitVerify.
                                    presenterService.startToVerifyFaceUI(((VerifyTokenBean) bean2.getData()).getVerify_token(), s -> {
                                        ((SecondVerifyPresenter) mPresenter).submitVerify(((VerifyTokenBean) bean2.getData()).getBiz_id(), (String) bean1.getData());
                                    });
                                }
                            });
                        }
                    });
                }
            });
        } else {
            MyToastUtils.showError("请阅读并同意《操作须知》与《授权声明》");
        }
    }

    /**
     * 实名认证成功
     */
    public void onVerifySuccess() {
        // Shows the success toast, then binds the device. It fetches the device code and checks
        // it, and asks the presenter to fetch the secret key with that code only when the check
        // reply has code 0 and data true. Every failure is only logged, so the user sees no error.
        MyToastUtils.showSuccess("认证成功");
        // 绑定机器码
        presenterService.getDeviceCode(bean -> {
            if (bean.getResultCode() != 0) {
                LogUtils.d("机器码异常");
            } else {
                presenterService.checkDeviceCode((String) bean.getData(), bean2 -> {
                    if (bean2.getResultCode() != 0) {
                        LogUtils.d("绑定机器码异常");
                    } else {
                        if (((Boolean) bean2.getData())) {
                            ((SecondVerifyPresenter) mPresenter).fetchSecretKey((String) bean.getData());
                        } else {
                            LogUtils.d("绑定机器码异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts event code "1000" with this activity as its payload, then finishes.
     */
    public void postCodeAndFinish() {
        EventManager.getInstance().post("1000", this);
        finish();
    }

    /**
     * Reveals failText only for error codes 5, 6, 7, 8, 11 and 12. Other codes leave it unchanged,
     * and nothing in this class hides it again.
     */
    public void showErrorByCode(BaseResultModel model) {
        if (model.getErrcode() == 5 || model.getErrcode() == 6 || model.getErrcode() == 7 || model.getErrcode() == 8 || model.getErrcode() == 11 || model.getErrcode() == 12) {
            failText.setVisibility(View.VISIBLE);
        }
    }
}
