/*
 * Collects a user's name and ID number, checks the account's verification status, and drives face
 * verification through the injected presenter service. initView injects fields, binds views and
 * listeners, then loadQualifications asks the service for the audit status and VIP level, and
 * either adjusts the screen or leaves for another page. Tapping next runs submitVerify, a chain of
 * callbacks: qualification check, verify token, face UI, device code, then
 * FirstVerifyPresenter.uploadVerify. The presenter calls back onAuthSuccess or showResultError;
 * success checks the device code and fetches a secret key, which ends in finishVerify. The agreed
 * flag and the checkPhoto string are the state shared between the listeners and the submit chain.
 */
package com.ixvolio.faceverify.module.firstVerify;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.event.bus.EventManager;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.ScrollTextView;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.bean.VerifyTokenBean;
import com.ixvolio.faceverify.module.bgPhoto.BgPhotoActivity;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/faceVerify/firstActivity")
public class FirstVerifyActivity extends BaseMvpActivity<FirstVerifyPresenter> implements BaseView, View.OnClickListener {

    public ImageView returnButton;
    public TextView titleView;
    public ImageView titleLogo;
    public EditText nameInput;
    public EditText idNumberInput;
    public TextView nextButton;

    public ImageView agreementCheck;
    public TextView operaView;
    public TextView permissionView;
    public TextView hintView;
    public ImageView serviceIcon;
    public TextView failView;
    public TextView secondHintView;
    public ScrollTextView scrollText;
    public TextView idHintView;

    /**
     * Changed only by taps on agreementCheck; submitVerify refuses to go on while it is false.
     */
    public boolean agreed;//是否阅读并同意

