/*
 * Drives the drawer's profile panel: it shows login, user, VIP and credit details, and it routes
 * taps on its entries to the login, verification, device-code, credit and other screens. Every
 * data step goes through presenterService callbacks, often nested inside each other. initView
 * injects the service, registers with RxBus, binds the views and calls refreshVerifyEntry, which
 * checks isOpen and then calls loadLoginStatus, which in turn calls loadUserAndCredit. The credit
 * callback in loadUserAndCredit sets verifyState, errorNo and three boolean flags that onClick
 * later reads to pick a branch, so taps made before the first such callback see the field
 * defaults. RxBus tag 1000 repeats the refresh, and tag 1024 starts an implicit login.
 */
package com.ixvolio.module.main.tab;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.CreditFirstHintDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditGradeDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditIntrgralDialog;
import com.ixvolio.commonlibrary.view.dialog.CreditTokenDialog;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.dialog.PermissionDialog;
import com.ixvolio.dialog.FaceAuthDialog;
import com.ixvolio.module.main.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Clicks arrive through onClick for the views registered in initListener. Each id branch either
 * navigates at once or first asks presenterService for the login status and decides inside the
 * callback.
 */
public class DrawerFragment extends BaseMvpFragment<DrawerPresenter> implements View.OnClickListener {

    /**
     * Every id looked up in initView must exist in this layout. Otherwise findViewById returns
     * null, and the later setVisibility or setText calls on that field throw NullPointerException.
     */
    @Override
    public int getLayoutId() {
        return R.layout.me_aty_main_menu;
    }

    /**
     * The MVP loading and error hooks are empty; this fragment reports failures itself, through
     * MyToastUtils or dialogs, inside each presenterService callback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }
    /**
     * Expected to be filled by Router.inject in initView. refreshVerifyEntry falls back to an
     * ARouter lookup by interface type while it is still null. Each callback result exposes
     * getResultCode, and getData is read only after a zero code in most branches.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Stays -1 until getCreditStatus succeeds in loadUserAndCredit. The state mapping only asks
     * whether it equals 2.
     */
    public int pointsStatus=-1; //积分状态
    /**
     * Has the same lifetime as pointsStatus; the state mapping only asks whether it is zero or
     * non-zero.
     */
    public int describeVerifyStatus=-1;
    /**
     * Copied from the credit status. When it is 1, the verify and credit branches of onClick stop
     * with a toast before any credit flag is checked.
     */
    public int errorNo=0;//1表示未开通天梯


    /**
     * Starts at -1, which matches none of the STATE_ values, so every comparison against them
     * fails until loadUserAndCredit sets it. For example, a device-code tap in that case takes the
     * getUserStatus path rather than showing CreditTokenDialog.
     */
    public int verifyState=-1; //当前实名认证状态

    /**
     * Used as constants. loadUserAndCredit maps (pointsStatus==2, describeVerifyStatus!=0) as
     * follows: neither gives UNASSESSED 0, only describe non-zero gives EVALUATING_FACE 1, only
     * points 2 gives FACE_VERIFIED 2, and both give UNVERIFIED_CODE 4. State 4 drops to EXPIRED 3
     * when the saved device code is empty or fails its check.
     */
    public int STATE_UNASSESSED = 0;
    public int STATE_EVALUATING_FACE = 1;
    public int STATE_FACE_VERIFIED = 2;
    public int STATE_EXPIRED = 3;
    public int STATE_UNVERIFIED_CODE = 4;

