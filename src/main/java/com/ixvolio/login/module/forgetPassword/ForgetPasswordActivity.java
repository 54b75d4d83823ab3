/*
 * Password-reset screen where the user enters a phone number, an SMS code and a new password
 * twice, and ForgetPresenter validates and sends them. Every text change and every checkbox change
 * re-runs okButton, which only swaps the confirm button's background between a gradient and a grey
 * shape. The button stays clickable, and the presenter repeats the checks. A successful SMS
 * request calls back into sendSmsCodeSuccess, which starts a countdown that keeps the send button
 * disabled until it completes. The screen also toggles password visibility, clears either password
 * field, opens the agreement pages, hides a bottom view while the keyboard is up, and hides the
 * keyboard on taps outside the focused field.
 */
package com.ixvolio.login.module.forgetPassword;

import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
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

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyRxUtils;
import com.ixvolio.commonlibrary.utils.MyViewUtils;
import com.ixvolio.commonlibrary.utils.SoftKeyBoardListener;
import com.ixvolio.login.R;
import com.ixvolio.login.module.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPresenter> implements BaseView, View.OnClickListener {

    public ImageView iv_return, iv_passowrd_hide, iv_passowrd_hide_again,
            iv_delete, iv_delete_again;
    public TextView tv_login, tv_send_sms_code, tv_agreement_service, tv_agreement_protect;
    public EditText et_phone_num, et_sms_code, et_password, et_password_again;
    public CheckBox cb_check_agree;
    public Button btn_ok;
    /**
     * Bottom area that is hidden while the soft keyboard is shown and restored when the keyboard
     * closes.
     */
    public View view;

    /**
     * Passed to MyRxUtils.countDown in enableSend; nothing here changes it, so every countdown
     * uses the same length.
     */
    public int index = 60;//倒计时60s，可根据需要设置,非静态（static）变量
    /**
     * True while the first password field shows plain text; starts false, so the first tap
     * switches the field to visible text.
     */
    public boolean passowrd_sign;
    /**
     * Same flag for the repeat-password field.
     */
    public boolean passowrd_again_sign;

    @Override
    public int getContentView() {
        return R.layout.login_activity_forget_password;
    }

    @Override
    public void initView() {
        mPresenter = new ForgetPresenter(this);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        ImageView iv_logo_title = (ImageView) findViewById(R.id.iv_logo_title);
        ImageView iv_logo_content = (ImageView) findViewById(R.id.iv_logo_content);
        iv_passowrd_hide = (ImageView) findViewById(R.id.iv_passowrd_hide);
        iv_passowrd_hide_again = (ImageView) findViewById(R.id.iv_passowrd_hide_again);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete_again = (ImageView) findViewById(R.id.iv_delete_again);

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_send_sms_code = (TextView) findViewById(R.id.tv_send_sms_code);
        tv_agreement_service = (TextView) findViewById(R.id.tv_agreement_service);
        tv_agreement_protect = (TextView) findViewById(R.id.tv_agreement_protect);

        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_sms_code = (EditText) findViewById(R.id.et_sms_code);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password_again = (EditText) findViewById(R.id.et_password_again);

        btn_ok = (Button) findViewById(R.id.btn_ok);

        cb_check_agree = (CheckBox) findViewById(R.id.cb_check_agree);

        view = findViewById(R.id.view);

        // A click on any of these views within 500 ms of the last debounced click is dropped,
        // which keeps quick repeated taps from firing several SMS or reset requests.
        ClickUtils.applyGlobalDebouncing(new View[]{iv_return, tv_login, btn_ok, tv_send_sms_code, iv_passowrd_hide, iv_passowrd_hide_again, tv_agreement_service,
                tv_agreement_protect, iv_delete, iv_delete_again}, 500, this);

        /*************************监听输入框状态***********************/
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes to the phone and code fields only re-evaluate the confirm button's look.
                okButton();
            }
        });

        et_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                okButton();
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the trimmed text is non-empty, so a field that
                // holds only spaces keeps it hidden.
                if (!et_password.getText().toString().trim().isEmpty()) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
                okButton();
            }
        });

        et_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_password_again.getText().toString().trim().isEmpty()) {
                    iv_delete_again.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_again.setVisibility(View.GONE);
                }
                okButton();
            }
        });


        // okButton also runs again whenever the agreement checkbox changes.
        cb_check_agree.setOnCheckedChangeListener((buttonView, isChecked) -> okButton());
        //监听软键盘弹起收起
        softkeyBoardListener();
    }

    //换成倒计时
    public void enableSend() {
        // The last callback runs on subscribe and disables the send button as soon as the
        // countdown starts. The completion callback re-enables it and restores the label, so one
        // SMS request can be started per countdown. Each emitted value is shown in grey with an
        // "s" suffix.
        MyRxUtils.countDown(index)
                .as(bindAutoDispose())
                .subscribe(aLong -> {
                    tv_send_sms_code.setText(aLong + "s");
                    tv_send_sms_code.setTextColor(getResources().getColor(R.color.library_a1a0b5));
                }, throwable -> onError(throwable), () -> {
                    tv_send_sms_code.setEnabled(true);
                    tv_send_sms_code.setText("获取验证码");
                    tv_send_sms_code.setTextColor(getResources().getColorStateList(R.drawable.library_select_7c8aff_cbceed));
                }, disposable -> tv_send_sms_code.setEnabled(false));

    }

    //根据输入切换确定按钮背景
    public final void okButton() {
        // Active style only when all five checks pass: a valid phone, a valid code, both passwords
        // valid, and the two passwords equal; the checkbox state is not part of this test.
        if (MyCheckUtils.isCheckPhoneNum(MyViewUtils.getETText(et_phone_num)) &&
                MyCheckUtils.isCheckSmsCode(MyViewUtils.getETText(et_sms_code)) &&
                MyCheckUtils.isCheckPassword(MyViewUtils.getETText(et_password)) &&
                MyCheckUtils.isCheckPassword(MyViewUtils.getETText(et_password_again)) &&
                MyCheckUtils.isCheckPasswordEqual(MyViewUtils.getETText(et_password), MyViewUtils.getETText(et_password_again))) {
            btn_ok.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_23);
        } else {
            btn_ok.setBackgroundResource(R.drawable.library_shape_c0c3e1_23);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_login) {
            // Opens the login screen without finishing this one.
            ActivityUtils.startActivity(LoginActivity.class);
        } else if (id == R.id.tv_send_sms_code) {
            // The presenter validates the number and, only on server success, calls
            // sendSmsCodeSuccess to start the countdown.
            mPresenter.sendSmsCode(MyViewUtils.getETText(et_phone_num));
        } else if (id == R.id.btn_ok) {
            // Sends the raw field text. The presenter checks each value in turn and shows the
            // first failure as a toast.
            mPresenter.resetPassword(
                    MyViewUtils.getETText(et_phone_num),
                    MyViewUtils.getETText(et_sms_code),
                    MyViewUtils.getETText(et_password),
                    MyViewUtils.getETText(et_password_again));
        } else if (id == R.id.iv_passowrd_hide) {
            // passowrd_sign true means the text is currently visible, so this tap masks it again;
            // otherwise it reveals the text.
            if (passowrd_sign == true) {
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                iv_passowrd_hide.setImageResource(R.drawable.library_icon_password_hide);
            } else {
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                iv_passowrd_hide.setImageResource(R.drawable.library_icon_password_show);
            }
            // Puts the cursor back at the end of the text after the input type change.
            et_password.setSelection(et_password.getText().length());
            passowrd_sign = !passowrd_sign;
        } else if (id == R.id.iv_passowrd_hide_again) {
            if (passowrd_again_sign == true) {
                et_password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                iv_passowrd_hide_again.setImageResource(R.drawable.library_icon_password_hide);
            } else {
                et_password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                iv_passowrd_hide_again.setImageResource(R.drawable.library_icon_password_show);
            }
            et_password_again.setSelection(et_password_again.getText().length());
            passowrd_again_sign = !passowrd_again_sign;
        } else if (id == R.id.tv_agreement_service) {
            Map<String, String> level = new HashMap<>();
            level.put("alias", "https://www.site.example/page/service");
            // Opens the service agreement page through a scheme intent built by MyIntentUtils,
            // with the page address under the "alias" key.
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", level));
        } else if (id == R.id.tv_agreement_protect) {
            Map<String, String> level = new HashMap<>();
            level.put("alias", "https://www.site.example/page/privacy");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", level));
        } else if (id == R.id.iv_delete) {
            // Clearing the text fires the watcher above, which hides this icon and re-runs
            // okButton.
            et_password.setText("");
        } else if (id == R.id.iv_delete_again) {
            et_password_again.setText("");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void closePage() {
        finish();
    }

    /**
     * Called by ForgetPresenter only after the server accepts the SMS request, so a failed request
     * never starts the countdown.
     */
    public void sendSmsCodeSuccess() {
        enableSend();
    }

    public final void softkeyBoardListener() {
        // Each keyboard show or hide event toggles the bottom view; the reported height is not
        // used.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键都弹起
                view.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();

        // Makes the status bar translucent on API 19 and later, after the base class has applied
        // its own status bar setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 点击编辑框空白处隐藏键盘
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger going down is checked, so moves and lifts inside a gesture never hide the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard does not swallow the tap.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its box, with
     * the edges counted as outside. Example: a field at left 40 and top 300 that is 600 wide and
     * 120 high spans x 40 to 640 and y 300 to 420. A touch at (100, 450) fails y < 420 and returns
     * true, while (100, 350) returns false. Any other focused view, or none, returns false.
     */
    public final boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public final void hideSoftInput(IBinder token) {
        // With no window token there is no window to hide the keyboard from, so nothing is done.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
