/*
 * Second registration screen: it takes the phone and SMS code from the launching intent, collects
 * an account, a password and a repeated password, and hands all five values to
 * RegisterStep02Presenter when the register button is clicked. initView finds the views and reads
 * the extras. It then binds text watchers, debounced click handling and a keyboard listener before
 * creating the presenter, which later calls back navigateToLogin or navigateToMain. The text
 * watchers keep the clear icons and the register button background in step with the fields, and
 * dispatchTouchEvent hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.ixvolio.login.module.register;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.utils.MyViewUtils;
import com.ixvolio.commonlibrary.utils.SoftKeyBoardListener;
import com.ixvolio.login.R;
import com.ixvolio.login.module.login.LoginActivity;

/**
 * 注册UI层
 */
public class RegisterStep02Activity extends BaseMvpActivity<RegisterStep02Presenter> implements BaseView, View.OnClickListener {
    /**
     * Both fields are overwritten in initView by getStringExtra, which gives null rather than this
     * empty default when the intent lacks the extra. They are passed unchanged to the presenter.
     */
    public String phone = "";// 手机号
    public String smsCode = "";// 验证码

    public ImageView returnIcon;
    public EditText passwordEdit;
    public EditText passwordAgainEdit;
    public EditText accountEdit;
    public Button registerButton;
    public ImageView passwordHideIcon ;
    public ImageView passwordAgainHideIcon;
    public ImageView deleteIcon ;
    public ImageView deleteAgainIcon;
    public TextView loginTextView ;
    public View separatorView;

    /**
     * Each flag starts false and is inverted after every tap on its eye icon. A tap while the flag
     * is false switches the field to visible text, so true means the text is currently shown.
     */
    public boolean isHidePassword = false;
    public boolean isHidePasswordAgain = false;