    /**
     * These view references are bound in initView. Code that touches them before initView runs
     * sees null; only setDotIconVisible checks for that.
     */
    public LinearLayout headerLayout;
    public RelativeLayout loginLayout;
    public RelativeLayout loggedInLayout;
    public TextView titleText;
    public ImageView statusIcon;
    public TextView actionText;
    public LinearLayout verifyLayout;
    public LinearLayout deviceLayout;
    public TextView fansCountText;
    public TextView followCountText;
    public ImageView avatarImage;
    public TextView usernameText;
    public TextView loginButton;
    public LinearLayout userInfoLayout;
    public LinearLayout qqLayout;
    public ImageView vipIcon;
    public ImageView defaultAvatarImage;
    public ImageView openDrawerButton;
    public TextView vipLevelText;
    public TextView creditScoreText;
    public ImageView dotIcon;
    public RelativeLayout messageLayout;
    public LinearLayout followLayout;
    public LinearLayout fansLayout;
    public LinearLayout creditLayout;
    public ImageView creditIcon;
    public TextView creditHintText;
    public ImageView creditHintDot;
    public LinearLayout payLayout;
    /**
     * Copied from CreditStatusBean in loadUserAndCredit and read only in onClick.
     * abnormalAccountState selects the first verify branch, creditScoreValueStatus gates scoring
     * and the credit page, and credit5ValueStatus gates the face and expired flows for normal
     * accounts.
     */
    public boolean credit5ValueStatus;
    public boolean creditScoreValueStatus;
    public boolean abnormalAccountState;
    /**
     * Result codes 0 and 30002 both count as logged in here: they load the user and credit panels
     * and fill the follow, fans and level texts. Any other code switches to the logged-out layout.
     */
    public final void loadLoginStatus(){
        presenterService.getLoginStatus(data -> {
            int result = data.getResultCode();
            if (result == 0 || result == 30002) {
                // Runs before the null check on getData, so the user and credit panels load even
                // when the status carries no data.
                loadUserAndCredit();
                if (data.getData() != null) {
                    followCountText.setText(data.getData().getFollow_count());
                    fansCountText.setText(data.getData().getFans_count());
                    if(data.getData().getPlat_level_info() != null) {
                        // The level label is "LV" joined with getOld_level, so an old level of 3
                        // shows as "LV3". A null level info hides the label instead.
                        vipLevelText.setText("LV" + data.getData().getPlat_level_info().getOld_level());
                        vipLevelText.setVisibility(View.VISIBLE);
                    }else{
                        vipLevelText.setVisibility(View.GONE);
                    }
                    if(data.getData().getCredit2()!=null ) {
                        creditScoreText.setText("信用分:"+data.getData().getCredit2());
                        creditScoreText.setVisibility(View.GONE);
                        int  userScoreValue= Integer.valueOf(data.getData().getCredit2());


                    }else{
                        creditScoreText.setVisibility(View.GONE);
                    }
                }
            }else{
                showLoggedOutState();
            }
        });
    }
    /**
     * isOpen decides whether the verify and device-code entries are visible. loadLoginStatus is
     * called after isOpen returns rather than from its callback, so the profile reload happens
     * whatever isOpen reports.
     */
    public final void refreshVerifyEntry() {
        // When injection has not set the field, ARouter resolves the service by its interface type
        // instead of by path.
        if(presenterService==null){
            presenterService= ARouter.getInstance().navigation(PresenterService.class);
        }
        presenterService.isOpen(data->{
            // A non-zero result code hides both entries, just as an open flag other than 1 does.
            // Only a zero code together with open == 1 shows them.
            if(data.getResultCode()!=0){
                verifyLayout.setVisibility(View.GONE);
                deviceLayout.setVisibility(View.GONE);
            }else {
                if (data.getData().getOpen() == 1) {
                    verifyLayout.setVisibility(View.VISIBLE);
                    deviceLayout.setVisibility(View.VISIBLE);
                } else {
                    verifyLayout.setVisibility(View.GONE);
                    deviceLayout.setVisibility(View.GONE);
                }
            }
        });
        loadLoginStatus();
    }


