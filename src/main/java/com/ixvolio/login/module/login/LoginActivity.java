/*
 * Shows the account-and-password login screen and hands the login itself to LoginPresenter.
 * initView binds the views, sends debounced clicks to onClick, and installs the text, checkbox and
 * soft keyboard listeners. Every edit or checkbox change reruns refreshLoginButton, which only
 * changes the button's background; LoginPresenter.login checks the inputs again. The presenter
 * calls onLoginSuccess once the server accepts the credentials and the user data is saved.
 * dispatchTouchEvent hides the keyboard when a press lands outside the focused EditText, and the
 * keyboard listener hides the review view while the keyboard is open.
 */
package com.ixvolio.login.module.login;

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

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.event.bus.EventManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyViewUtils;
import com.ixvolio.commonlibrary.utils.SoftKeyBoardListener;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.module.forgetPassword.ForgetPasswordActivity;
import com.ixvolio.login.module.register.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered under the router path "/login/ui", so other modules can open this screen by path
 * without referring to the class.
 */
@Route(path = "/login/ui")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnClickListener, BaseView {

    public ImageView returnIcon;
    public TextView registerText;
    public TextView forgetPasswordText;
    public TextView serviceAgreementText;
    public TextView privacyAgreementText;
    public EditText accountInput;
    public EditText passwordInput;
    public Button loginButton;
    public TextView protectHintText;
    public CheckBox agreeCheckBox;
    public ImageView passwordToggleIcon;
    public TextView readText;

    /**
     * Flipped on each tap of passwordToggleIcon. While false, the next tap switches the field to
     * visible text; while true, it masks the field again. It starts false, so the first tap shows
     * the password.
     */
    public boolean isHidePassword = false;
    /**
     * Visible while the soft keyboard is hidden and set GONE while it is shown, through getReview
     * from the listener in initViewListener.
     */
    public View  review;

    /**
     * Static entry point that reruns refreshLoginButton on the given activity and does nothing
     * else.
     */
    public static void refreshLoginButtonOf(LoginActivity loginActivity) {
        loginActivity.refreshLoginButton();
    }

    /**
     * Static accessor the anonymous keyboard listener uses to reach review on this activity.
     */
    public static View getReview(LoginActivity loginActivity) {
        return loginActivity.review;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is tested, so a drag or release that leaves the field does not
        // hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may return null, but isTouchOutside returns false for null or for
            // any non-EditText, so v is dereferenced only when it is a focused EditText.
            if (isTouchOutside(v, event)) {
                IBinder token = v.getWindowToken();
                hideKeyboard(token);
            }
        }
        // The event is always passed on, so the touched view still receives the press after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        Router.inject(this);
        // The presenter must exist before any click arrives, because the login branch of onClick
        // calls mPresenter.login.
        mPresenter = new LoginPresenter(this);
        returnIcon = (ImageView) findViewById(R.id.iv_return);
        ImageView logoTitleIcon = (ImageView) findViewById(R.id.iv_logo_title);
        ImageView logoContentIcon = (ImageView) findViewById(R.id.iv_logo_content);
        registerText = (TextView) findViewById(R.id.tv_register);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_passowrd);
        serviceAgreementText = (TextView) findViewById(R.id.tv_agreement_service);
        privacyAgreementText = (TextView) findViewById(R.id.tv_agreement_protect);
        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_check_agree);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_passowrd_hide);
        readText = (TextView) findViewById(R.id.tv_read);
        review = findViewById(R.id.view);
        protectHintText = findViewById(R.id.tv_protect_hint);


        // Clicks on these views go to onClick through a global debounce: a click within 500 ms of
        // an earlier debounced click is dropped.
        ClickUtils.applyGlobalDebouncing(new View[]{
                returnIcon,
                registerText,
                forgetPasswordText,
                passwordToggleIcon,
                loginButton,
                serviceAgreementText,
                privacyAgreementText,
                readText,
                protectHintText}, 500, this);
        // No initial refreshLoginButton call is made, so the login button keeps its layout
        // background until the first edit or checkbox change.
        initEditInputListener();
        initCheckAgree();
        initViewListener();
    }

    public final void initCheckAgree() {
        // Runs on every toggle, including toggles made by tapping readText in onClick.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            refreshLoginButton();
        });
    }

    /**
     * Both watchers use afterTextChanged, so the check reads the field's final text after each
     * edit; the other two callbacks do nothing.
     */
    public final void initEditInputListener() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               refreshLoginButton();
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
               refreshLoginButton();
            }
        });
    }

    /**
     * Shows the gray background unless the account passes isCheckAccount, the password passes
     * isCheckPassword and the box is checked. Only the appearance changes: the button stays
     * clickable either way.
     */
    public final void refreshLoginButton() {
        if (!MyCheckUtils.isCheckAccount(MyViewUtils.getETText(accountInput))
                || !MyCheckUtils.isCheckPassword(MyViewUtils.getETText(passwordInput))
                || !agreeCheckBox.isChecked()
        ) {
            loginButton.setBackgroundResource(R.drawable.library_shape_c0c3e1_23);
        } else {
            loginButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_23);
        }
    }

    /**
     * Hides review while the soft keyboard is up and shows it again when the keyboard closes. The
     * height argument is not used.
     */
    public final void initViewListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                getReview(LoginActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                getReview(LoginActivity.this).setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * LoginPresenter calls this after a successful response and saveInfo. It opens the "/app/main"
     * route, posts "1000" with this activity on EventManager, and then finishes, so Back does not
     * return to the login screen.
     */
    public void onLoginSuccess() {
        Router.navigate("/app/main");
        EventManager.getInstance().post("1000", this);
        finish();

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Dispatches by view id. Only views registered in applyGlobalDebouncing reach this method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();

        } else if (id == R.id.tv_register) {
            ActivityUtils.startActivity(RegisterActivity.class);

        } else if (id == R.id.tv_forget_passowrd) {
            ActivityUtils.startActivity(ForgetPasswordActivity.class);

        } else if (id == R.id.btn_login) {
            // The agreement is checked here because the gray button can still be tapped. The
            // account and password checks happen in LoginPresenter.login.
            if (agreeCheckBox.isChecked()) {
                mPresenter.login(MyViewUtils.getETText(accountInput), MyViewUtils.getETText(passwordInput));
            } else {
                MyToastUtils.showError(getString(R.string.login_error_agreement));
            }

        } else if (id == R.id.tv_agreement_service) {
            // Opens the service agreement page through createSchemeIntent, passing an alias page
            // address and isHideShare set to "true".
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/service");
            mapParams.put("isHideShare", "true");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", mapParams));

        } else if (id == R.id.tv_agreement_protect) {
            // Same as the service link, but with the privacy page as the alias.
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/privacy");
            mapParams.put("isHideShare", "true");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", mapParams));

        } else if (id == R.id.iv_passowrd_hide) {
            // Picks the next state from isHidePassword and sets the matching input type and toggle
            // icon.
            if (isHidePassword) {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordToggleIcon.setImageResource(R.drawable.library_icon_password_hide);

            } else {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordToggleIcon.setImageResource(R.drawable.library_icon_password_show);
            }

            // Moves the cursor back after the last character once the input type changes. For
            // example, with 8 characters typed the selection goes to index 8.
            passwordInput.setSelection(passwordInput.getText().length());
            // Flipped after the input type is applied, so the field always matches the branch just
            // taken.
            isHidePassword = !isHidePassword;

        } else if (id == R.id.tv_read) {

            // Toggles the checkbox, which fires the listener from initCheckAgree and refreshes the
            // button.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());

        } else if (id == R.id.tv_protect_hint) {
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("alias", "https://www.portal.example/page/privacyguidelines");
            mapParams.put("isHideShare", "true");
            // Unlike the two agreement links, this one builds the intent with the top activity and
            // starts it through ActivityUtils.
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(), "3", mapParams));
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the flag is added there and above,
        // after the base class has set up the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, with strict
     * comparisons, so a touch exactly on an edge counts as outside. For example, a field at left
     * 40, top 300 with size 600x120: a touch at (50, 310) gives false, and a touch at (50, 500)
     * gives true.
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
        // A null token means there is no window to act on, so nothing happens. HIDE_NOT_ALWAYS
        // does not hide a keyboard that was shown with SHOW_FORCED.
        if (null != token) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