    /**
     * 获取用户触摸事件
     *
     * @param event 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so moves and releases in the same gesture do not try
        // to hide the keyboard again. The event always goes on to super so views still receive it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下触摸
            View v = getCurrentFocus();// 获取当前获取焦点的View
            // isTouchOutsideEditText returns true only for a non-null focused EditText, so v is
            // non-null whenever getWindowToken is reached.
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());// 隐藏键盘
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getContentView() {
        return R.layout.login_activity_register_step02;
    }

    @Override
    public void initView() {
        returnIcon = (ImageView) findViewById(R.id.iv_return);
        passwordEdit =(EditText) findViewById(R.id.et_password);
        accountEdit = (EditText) findViewById(R.id.et_account);
        registerButton =(Button) findViewById(R.id.btn_register);
        passwordAgainEdit = (EditText) findViewById(R.id.et_password_again);
        passwordHideIcon = (ImageView) findViewById(R.id.iv_passowrd_hide);
        passwordAgainHideIcon = (ImageView) findViewById(R.id.iv_passowrd_hide_again);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteAgainIcon = (ImageView) findViewById(R.id.iv_delete_again);
        loginTextView = (TextView) findViewById(R.id.tv_login);
        separatorView = findViewById(R.id.view);
        // The extras are read before the presenter is created, so register is always handed the
        // values from this intent.
        phone = getIntent().getStringExtra("phone") ;
        smsCode = getIntent().getStringExtra("smsCode");
        bindTextWatchers();
        bindClickListeners();
        registerKeyboardListener();
        // The presenter keeps this activity to call getString, bindAutoDispose and the two
        // navigate methods.
        mPresenter = new RegisterStep02Presenter(this);
    }
    /**
     * 绑定文本框监听器
     */
    public final void bindTextWatchers() {
        // Every edit in any of the three fields re-runs the same check, so the button style always
        // reflects the latest contents of all three.
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                refreshRegisterButton();
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the trimmed text: a field holding only spaces counts as
                // empty and hides the icon, though the spaces stay in the field.
                if (!passwordEdit.getText().toString().trim().isEmpty()) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
                refreshRegisterButton();
            }
        });
        passwordAgainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if (!passwordAgainEdit.getText().toString().trim().isEmpty()) {
                    deleteAgainIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteAgainIcon.setVisibility(View.GONE);
                }
                refreshRegisterButton();
            }
        });
    }
    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        // All seven views share this activity as their click handler, with a debounce duration of
        // 0 ms. onClick dispatches on the view id.
        ClickUtils.applyGlobalDebouncing(new View[]{returnIcon,registerButton,passwordHideIcon,
                passwordAgainHideIcon,deleteIcon,deleteAgainIcon,loginTextView},0,this);
    }
    /**
     * 检测所有数据输入后注册按钮的样式
     */
    public final void refreshRegisterButton() {
        // Only the background drawable changes. The button stays clickable whatever the result,
        // and the presenter runs its own checks. Each password field is checked on its own, so two
        // different but individually valid passwords still get the highlighted style.
        if (MyCheckUtils.isCheckAccount(MyViewUtils.getETText(accountEdit)) &&
                MyCheckUtils.isCheckPassword(MyViewUtils.getETText(passwordEdit)) && MyCheckUtils.isCheckPassword(MyViewUtils.getETText(passwordAgainEdit))) {
            registerButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_23);
        } else {
            registerButton.setBackgroundResource(R.drawable.library_shape_c0c3e1_23);
        }
    }
    /**
     * 软键盘监听器
     */
    public final void registerKeyboardListener() {
        // The separator is hidden while the listener reports the keyboard as shown and restored
        // when it reports it hidden. The reported height is not used.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                separatorView.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                separatorView.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * 跳转到登录UI
     */
    public void navigateToLogin(){
        // The presenter calls this when implicit login after registration returns a non-zero
        // result code. Finishing this screen keeps Back from returning to it.
        ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }
    /**
     * 跳转到主页面
     */
    public void navigateToMain() {
        // The presenter calls this when implicit login returns result code 0.
        Router.navigate("/app/main");
        finish();
    }
    /**
     * controls点击事件判断
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.iv_passowrd_hide) {
            if (isHidePassword) {
                // A tap while the flag is true masks the text again. A text variation only takes
                // effect when combined with TYPE_CLASS_TEXT.
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordHideIcon.setImageResource(R.drawable.library_icon_password_hide);
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordHideIcon.setImageResource(R.drawable.library_icon_password_show);
            }
            // Changing the input type can move the cursor, so the cursor is put back at the end of
            // the text before the flag flips.
            passwordEdit.setSelection(passwordEdit.getText().length());
            isHidePassword = !isHidePassword;
        } else if (id == R.id.iv_passowrd_hide_again) {
            if (isHidePasswordAgain) {
                passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordAgainHideIcon.setImageResource(R.drawable.library_icon_password_hide);
            } else {
                passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordAgainHideIcon.setImageResource(R.drawable.library_icon_password_show);
            }
            passwordAgainEdit.setSelection(passwordAgainEdit.getText().length());
            isHidePasswordAgain = !isHidePasswordAgain;
        } else if (id == R.id.iv_delete) {
            // Clearing the text fires the watcher, which hides this clear icon and refreshes the
            // button style.
            passwordEdit.setText("");
        } else if (id == R.id.iv_delete_again) {
            passwordAgainEdit.setText("");
        } else if (id == R.id.tv_login) {
            // Unlike navigateToLogin, this opens the login screen without finishing, so this
            // screen stays on the back stack.
            ActivityUtils.startActivity(LoginActivity.class);
        } else if (id == R.id.btn_register) {
            // The raw field text goes to the presenter in the order account, password, repeated
            // password, phone, code. Nothing here depends on refreshRegisterButton's result.
            mPresenter.register(MyViewUtils.getETText(accountEdit),MyViewUtils.getETText(passwordEdit)
                    ,MyViewUtils.getETText(passwordAgainEdit),phone,smsCode);
        }
    }
    /**
     * 设置状态栏
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // FLAG_TRANSLUCENT_STATUS is applied only from API 19 (KITKAT) on, so older devices keep
        // whatever the base setStatusBar set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 判断用户触摸位置是不是在EditText上
     *
     * @return true：触摸区域不在EditText上 false：触摸区域在EditText上
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The window coordinates of the view's top-left corner are compared with the event's
            // coordinates. The bounds are exclusive: with left 40 and width 200, right is 240, so
            // a touch at x 40 or x 240 counts as outside and hides the keyboard.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留焦点，不跟随用户输入状态隐藏键盘
                return false;
            } else {
                return true;
            }
        }
        // Hiding is never triggered when no view has focus or when the focused view is not an
        // EditText.
        return false;
    }
    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, is skipped rather than passed to
        // the input method manager.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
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
}
