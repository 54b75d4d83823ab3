/*
 * Binds a phone number to the current user or replaces the one already bound. The state comes from
 * the user's number and isChange. With no number, the user enters a number and code, then binds.
 * With a number not yet verified, a code goes to the old number and is verified. Once verified,
 * the user enters a new number and code, then changes it. The activity reads input and picks the
 * step. BindMobilePresenter makes the call and calls back startCountdown, onOldMobileVerified,
 * finishBindingMobile or finishChangingMobile.
 */
package com.ixvolio.login.module.bindMobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyRxUtils;
import com.ixvolio.commonlibrary.utils.PasswordUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;

import io.reactivex.disposables.Disposable;

public class BindMobileActivity extends BaseMvpActivity<BindMobilePresenter> implements BaseView, View.OnClickListener {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;


    public ImageView returnView, mobileCloseView, codeCloseView;
    public TextView typeText, oldMobileText, codeButton, affirmButton;
    public EditText mobileEdit, codeEdit;
    public Disposable disposable;

    public LinearLayout mobileLayout;

    /**
     * Set only by onOldMobileVerified; true means the old number passed verification and the
     * new-number row is shown.
     */
    public boolean isChange = false;
    /**
     * Length of the code-button countdown, passed to MyRxUtils.countDown.
     */
    public int countNum = 60;
    /**
     * Written by submitBind and read by the finish callbacks, so the number saved locally is the
     * one submitted even if the field changed since.
     */
    public String newMobile = "";

    @Override
    public int getContentView() {
        return R.layout.login_activity_bind_mobile;
    }

    @Override
    public void initView() {
        Router.inject(this);
        // Created with this activity so the presenter's result handlers can call back into the
        // methods below.
        mPresenter = new BindMobilePresenter(this);

        returnView = findViewById(R.id.iv_return);
        typeText = findViewById(R.id.tv_type);
        oldMobileText = findViewById(R.id.tv_old_mobile);
        mobileCloseView = findViewById(R.id.iv_mobile_close);
        codeCloseView = findViewById(R.id.iv_code_close);
        codeEdit = findViewById(R.id.et_code);
        mobileEdit = findViewById(R.id.et_mobile);
        codeButton = findViewById(R.id.tv_code);
        affirmButton = findViewById(R.id.tv_affirm);
        mobileLayout = findViewById(R.id.ll_mobile);

        refreshMobileState();
        setupTextWatchers();
    }

    public final void refreshMobileState() {
        // The screen is updated only when the result code is 0; any other code leaves it
        // unchanged.
        presenterService.getCurrentUserBean(result -> {
            if (result.getResultCode() == 0) {
                UserBean userBean = (UserBean) result.getData();
                // With no bound number the new-number row is shown. With one, the masked old
                // number is shown, and the new-number row appears only once isChange is true.
                if (userBean.getMobile().isEmpty()) {
                    typeText.setText("绑定手机");
                    mobileLayout.setVisibility(View.VISIBLE);
                } else {
                    typeText.setText("修改手机：");
                    oldMobileText.setText(PasswordUtils.hideMobile(userBean.getMobile()));
                    if (isChange) {
                        mobileLayout.setVisibility(View.VISIBLE);
                    } else {
                        mobileLayout.setVisibility(View.GONE);
                    }
                }
                // Both inputs are cleared on every refresh, so after verification the code typed
                // for the old number is gone.
                mobileEdit.setText("");
                codeEdit.setText("");
            }
        });
    }

