/*
 * Runs the first registration step: phone number, SMS code and agreement, with a resend countdown
 * on the send-code text. initView binds the views, debounces clicks into onClick, installs the
 * text, checkbox and keyboard listeners, and then creates RegisterPresenter. Send-code and
 * register taps go to the presenter. The presenter calls startCountdown once a code is sent and
 * opens RegisterStep02Activity once the code is confirmed. Touch-outside keyboard hiding and the
 * review view work as on the login screen.
 */
package com.ixvolio.login.module.register;

import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyRxUtils;
import com.ixvolio.commonlibrary.utils.MyViewUtils;
import com.ixvolio.commonlibrary.utils.SoftKeyBoardListener;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.module.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements View.OnClickListener, BaseView {
    public ImageView returnIcon;
    public TextView loginText;
    public CheckBox agreeCheckBox;
    public EditText phoneInput;
    public EditText smsCodeInput;
    public EditText passwordInput;
    public TextView sendCodeText;
    public Button registerButton;
    public TextView privacyAgreementText;//隐私协议
    public TextView serviceAgreementText;//服务协议
    public TextView readText;
    public TextView protectHintText;
    /**
     * Set by the RegisterActivity injector to the object the router returns for
     * "/presenter/service".
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Length passed to MyRxUtils.countDown. It is never decremented here; each displayed value
     * comes from the stream.
     */
    public int countdown = 60;
    /**
     * Set GONE while the soft keyboard is shown and VISIBLE when it hides, through getReview.
     */
    public View review;

    /**
     * Static accessor the anonymous keyboard listener uses to reach review on this activity.
     */
    public static View getReview(RegisterActivity registerActivity) {
        return registerActivity.review;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so moving or lifting a finger never hides the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null focus or a focused non-EditText makes isTouchOutside return false, so v is
            // used only when it is a focused EditText.
            if (isTouchOutside(v, event)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        // The event is always passed on, so the touched view still handles the press.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public int getContentView() {
        return R.layout.login_activity_register;
    }

    @Override
    public void initView() {
        Router.inject(this);
        returnIcon = (ImageView) findViewById(R.id.iv_return);
        ImageView logoTitleIcon = (ImageView) findViewById(R.id.iv_logo_title);
        ImageView logoContentIcon = (ImageView) findViewById(R.id.iv_logo_content);
        loginText = (TextView) findViewById(R.id.tv_login);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_check_agree);
        sendCodeText = (TextView) findViewById(R.id.tv_send_sms_code);
        registerButton = (Button) findViewById(R.id.btn_register);

        phoneInput = (EditText) findViewById(R.id.et_account);
        smsCodeInput = (EditText) findViewById(R.id.et_sms_code);
        passwordInput = (EditText) findViewById(R.id.et_password);

        privacyAgreementText = (TextView) findViewById(R.id.tv_agreement_protect);
        serviceAgreementText = (TextView) findViewById(R.id.tv_agreement_service);
        readText = (TextView) findViewById(R.id.tv_read);
        review = findViewById(R.id.view);


        protectHintText = findViewById(R.id.tv_protect_hint);

        // Uses a 1000 ms global debounce window, twice the login screen's, which also limits
        // repeated sendCodeText taps before startCountdown disables it.
        ClickUtils.applyGlobalDebouncing(new View[]{
                protectHintText,
                returnIcon,
                loginText,
                registerButton,
                sendCodeText,
                privacyAgreementText,
                serviceAgreementText,
                readText}, 1000, this);

        initEditInputListener();
        // Reruns the button check on every toggle, including toggles made through readText.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            refreshRegisterButton();

        });
        initViewListener();
        // Created last. onClick, the only user of mPresenter here, cannot run until initView
        // returns.
        mPresenter = new RegisterPresenter(this);
    }

    /**
     * RegisterPresenter calls this when the SMS request succeeds. The fourth callback
     * (onSubscribe) disables sendCodeText before the first tick. Each value is shown with an "s"
     * suffix in gray; for example, a tick of 59 shows "59s". On completion the text is enabled
     * again with its label and color selector. Errors go to onError.
     */
    public void startCountdown() {
        MyRxUtils.countDown(countdown)
                .as(bindAutoDispose())
                .subscribe(aLong -> {
                    sendCodeText.setText(aLong + "s");
                    sendCodeText.setTextColor(getResources().getColor(R.color.library_a1a0b5));
                }, throwable -> {
                    onError(throwable);

                }, () -> {
                    sendCodeText.setEnabled(true);
                    sendCodeText.setText("获取验证码");
                    sendCodeText.setTextColor(getResources().getColorStateList(R.drawable.library_select_7c8aff_cbceed));
                }, disposable -> {
                    sendCodeText.setEnabled(false);
                });
    }

    /**
     * All three fields refresh the register button after each edit; only the afterTextChanged
     * callbacks do anything.
     */
    public final void initEditInputListener() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRegisterButton();

            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRegisterButton();

            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRegisterButton();
            }
        });

    }

    /**
     * Shows the gray background unless the phone passes isCheckPhoneNum, the code passes
     * isCheckSmsCode and the box is checked. The button stays clickable either way.
     */
    public void refreshRegisterButton() {
        if (!MyCheckUtils.isCheckPhoneNum(MyViewUtils.getETText(phoneInput))
                || !MyCheckUtils.isCheckSmsCode(MyViewUtils.getETText(smsCodeInput))
                || !agreeCheckBox.isChecked()) {
            registerButton.setBackgroundResource(R.drawable.library_shape_c0c3e1_23);
        } else {
            registerButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_23);

        }

    }

    /**
     * Hides review while the soft keyboard is open and shows it again once the keyboard closes.
     * The height is ignored.
     */
    public final void initViewListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                getReview(RegisterActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                getReview(RegisterActivity.this).setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Dispatches by view id. Only the debounced views from initView reach this method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();

        } else if (id == R.id.tv_login) {
            ActivityUtils.startActivity(LoginActivity.class);

        } else if (id == R.id.tv_send_sms_code) {
            // The presenter validates the number. The countdown starts only after the server
            // confirms the send.
            mPresenter.sendSmsCode(MyViewUtils.getETText(phoneInput));

        } else if (id == R.id.btn_register) {
            // The agreement is checked here because the gray button can still be tapped. The
            // presenter validates the phone and code.
            if (agreeCheckBox.isChecked()) {
                mPresenter.register(MyViewUtils.getETText(phoneInput), MyViewUtils.getETText(smsCodeInput));

            } else {
                MyToastUtils.showError(getString(R.string.login_error_agreement));
            }

        } else if (id == R.id.tv_agreement_protect) {
            // Unlike tv_protect_hint, these two links put only alias into the scheme parameters.
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/privacy");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", mapParams));

        } else if (id == R.id.tv_agreement_service) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/service");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", mapParams));


        } else if (id == R.id.tv_read) {
            // Toggling the box fires its listener and refreshes the register button.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());

        } else if (id == R.id.tv_protect_hint) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/privacyguidelines");
            mapParams.put("isHideShare", "true");
            // Builds and starts the intent through the top activity rather than this one, and also
            // passes isHideShare.
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(), "3", mapParams));

        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // FLAG_TRANSLUCENT_STATUS is available only from API 19, so it is added on those versions
        // after the base class's status bar setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Strict comparisons against the window-coordinate bounds, so an edge touch counts as outside.
     * For example, a field at (40, 300) sized 600x120: a touch at (100, 350) gives false, and a
     * touch at (100, 100) gives true.
     */
    public final boolean isTouchOutside(View view, MotionEvent event) {
        if (null != view && view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        // Nothing is done without a window token. HIDE_NOT_ALWAYS leaves a keyboard that was shown
        // with SHOW_FORCED open.
        if (null != token) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receives countdown errors from startCountdown. The body is empty, so they have no visible
     * effect here.
     */
    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