    /**
     * ClickUtils drops repeat clicks within 500 ms across all the listed views, so a quick double
     * tap starts only one request chain. Each view here routes to onClick through this fragment.
     */
    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new View[]{headerLayout,payLayout,loginButton,creditLayout,verifyLayout,deviceLayout,userInfoLayout,qqLayout,openDrawerButton,messageLayout,fansLayout,followLayout}, 500,this);

    }

    /**
     * Order matters: the injection must come before any presenterService use, and every view must
     * be bound before refreshVerifyEntry, whose callbacks write to those views. The RxBus
     * registration here pairs with the unregister in onDestroy.
     */
    @Override
    public void initView(View rootView) {
        Router.inject(this);
        RxBus.get().register(this);
         headerLayout = rootView.findViewById(R.id.ll_header_user);
        loginLayout=rootView.findViewById(R.id.rl_not_login);
        loggedInLayout=rootView.findViewById(R.id.rl_logged_in);
        titleText = rootView.findViewById(R.id.tv_verify_title);
        statusIcon = rootView.findViewById(R.id.iv_verify_icon);
        actionText = rootView.findViewById(R.id.tv_verify_action);
        verifyLayout = rootView.findViewById(R.id.ll_verify);
        deviceLayout = rootView.findViewById(R.id.ll_device_code);
        fansCountText = rootView.findViewById(R.id.tv_fans_count);
        followCountText = rootView.findViewById(R.id.tv_following_count);
        TextView friendsCountText = rootView.findViewById(R.id.tv_friends_count);

        avatarImage = rootView.findViewById(R.id.iv_avatar);
        usernameText = rootView.findViewById(R. id.tv_username);
        loginButton = rootView.findViewById(R.id.tv_not_login);
        verifyLayout = rootView.findViewById(R.id.ll_verify);
        deviceLayout = rootView.findViewById(R.id.ll_device_code);
        userInfoLayout = rootView.findViewById(R.id.ll_user_info);
        qqLayout = rootView.findViewById(R.id. ll_qq);
        vipIcon = rootView.findViewById(R.id.iv_vip_icon);
        defaultAvatarImage = rootView.findViewById(R.id.iv_default_avatar);
        openDrawerButton = rootView.findViewById(R.id.btn_open_drawer);
        vipLevelText = rootView.findViewById(R.id.tv_vip_level);
        creditScoreText = rootView.findViewById(R.id.tv_credit_score);
        dotIcon = rootView.findViewById(R.id.iv_dot);
        messageLayout = rootView.findViewById(R.id.rl_message);
        followLayout = rootView.findViewById(R.id.ll_follow);
        fansLayout = rootView.findViewById(R.id.ll_friends);
        creditLayout = rootView.findViewById(R.id.ll_credit);
        creditIcon = rootView.findViewById(R.id.iv_credit_icon);
        creditHintText = rootView.findViewById(R.id.tv_credit_hint);
        creditHintDot = rootView.findViewById(R.id.iv_credit_hint_dot);
        payLayout=rootView.findViewById(R.id.ll_pay);
        // A key that has never been set reads as an empty string, so the hint dot shows. It stays
        // hidden once a successful credit tap in onClick has stored "1" under creditFirstHint.
        if(SPUtils.getInstance().getString("creditFirstHint").isEmpty()){
            creditHintDot.setVisibility(View.VISIBLE);
        }else{
            creditHintDot.setVisibility(View.GONE);
        }
        refreshVerifyEntry();
        initListener();
    }

    /**
     * Swaps to the login layout and resets the verify entry to the evaluate-face look. Every
     * branch that finds the user logged out calls it, whether in loadLoginStatus or in onClick.
     */
    public final void showLoggedOutState() {
        loginLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);
        showEvaluateFaceState();
        // Loads the bundled default icon, cropped to a circle, into defaultAvatarImage.
        // avatarImage is filled only with the user's URL, in loadUserAndCredit.
        MyGlideUtils.loadCircleImage(getContext(), R.mipmap.default_icon, defaultAvatarImage);
    }

    /**
     * In the verified look the action text is configured but set to GONE, so the entry shows no
     * action label in this state.
     */
    public final void showVerifiedState() {
        verifyLayout.setBackgroundResource(R.drawable.radius_me_verify_bg);
        statusIcon.setImageResource(R.drawable.ic_me_verify_true);
        titleText.setText(getString(R.string.have_been_check_real_name));
        titleText.setTextColor(getResources().getColor(R.color.commonWhite));
        actionText.setText(" 查看 ");
        actionText.setVisibility(View.GONE);
        actionText.setBackgroundResource(R.drawable.radius_me_action_yellow_white_bg);
        actionText.setTextColor(getResources().getColor(R.color.commonPlay));
    }

    /**
     * Shown for STATE_EVALUATING_FACE, where points status is not 2 and describe status is
     * non-zero. It matches showEvaluateFaceState in everything except the title text.
     */
    public final void showEvaluateCreditState() {
        verifyLayout.setBackgroundResource(R.drawable.radius_me_verify_bg);
        statusIcon.setImageResource(R.drawable.ic_credit_a);
        titleText.setText("完成账户评分，免费升级受信账户");
        titleText.setTextColor(getResources().getColor(R.color.commonWhite));
        actionText.setText("去评估");
        actionText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);
        actionText.setBackgroundResource(R.drawable.radius_action_gradient_bg);
        actionText.setTextColor(getResources().getColor(R.color.commonPlay));
    }

    /**
     * Used for STATE_UNASSESSED and also as the reset look whenever showLoggedOutState runs.
     */
    public final void showEvaluateFaceState() {
        verifyLayout.setBackgroundResource(R.drawable.radius_me_verify_bg);
        statusIcon.setImageResource(R.drawable.ic_credit_a);
        titleText.setText("完成账户评分，获取免费扫脸资格");
        titleText.setTextColor(getResources().getColor(R.color.commonWhite));
        actionText.setText("去评估");
        actionText.setVisibility(View.VISIBLE);
        actionText.setBackgroundResource(R.drawable.radius_action_gradient_bg);
        actionText.setTextColor(getResources().getColor(R.color.commonPlay));
    }

    /**
     * Shown for STATE_FACE_VERIFIED, where points status is 2 but describe status is 0.
     */
    public final void showRealNameState() {
        verifyLayout.setBackgroundResource(R.drawable.radius_me_verify_bg);
        statusIcon.setImageResource(R.drawable.ic_verify_false);
        titleText.setText("完成实名认证，免费升级受信账户");
        titleText.setTextColor(getResources().getColor(R.color.commonWhite));
        actionText.setText("去认证");
        actionText.setVisibility(View.VISIBLE);
        actionText.setBackgroundResource(R.drawable.radius_action_gradient_bg);
        actionText.setTextColor(getResources().getColor(R.color.commonPlay));
    }

    /**
     * Red variant for STATE_EXPIRED. It also calls clearSecret, so each credit refresh that ends
     * in the expired state clears the secret again, and so does a failed device-code check.
     */
    public final void showExpiredState() {
        verifyLayout.setBackgroundResource(R.drawable.radius_me_verify_bg_false);
        statusIcon.setImageResource(R.drawable.ic_me_verify_expired);
        titleText.setText("验证信息已过期，请重新扫脸");
        titleText.setTextColor(getResources().getColor(R.color.commonPlayRed));
        actionText.setText("去认证");
        actionText.setVisibility(View.VISIBLE);
        actionText.setBackgroundResource(R.drawable.radius_action_red_bg);
        actionText.setTextColor(getResources().getColor(R.color.commonPlay));
        presenterService.clearSecret();
    }

    /**
     * Many branches re-check the login status instead of trusting the layout on screen. The state
     * and flag comparisons use values cached by the last completed getCreditStatus callback, not
     * freshly fetched ones.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Codes -1 and 30001 send the user to login. Any other code, including 30002, opens
        // settings.
        if (id == R.id.ll_header_user) {
                presenterService.getLoginStatus(data -> {
                    int result = data.getResultCode();
                    if (result==-1||result==30001) {
                        presenterService.startToLoginUI();
                        showLoggedOutState();
                    }else{
                        presenterService.startToSettingUI();
                    }
                });
        } else if (id == R.id.tv_not_login) {
                presenterService.startToLoginUI();
        } else if (id == R.id.ll_verify) {
                //去完成验证
                presenterService.getLoginStatus(data -> {
                    // Codes -1 and 30001 show the no-login dialog, and 30002 toasts the server
                    // message. Any other code goes on into the account-state decisions below.
                    int result = data.getResultCode();
                    if (result==-1||result==30001) {
                        NoLoginDialog.show(getContext());
                        showLoggedOutState();
                    }else if(result==30002){
                        MyToastUtils.showError(data.getMsg());
                    }else{
                        // abnormalAccountState takes precedence over errorNo and every credit
                        // flag. Within it, only FACE_VERIFIED, UNASSESSED and EXPIRED act; other
                        // states, including -1, do nothing on this tap.
                        if(abnormalAccountState){
                            if(verifyState==STATE_FACE_VERIFIED||verifyState==STATE_UNASSESSED||verifyState==STATE_EXPIRED){
                                if(verifyState==STATE_FACE_VERIFIED||verifyState==STATE_UNASSESSED){
                                    presenterService.clearSecret();
                                    presenterService.getCurrentUserBean(data1 -> {
                                        if (data1.getResultCode() == 0) {
                                            UserBean localUserBean = (UserBean) data1.getData();
                                            FaceAuthDialog dialog = new FaceAuthDialog(getContext(), localUserBean);
                                            dialog.setClickListener(v1 -> {
                                                //申请二次验证码
                                                presenterService.getDeviceCode(data11 -> {
                                                    // On this abnormal-account path, a device-code
                                                    // failure goes straight to the verify-fail screen
                                                    // without the isQualifications check that the normal
                                                    // path makes first.
                                                    if (data11.getResultCode() != 0) {
                                                        //申请二次验证码失败，跳到申请失败页面
                                                        presenterService.startToVerifyFailUI();
                                                    } else {
                                                        // All three location permissions must already be
                                                        // granted. Otherwise a PermissionDialog is shown on
                                                        // the top activity and PermissionUtils requests the
                                                        // LOCATION group, with the result handled by the
                                                        // callback object.
                                                        if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)){
                                                            //进入人脸验证界面
                                                            presenterService.startToFirstVerifyUI(false);
                                                        }else{
                                                            new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                            PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                            // Inside these lambdas, this still refers to the
                                                            // fragment, because lambdas do not rebind this;
                                                            // DrawerFragment.this further down names the same
                                                            // object.
                                                            permission.callback(new DeviceCodePermissionCallback(this));
                                                            permission.request();
                                                        }
                                                    }
                                                });
                                            });
                                            dialog.show();
                                        }
                                    });
                                }else if(verifyState==STATE_EXPIRED){
                                    // A describe_status of 3 restarts first verification with
                                    // true. Any other successful answer, including null data,
                                    // clears the secret and moves to second verification, both
                                    // behind the location permission check.
                                    presenterService.isQualifications(data12->{
                                        if(data12.getResultCode()!=0){
                                            MyToastUtils.showError(data12.getMsg());
                                        }else if(data12.getData()!=null&&data12.getData().getDescribe_status()==3){
                                            if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)){
                                                presenterService.startToFirstVerifyUI(true);

                                            }else{
                                                new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                permission.callback(new QualifyVerifyPermissionCallback(this));
                                                permission.request();
                                            }


                                        }else{
                                            if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)){
                                                presenterService.clearSecret();
                                                //进入第2次验证界面
                                                presenterService.startToSecondVerifyUI();
                                            }else{
                                                new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                permission.callback(new SecondQualifyPermissionCallback(this));
                                                permission.request();
                                            }

                                        }
                                    });
                                }
                            }}else{
                            // With errorNo 1, UNASSESSED and EVALUATING_FACE get the
                            // account-scoring message. Every other state, including -1, gets the
                            // face-scan message.
                            if(errorNo==1){
                                //提示开通天梯
                                if(verifyState==STATE_EVALUATING_FACE||verifyState==STATE_UNASSESSED){
                                    MyToastUtils.showError("您需要开通天梯后才可以进行账户评分");
                                }else{
                                    MyToastUtils.showError("您需要开通天梯后才可以扫脸");
                                }

                            }else{
                                //进行账户评估或者实名认证
                                if(creditScoreValueStatus) {
                                    // The checks run in order. UNASSESSED or EVALUATING_FACE
                                    // always get the first-hint dialog. After that,
                                    // credit5ValueStatus false shows the integral dialog for any
                                    // remaining state, so FACE_VERIFIED and EXPIRED proceed only
                                    // when it is true, and UNVERIFIED_CODE or -1 then do nothing.
                                    if(verifyState==STATE_UNASSESSED||verifyState==STATE_EVALUATING_FACE){
                                        //弹框，完成账户评分后才可以进行该项认证
                                        new CreditFirstHintDialog(ActivityUtils.getTopActivity()).show();
                                    }else if(!credit5ValueStatus){
                                        new CreditIntrgralDialog(ActivityUtils.getTopActivity()).show();
                                    }else if(verifyState==STATE_FACE_VERIFIED){
                                        presenterService.clearSecret();
                                        presenterService.getCurrentUserBean(data1->{
                                            if (data1.getResultCode()==0) {
                                                UserBean localUserBean=data1.getData();
                                                FaceAuthDialog dialog=new FaceAuthDialog(getContext(), localUserBean);
                                                dialog.setClickListener(v1 -> {
                                                    presenterService.getDeviceCode(data11->{
                                                        // Here a device-code failure still asks
                                                        // isQualifications: a non-zero answer toasts its
                                                        // message, and a zero answer opens the verify-fail
                                                        // screen.
                                                        if(data11.getResultCode()!=0){
                                                            presenterService.isQualifications(data111->{
                                                                if(data111.getResultCode()!=0){
                                                                    MyToastUtils.showError(data111.getMsg());
                                                                }else{
                                                                    presenterService.startToVerifyFailUI();
                                                                }
                                                            });
                                                        }else{
                                                            // A device code alone is not enough.
                                                            // isQualifications must also return zero before the
                                                            // permission check and first verification with
                                                            // false.
                                                            presenterService.isQualifications(data112->{
                                                                if(data112.getResultCode()!=0){
                                                                    MyToastUtils.showError(data112.getMsg());
                                                                }else{
                                                                    if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                                                                        presenterService.startToFirstVerifyUI(false);
                                                                    }else{
                                                                        new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                                        PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                                        permission.callback(new CreditVerifyPermissionCallback(DrawerFragment.this));
                                                                        permission.request();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                });
                                                dialog.show();
                                            }
                                        });
                                    }else if(verifyState==STATE_EXPIRED){
                                        // Makes the same describe_status decision as the
                                        // abnormal-account EXPIRED path. The only differences are
                                        // the permission callback classes,
                                        // QualifyPermissionCallback and
                                        // SecondVerifyPermissionCallback.
                                        presenterService.isQualifications(data12->{
                                            if(data12.getResultCode()!=0){
                                                MyToastUtils.showError(data12.getMsg());
                                            }else if(data12.getData()!=null&&data12.getData().getDescribe_status()==3){
                                                if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)){
                                                    presenterService.startToFirstVerifyUI(true);

                                                }else{
                                                    new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                    PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                    permission.callback(new QualifyPermissionCallback(this));
                                                    permission.request();
                                                }
                                            }else{
                                                if(PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                                                    presenterService.clearSecret();
                                                    //进入第2次验证界面
                                                    presenterService.startToSecondVerifyUI();
                                                }else{
                                                    new PermissionDialog(ActivityUtils.getTopActivity()).show();
                                                    PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.LOCATION});
                                                    permission.callback(new SecondVerifyPermissionCallback(this));
                                                    permission.request();
                                                }
                                            }
                                        });
                                    }
                                }else{
                                    //提示未开通账号评分
                                    new CreditGradeDialog(ActivityUtils.getTopActivity()).show();
                                }
                            }
                        }
                    }
                });

        } else if (id == R.id.ll_device_code) {
                //去完成验证
                presenterService.getLoginStatus(data -> {
                    // Same login gate as the verify entry, except that 30002 toasts the
                    // login_status_error string rather than the server message.
                    int result = data.getResultCode();
                    if (result==-1||result==30001) {
                        NoLoginDialog.show(getContext());
                        showLoggedOutState();
                    }else if(result==30002){
                        MyToastUtils.showError(getString(R.string.login_status_error));
                    }else{
                        // getDeviceCode can be requested up to three times on the success path:
                        // first as a gate, then to get the code passed to checkDeviceCode, and
                        // finally before the token screen opens.
                        presenterService.getDeviceCode(deviceData -> {
                            if(deviceData.getResultCode()!=0){
                                MyToastUtils.showError(deviceData.getMsg());
                            }else {
                                // UNASSESSED or EVALUATING_FACE users get CreditTokenDialog. Any
                                // other value, including the initial -1, goes on to getUserStatus.
                                if(verifyState==STATE_EVALUATING_FACE||verifyState==STATE_UNASSESSED){
                                    new CreditTokenDialog(getActivity()).show();
                                }else{
                                    presenterService.getUserStatus(data1 -> {
                                        if(data1.getResultCode()!=0){
                                            presenterService.clearSecret();
                                            MyToastUtils.showError(getString(R.string.verify_field));
                                        }else if(data1.getData().getDescribe_verify_status().equals("0")){
                                            presenterService.clearSecret();
                                            MyToastUtils.showError(getString(R.string.verify_field));
                                        }else{
                                            //这里检测是否合法
                                            presenterService.getDeviceCode(data2 -> {
                                                if(data2.getResultCode()!=0){
                                                    presenterService.clearSecret();
                                                    MyToastUtils.showError(getString(R.string.verify_field));

                                                }else{
                                                    // The code just returned is checked by
                                                    // checkDeviceCode, whose data is a boolean. True
                                                    // goes on, while false or a non-zero result code
                                                    // clears the secret and toasts.
                                                    presenterService.checkDeviceCode(data2.getData(),data3 -> {
                                                        if(data3.getResultCode()!=0){
                                                            presenterService.clearSecret();
                                                            MyToastUtils.showError(getString(R.string.verify_field));
                                                        }else if(data3.getData()){
                                                            // If this last request fails, the secret is cleared
                                                            // and the verify-fail screen opens instead of a
                                                            // toast. Success opens the token screen.
                                                            presenterService.getDeviceCode(data31->{
                                                                if(data31.getResultCode()!=0){
                                                                    presenterService.clearSecret();
                                                                    presenterService.startToVerifyFailUI();
                                                                }else{
                                                                    presenterService.startToTokenUI();
                                                                }
                                                            });
                                                        }else{
                                                            presenterService.clearSecret();
                                                            MyToastUtils.showError(getString(R.string.verify_field));
                                                        }
                                                    });

                                                }

                                            });
                                        }

                                    });
                                }
                            }

                        });
                    }
                });
        } else if (id == R.id.ll_user_info) {
                //我的主页
                presenterService.getLoginStatus(data -> {
                    // Here only codes 0 and 30002 count as logged in, and every other code shows
                    // the no-login dialog; the header branch instead lists -1 and 30001 as logged
                    // out.
                    int result = data.getResultCode();
                    if (result==0||result==30002) {
                        presenterService.startToUserInfoUI();
                    }else{
                        NoLoginDialog.show(getContext());
                        showLoggedOutState();
                    }
                });
        } else if (id == R.id.ll_qq) {
                startActivity(MyIntentUtils.startServiceQQ());
        } else if (id == R.id.ll_live) {
                //跳到直播界面
                Router.navigate("/live/activity");
        } else if (id == R.id.ll_follow) {
                // The follow and fans entries open the same route and differ only in the position
                // extra: 0 for follow, 1 for fans.
                Router.build("/me/follow").withInt("position",0).navigation();
        } else if (id == R.id.ll_friends) {
                Router.build("/me/follow").withInt("position",1).navigation();
        } else if (id == R.id.btn_open_drawer) {
                // Opens the main screen through a URI intent whose openDrawer query parameter is
                // false.
                startActivity(MyIntentUtils.createUriIntent("exampleapp://app.example/app/main?openDrawer=false"));
        } else if (id == R.id.rl_message) {
            //信息
            presenterService.getLoginStatus(data -> {
                int result = data.getResultCode();
                if (result==0||result==30002) {
                    presenterService.startToMessageUI();
                }else{
                    NoLoginDialog.show(getContext());
                    showLoggedOutState();
                }
            });
        } else if (id == R.id.ll_credit) {
                //信用等级点击
                presenterService.getLoginStatus(data -> {
                    // The gates run in order: login code, then errorNo, then
                    // creditScoreValueStatus, then a device-code request. Only a successful device
                    // code marks the hint as seen and opens the credit page.
                    int result = data.getResultCode();
                    if (result == -1||result==30001) {
                        NoLoginDialog.show(getContext());
                        showLoggedOutState();
                    }else if(result==30002){
                        MyToastUtils.showError(data.getMsg());
                    }else {
                        if(errorNo==1){
                        MyToastUtils.showError("您需要开通天梯后才可以进行账户评分");
                         }else{
                            if(!creditScoreValueStatus){
                                //提示未开通账号评分
                                new CreditGradeDialog(ActivityUtils.getTopActivity()).show();
                            }else {
                                presenterService.getDeviceCode(data1 -> {
                                    if(data1.getResultCode()!=0){
                                        MyToastUtils.showError(data1.getMsg());
                                    }else{
                                        // The stored "1" makes initView keep creditHintDot hidden
                                        // from then on. The dot is also hidden immediately for the
                                        // current view.
                                        SPUtils.getInstance().put("creditFirstHint","1");
                                        creditHintDot.setVisibility(View.GONE);
                                        Router.build("/me/credit").navigation();
                                    }
                                });
                            }
                        }
                    }
                });

        } else if (id == R.id.ll_pay) {
                // payUrl comes from the common library's BuildConfig, not this module's, and is
                // passed as the alias extra to the web content route.
                Router.build("/web/content").withString("alias",BuildConfig.payUrl).navigation();
        }
    }

    /**
     * Pairs with the register call in initView. Without it, RxBus would keep a reference to this
     * fragment and keep delivering tag 1000 and 1024 events.
     */
    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Only delegates to super. No fragment fields are saved, so after recreation verifyState,
     * errorNo and the flags return to their defaults until loadUserAndCredit runs again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Delivered on the main thread. The isAdded check skips the refresh while the fragment is not
     * attached, so no callbacks write to detached views.
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object data) {
        if (isAdded()) {
            refreshVerifyEntry();
        }
    }
    /**
     * Unlike tag 1000, this runs whether or not the fragment is added. It passes the current
     * user's account and password, this fragment and an ImplicitLoginCallback to implicitLogin.
     */
    @Subscribe(tags = {@Tag("1024")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1024(Object data) {
        presenterService.getCurrentUserBean(data1 -> {
            if (data1.getResultCode()==0) {
                UserBean  localUserBean=data1.getData();
                presenterService.implicitLogin(localUserBean.getAccount(),localUserBean.getPassword(),this,new ImplicitLoginCallback(this));

            }
        });

    }


    /**
     * Shows the logged-in layout at once, then issues two requests. The user bean fills the
     * avatar, name, VIP icon and push tags, and the credit status fills the flags and decides
     * verifyState.
     */
    public final void loadUserAndCredit(){
        loginLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        presenterService.getCurrentUserBean(data -> {
            if (data.getResultCode()==0) {
                UserBean  localUserBean=data.getData();
                MyGlideUtils.loadCircleImage(getContext(), localUserBean.getAvatar_url(), avatarImage);
                // A one-element set holding the user's domain is handed to bandTags each time the
                // user bean loads.
                Set<String> tags = new HashSet<>();
                tags.add(data.getData().getDomain());
                presenterService.bandTags(tags);
                usernameText.setText(localUserBean.getUsername());
                int userVipLevel = localUserBean.getVip_level();

                // VIP levels 1 to 3 share ic_icon_vip_1, 4 uses ic_icon_vip_2, 5 uses
                // ic_icon_vip_0 and 6 uses ic_icon_vip_3. Any other non-zero level leaves the
                // icon's visibility and image as they were.
                if (userVipLevel == 0) {
                    vipIcon.setVisibility(View.GONE);
                } else if (userVipLevel == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_1);

                } else if (userVipLevel == 2) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_1);

                } else if (userVipLevel == 3) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_1);

                } else if (userVipLevel == 4) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_2);
                } else if (userVipLevel == 5) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_0);

                } else if (userVipLevel == 6) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.ic_icon_vip_3);

                }
            }
        });


        presenterService.getCreditStatus(data -> {
            if (data.getResultCode()==0) {
                CreditStatusBean  creditScoreValue=data.getData();
                pointsStatus=creditScoreValue.getPoints_status();
                describeVerifyStatus=creditScoreValue.getDescribe_verify_status();
                errorNo=creditScoreValue.getError_no();
                creditScoreValue.getCredit5();
                credit5ValueStatus=creditScoreValue.isCredit5_value_status();
                        creditScoreValueStatus=creditScoreValue.isCredit_score_value_status();
                        abnormalAccountState=creditScoreValue.isAbnormal_state_account();

                        // A credit5 status of 1 shows the enabled icon and the hunter hint color;
                        // any other value shows the disabled icon and commonPlay6.
                        if(creditScoreValue.getCredit5_status()==1){
                            creditIcon.setImageResource(R.drawable.ic_enabled_icon);
                            creditHintText.setTextColor(getResources().getColor(R.color.commonPlayHunter));
                        }else{
                            creditIcon.setImageResource(R.drawable.ic_disabled_icon);
                            creditHintText.setTextColor(getResources().getColor(R.color.commonPlay6));
                        }


                // Worked example: pointsStatus 1 with describe status 0 gives UNASSESSED, and
                // pointsStatus 2 with describe status 5 gives UNVERIFIED_CODE followed by the
                // device-code check below.
                if(pointsStatus!=2&&describeVerifyStatus==0){
                    verifyState = STATE_UNASSESSED;
                    showEvaluateFaceState();//未评估
                }else if(pointsStatus!=2&&describeVerifyStatus!=0){
                    verifyState = STATE_EVALUATING_FACE;
                    showEvaluateCreditState();
                }else if(pointsStatus==2&&describeVerifyStatus==0){
                    verifyState = STATE_FACE_VERIFIED;
                    showRealNameState();//实名认证
                }else if(pointsStatus==2&&describeVerifyStatus!=0){
                    verifyState = STATE_UNVERIFIED_CODE;
                    // The verified look is applied first and is replaced by the expired look if
                    // the stored device code turns out empty or invalid.
                    showVerifiedState();
                    //然后检测二次验证码
                    String deviceCode =SPUtils.getInstance().getString("deviceCode");
                    if (deviceCode.isEmpty()) {
                        verifyState = STATE_EXPIRED;
                        showExpiredState();
                    } else {
                        // verifyState stays UNVERIFIED_CODE only when the check returns true. A
                        // non-zero code or a false result moves it to EXPIRED, which also clears
                        // the secret through showExpiredState.
                        presenterService.checkDeviceCode(deviceCode,data1 -> {
                            if(data1.getResultCode()!=0){
                                verifyState = STATE_EXPIRED;
                                showExpiredState();
                            }else{
                                if(data1.getData()){
                                    showVerifiedState();
                                    // The user's domain is passed to bandAlias only after the
                                    // device code has been confirmed.
                                    presenterService.getCurrentUserBean(data2->{
                                        if (data2.getResultCode()==0) {
                                            presenterService.bandAlias(data2.getData().getDomain());
                                        }
                                    });

                                }else {
                                    verifyState = STATE_EXPIRED;
                                    showExpiredState();
                                }
                            }
                        });


                    }
                }


            }
        });

    }


    /**
     * The null check lets callers invoke this before initView binds dotIcon. In that case the call
     * is dropped rather than remembered, so the dot keeps the layout's default visibility.
     */
    public void setDotIconVisible(boolean visible) {
        if(dotIcon!=null) {
            if (visible) {
                dotIcon.setVisibility(View.VISIBLE);
            } else {
                dotIcon.setVisibility(View.GONE);
            }
        }


    }

}