    public final void setupTextWatchers() {
        ClickUtils.applyGlobalDebouncing(new View[]{returnView, mobileCloseView, codeCloseView, affirmButton, codeButton}, 500, this);

        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each clear icon shows only while its field holds non-blank text; a field of
                // spaces counts as empty after trim.
                if (mobileEdit.getText().toString().trim().isEmpty()) {
                    mobileCloseView.setVisibility(View.GONE);
                } else {
                    mobileCloseView.setVisibility(View.VISIBLE);
                }
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (codeEdit.getText().toString().trim().isEmpty()) {
                    codeCloseView.setVisibility(View.GONE);
                } else {
                    codeCloseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }




    // No mobile yet: bind a new one. Otherwise the old mobile is verified first, then changed.
    public final void submitBind() {
        // Inputs are read before the user lookup, so the callback uses the values present at the
        // moment of the tap.
        newMobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        presenterService.getCurrentUserBean(result -> {
            if (result.getResultCode() == 0) {
                UserBean userBean = (UserBean) result.getData();
                if (userBean.getMobile().isEmpty()) {
                    // Missing input ends with a toast and no request, and the number is checked
                    // before the code.
                    if (newMobile.isEmpty()) {
                        MyToastUtils.showError("请输入手机号");
                        return;
                    } else if (code.isEmpty()) {
                        MyToastUtils.showError("请输入验证码");
                        return;
                    } else {
                        mPresenter.bindMobile(newMobile, code);
                    }
                } else {
                    if (isChange) {
                        if (newMobile.isEmpty()) {
                            MyToastUtils.showError("请输入手机号");
                            return;
                        } else if (code.isEmpty()) {
                            MyToastUtils.showError("请输入验证码");
                            return;
                        } else {
                            mPresenter.changeMobile(newMobile, userBean.getMobile(), code);
                        }
                    } else {
                        // Before verification only a code is required, because it is checked
                        // against the already bound number.
                        if (code.isEmpty()) {
                            MyToastUtils.showError("请输入验证码");
                            return;
                        } else {
                            mPresenter.verifyOldMobile(userBean.getMobile(), code);
                        }
                    }
                }
            }
        });


    }

    /**
     * Copies newMobile into the current user bean, saves it through presenterService and closes
     * the screen. Nothing happens when the lookup result code is not 0.
     */
    public void finishBindingMobile() {
        presenterService.getCurrentUserBean(result -> {
            if (result.getResultCode() == 0) {
                UserBean userBean = (UserBean) result.getData();
                userBean.setMobile(newMobile);
                presenterService.updateCurrentUserBean(userBean);
                finish();
            }
        });
    }

    /**
     * Same steps as finishBindingMobile, reached after a successful change instead of a first
     * bind.
     */
    public void finishChangingMobile() {
        presenterService.getCurrentUserBean(result -> {
            if (result.getResultCode() == 0) {
                UserBean userBean = (UserBean) result.getData();
                userBean.setMobile(newMobile);
                presenterService.updateCurrentUserBean(userBean);
                finish();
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
        } else if (id == R.id.iv_mobile_close) {
            mobileEdit.setText("");
        } else if (id == R.id.iv_code_close) {
            codeEdit.setText("");
        } else if (id == R.id.tv_code) {
            sendCode();
        } else if (id == R.id.tv_affirm) {
            submitBind();
        }
    }

    /**
     * The code goes to the typed number when none is bound or after verification, and to the bound
     * number otherwise. Example: a user with a bound number and isChange false gets the code on
     * that number, whatever the mobile field holds.
     */
    public final void sendCode() {
        presenterService.getCurrentUserBean(result -> {
            if (result.getResultCode() == 0) {
                UserBean userBean = (UserBean) result.getData();
                if (userBean.getMobile().isEmpty()) {
                    if (mobileEdit.getText().toString().trim().isEmpty()) {
                        MyToastUtils.showError("请输入手机号");
                    } else {
                        mPresenter.sendBindCode(mobileEdit.getText().toString().trim());
                    }
                } else {
                    if (isChange) {
                        if (mobileEdit.getText().toString().trim().isEmpty()) {
                            MyToastUtils.showError("请输入手机号");
                            return;
                        }
                        mPresenter.sendBindCode(mobileEdit.getText().toString().trim());
                    } else {
                        mPresenter.sendOldMobileCode(userBean.getMobile());
                    }
                }
            }
        });

    }

    /**
     * Subscribing disables the code button, and each emitted value is shown as seconds on a grey
     * background. Completion enables it again with the send label and blue background. The
     * Disposable is kept so onOldMobileVerified can stop the countdown early.
     */
    public void startCountdown() {
        disposable = MyRxUtils.countDown(countNum)
                .as(bindAutoDispose())
                .subscribe(aLong -> {
                            codeButton.setText(aLong + "秒");
                            codeButton.setBackgroundResource(R.drawable.login_shape_ebebeb_3);
                        },
                        throwable -> onError(throwable),
                        () -> {
                            codeButton.setEnabled(true);
                            codeButton.setText(getString(R.string.login_send_sms_code));
                            codeButton.setBackgroundResource(R.drawable.login_selector_blue_circle_3);
                        },
                        mDisposable -> codeButton.setEnabled(false));
    }

    // Old mobile verified: show the new mobile input and reset the code button.
    public void onOldMobileVerified() {
        // Must be set before refreshMobileState, whose callback reads it to show the new-number
        // row.
        isChange = true;
        refreshMobileState();
        // Disposing does not run the completion handler, so the button is reset by hand below.
        // disposable stays null if no countdown was started on this screen.
        if (disposable != null) {
            disposable.dispose();
        }
        codeButton.setEnabled(true);
        codeButton.setText(getString(R.string.login_send_sms_code));
        codeButton.setBackgroundResource(R.drawable.login_selector_blue_circle_3);
    }
}