    /**
     * Stays empty unless the qualification reply has describe_mode "2"; whatever it holds is sent
     * with the verify token request.
     */
    public String checkPhoto = "";//核验照片

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    @Autowired
    public boolean isIndulge;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_first;
    }

    @Override
    public void initView() {
        // Fills the @Autowired fields; loadQualifications below dereferences presenterService, so
        // injection has to run before it.
        Router.inject(this);
        mPresenter = new FirstVerifyPresenter(this);

        returnButton = findViewById(R.id.iv_return);
        titleView = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        nameInput = findViewById(R.id.et_name);
        idNumberInput = findViewById(R.id.et_idientity);
        nextButton = findViewById(R.id.tv_next);
        agreementCheck = findViewById(R.id.iv_agreement);
        operaView = findViewById(R.id.tv_opera);
        permissionView = findViewById(R.id.tv_permission);
        hintView = findViewById(R.id.tv_hint);
        serviceIcon = findViewById(R.id.iv_service);
        failView = findViewById(R.id.tv_fail);
        secondHintView = findViewById(R.id.tv_second_hint);
        scrollText = findViewById(R.id.tv_scroll);
        idHintView = findViewById(R.id.tv_idientity_hint);

        titleView.setText("填写证件信息");
        titleView.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);

        scrollText.setHorizontal(true);

        bindListeners();
        loadQualifications();
    }

    public final void bindListeners() {
        // Return and the agreement toggle use a 0 ms window, while the views that open pages or
        // start requests use 500 ms to drop repeated taps.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, agreementCheck}, 0, this);
        ClickUtils.applyGlobalDebouncing(new View[]{nextButton, operaView, permissionView, hintView, serviceIcon, failView}, 500, this);
        // Grows the touch area of the small checkbox by 20 dp, converted to pixels for the device.
        MyClickUtils.expandClickArea(agreementCheck, SizeUtils.dp2px(20f));
        //使链接文字可点击
        secondHintView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = new SpannableString("关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知");
        ClickableSpan clickImage = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(MyIntentUtils.startFCM());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.library_7c8aff));
                ds.setFakeBoldText(true);//加粗
            }
        };
        // The span runs from 0 to the text's length, so every character of the notice title opens
        // the intent from MyIntentUtils.startFCM.
        spannable.setSpan(clickImage, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends after whatever text the view already holds; the sentence appended next has no
        // span, so it is not clickable.
        secondHintView.append(spannable);
        SpannableString spannable1 = new SpannableString("》，为响应和支持未成年人健康游戏，ExampleGame将严格限制向未成年人提供网络游戏服务，包括但不限于登录或充值等服务。");
        secondHintView.append(spannable1);

        idNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The under-age hint shows only when the trimmed input is exactly 18 characters
                // and MyTimeUtils.isAdult returns false; at 17 characters, for example, it is
                // hidden without any age check.
                if (idNumberInput.getText().toString().trim().length() == 18) {

                    if (MyTimeUtils.isAdult(idNumberInput.getText().toString().trim())) {
                        idHintView.setVisibility(View.GONE);

                    } else {
                        idHintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    idHintView.setVisibility(View.GONE);
                }
            }
        });

    }

    public final void loadQualifications() {
        //获取认证状态
        presenterService.isQualifications((ResultCallback<ResultBean>) result -> {
            // A non-zero result code is ignored, leaving the form editable and the fail view
            // hidden.
            if (result.getResultCode() == 0) {
                QualifyBean bean = (QualifyBean) result.getData();
                // Only describe_mode "2" keeps the returned check photo for submitVerify; other
                // modes leave checkPhoto empty.
                if ("2".equals(bean.getDescribe_mode())) {
                    checkPhoto = bean.getCheck_photo();
                }
                // check_photo_status "1" reveals failView, whose tap opens BgPhotoActivity.
                if ("1".equals(bean.getCheck_photo_status())) {
                    failView.setVisibility(View.VISIBLE);
                }
                String auditStatus = bean.getAudit_status();
                // A null or unlisted audit status leaves the form as it is.
                if (auditStatus != null) {
                    if ("0".equals(auditStatus)) {//审核中，跳转审核页
                        Router.navigate("/faceVerify/review");
                        // This activity finishes after handing off to the review page, so going
                        // back does not return here.
                        finish();
                    } else if ("-1".equals(auditStatus)) {//驳回
                        // The rejection page opens over this one, which stays alive with its form
                        // still usable.
                        Router.build("/faceVerify/reject").withString("desc", bean.getReject_desc()).navigation();
                    } else if ("1".equals(auditStatus)) {//已通过 展示信息
                        nameInput.setText(bean.getRealname());
                        idNumberInput.setText(bean.getId_number());
                        nameInput.setEnabled(false);
                        idNumberInput.setEnabled(false);
                    } else if ("2".equals(auditStatus)) {//需要拍摄照片
                        Intent intent = new Intent(FirstVerifyActivity.this, BgPhotoActivity.class);
                        // Empty name and IdCard extras are sent, not the values in the form.
                        intent.putExtra("name", "");
                        intent.putExtra("IdCard", "");
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
        //获取vip等级
        presenterService.getCurrentUserBean((ResultCallback<ResultBean>) result -> {
            if (result.getResultCode() == 0) {
                UserBean bean = (UserBean) result.getData();
                // A level above 3 shows the service icon: level 4 shows it, level 3 hides it.
                if (bean.getVip_level() > 3) {
                    serviceIcon.setVisibility(View.VISIBLE);
                } else {
                    serviceIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击进入人脸识别页
     */
    public final void submitVerify() {
        // Checks run in order: agreement, then a non-empty trimmed name, then a non-empty trimmed
        // ID number; the first failure shows a toast and stops.
        if (agreed) {
            String name = nameInput.getText().toString().trim();
            String idNumber = idNumberInput.getText().toString().trim();

            if (name.isEmpty()) {
                MyToastUtils.showError("请输入姓名");
                return;
            }
            if (idNumber.isEmpty()) {
                MyToastUtils.showError("请输入姓名身份证号");
                return;
            }
            // Qualification is queried again before a token is requested; a non-zero code shows
            // the server message and ends the chain.
            presenterService.isQualifications((ResultCallback<ResultBean>) result2 -> {
                if (result2.getResultCode() != 0) {
                    MyToastUtils.showError(result2.getMsg());
                } else {
                    // Sends the name and ID read before the requests began, with checkPhoto as
                    // loadQualifications left it.
                    presenterService.getFirstVerifyToken(name, idNumber, checkPhoto, (ResultCallback<ResultBean>) result -> {
                        if (result.getResultCode() != 0) {
                            MyToastUtils.showError(result.getMsg());
                        } else {
                            // The token result is used twice: its verify token opens the face UI,
                            // and its biz id is uploaded once the face UI calls back and a device
                            // code is obtained.
                            presenterService.startToVerifyFaceUI(((VerifyTokenBean) result.getData()).getVerify_token(), (ResultCallback<String>) result1 -> presenterService.getDeviceCode((ResultCallback<ResultBean>) result12 -> {
                                if (result12.getResultCode() != 0) {
                                    // A device code failure is only logged; no upload happens and
                                    // the user sees no message.
                                    LogUtils.d("机器码异常");
                                } else {
                                    ((FirstVerifyPresenter) mPresenter).uploadVerify(((VerifyTokenBean) result.getData()).getBiz_id(),isIndulge,(String) result12.getData());
                                }
                            }));
                        }
                    });
                }
            });
        } else {
            MyToastUtils.showError("请阅读并同意《操作须知》与《授权声明》");
        }

    }

    public void finishVerify() {
        // Posts event "1000" with this activity before closing, for any subscriber registered with
        // EventManager.
        EventManager.getInstance().post("1000",this);
        finish();
    }

    public void onAuthSuccess() {
        MyToastUtils.showSuccess("认证成功");
        // Runs after a successful upload: device code, then a server check of it, then the secret
        // key fetch through the presenter.
        presenterService.getDeviceCode((ResultCallback<ResultBean>) result -> {
            if (result.getResultCode() != 0) {
                LogUtils.d("机器码异常");
            } else {
                presenterService.checkDeviceCode((String) result.getData(), (ResultCallback<ResultBean>) result1 -> {
                    if (result1.getResultCode() != 0) {
                        LogUtils.d("绑定机器码异常");
                    } else {
                        // The check reply carries a boolean; only true moves on to fetching the
                        // secret key with the same device code.
                        if((boolean)result1.getData()){
                            mPresenter.fetchSecretKey((String) result.getData());
                        }else{
                            LogUtils.d("绑定机器码异常");
                        }

                    }
                });
            }
        });
    }

    /**
     * The loading and error hooks of BaseView are no-ops here.
     */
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_next) {
            submitVerify();
        } else if (id == R.id.iv_agreement) {
            // Each tap flips agreed and swaps the checkbox icon to match.
            agreed = !agreed;
            if (agreed) {
                agreementCheck.setImageResource(R.drawable.library_icon_agreement_true);
            } else {
                agreementCheck.setImageResource(R.drawable.library_icon_agreement_false);
            }
        } else if (id == R.id.tv_opera) {//点击打开操作须知
            // Both documents are packaged HTML assets opened through
            // MyIntentUtils.createSchemeIntent with the "3" argument and the asset path as
            // "alias".
            Map<String, String> params = new HashMap<>();
            params.put("alias", "file:////android_asset/opera.html");
            startActivity(MyIntentUtils.createSchemeIntent(FirstVerifyActivity.this, "3", params));
        } else if (id == R.id.tv_permission) {//点击打开授权声明
            Map<String, String> params = new HashMap<>();
            params.put("alias", "file:////android_asset/permission.html");
            startActivity(MyIntentUtils.createSchemeIntent(FirstVerifyActivity.this, "3", params));
        } else if (id == R.id.tv_hint) {
            presenterService.startToCommunityDetailUI("120041");
        } else if (id == R.id.iv_service) {
            startActivity(MyIntentUtils.startServiceQQVip());
        } else if (id == R.id.tv_fail) {
            // Opens BgPhotoActivity with no extras, unlike the audit status "2" path, which passes
            // empty name and IdCard.
            ActivityUtils.startActivity(new Intent(this, BgPhotoActivity.class));
        }
    }

    public void showResultError(BaseResultModel baseResultModel) {
        // Only error codes 5 to 8 and 10 to 12 reveal failView; code 9, for example, changes
        // nothing here, though the presenter still shows the message as a toast.
        if (baseResultModel.getErrcode() == 5
                || baseResultModel.getErrcode() == 6
                || baseResultModel.getErrcode() == 7
                || baseResultModel.getErrcode() == 8
                || baseResultModel.getErrcode() == 10
                || baseResultModel.getErrcode() == 11
                || baseResultModel.getErrcode() == 12) {
            failView.setVisibility(View.VISIBLE);
        }
    }
}
