/*
 * Drives the credit evaluation screen as a five-state machine held in status, whose values are
 * listed on that field. initView finds the views, binds debounced clicks, builds three infinitely
 * repeating animators and asks CreditPresenter for the current status. The presenter's answers
 * return through handleCreditStatus, which animates the score and maps the response to a state,
 * and through onEvaluateResult, which reloads the status after a successful evaluation. showStatus
 * redraws the header, result area, five check rows and affirm button and starts or ends the
 * animators for each state, while onClick reads status to decide what the affirm button does. In
 * state 2 the button text and target also depend on a device-code check through PresenterService
 * and on the stored describe_verify_status.
 */
package com.ixvolio.me.module.credit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.meBean.CreditStatusBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.CreditIncreaseDialog;
import com.ixvolio.me.R;

/**
 * Reachable through ARouter at the /me/credit path.
 */
@Route(path = "/me/credit")
public class CreditActivity extends BaseMvpActivity<CreditPresenter> implements BaseView, View.OnClickListener {

    public int status = 0; //当前状态 -1 评估出错没有数据 0 评估未开始 1 评估中 2 评估成功 3 评估失败

    /**
     * Assigned by CreditActivity$$ARouter$$Autowired.inject from the /presenter/service route;
     * used for the device-code check, qualification lookups and the face-verify and token screens.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Last successful status response from handleCreditStatus; stays null until one arrives, and
     * it is only read on paths reached from state 2, which handleCreditStatus sets only after
     * assigning this field.
     */
    public CreditStatusBean creditStatus;

    public LinearLayout headerLayout;  //顶部布局 根据状态变换背景色
    public ImageView returnImage;  //返回按钮
    public ImageView defaultImage;  //默认人体图
    public LinearLayout gradeLayout;   //评分布局
    public TextView gradeText;   //评分值
    public TextView updateText;   //更新评分按钮

    public ImageView circleImage;  //循环转动图
    public ImageView leftImage;  //左侧动画图
    public ImageView rightImage;  //右侧动画图

    public TextView affirmButton;  //确定（开始评估/重新评估）按钮
    public ImageView timeLoadImage;  //时间加载图
    public TextView timeStatusText;  //时间评估状态
    public ImageView fiveELoadImage;  //5e加载图
    public TextView fiveEStatusText;  //5e状态
    public ImageView actionLoadImage;  //行为加载图
    public TextView actionStatusText;  //行为评估状态
    public ImageView steamLoadImage;  //steam加载图
    public TextView steamStatusText;  //steam状态
    public ImageView csgoLoadImage;  //CSGO加载图
    public TextView csgoStatusText;  //csgo状态
    public LinearLayout resultLayout;  //结果布局
    public TextView doingText;  //评估中
    public ImageView resultImage;  //结果图片 分成功 失败和异常三种
    public TextView resultText;  //结果文字 分"您的评分已达标"、"您的评分未达标"、"当前系统繁忙，请稍后重新评估"

    /**
     * Plays the circle rotation and both side sweeps as one unit; it runs only in state 1.
     */
    public AnimatorSet sweepAnimatorSet;//扫描动画集合
    /**
     * Spins the five load images together; it is started only in state 1.
     */
    public AnimatorSet loadingAnimatorSet;//评估中动画集合
    /**
     * Floats defaultImage up and down; it runs in states -1, 0 and 1 and is ended in 2 and 3,
     * where the figure is hidden.
     */
    public ObjectAnimator bounceAnimator;//人形反弹动画
    /**
     * True when state 2 should lead to face verification instead of the token screen.
     * showStatus(2) sets it directly when no deviceCode is stored, otherwise only when
     * checkDeviceCode's callback runs, so until then it keeps its earlier value, false at first.
     */
    public boolean needFaceVerify = false;

    @Override
    public int getContentView() {
        return R.layout.me_activity_credit;
    }

    @Override
    public void initView() {
        // Injection and the presenter come first because loadCreditStatus at the end of this
        // method goes through mPresenter, and the state-2 code it can reach uses presenterService.
        Router.inject(this);
        mPresenter = new CreditPresenter(this);

        headerLayout = findViewById(R.id.ll_header_bg);
        gradeLayout = findViewById(R.id.ll_grade);
        defaultImage = findViewById(R.id.iv_default);
        affirmButton = findViewById(R.id.tv_affirm);
        timeLoadImage = findViewById(R.id.iv_time_load);
        timeStatusText = findViewById(R.id.tv_time_status);
        fiveELoadImage = findViewById(R.id.iv_5e_load);
        fiveEStatusText = findViewById(R.id.tv_5e_status);
        actionLoadImage = findViewById(R.id.iv_action_load);
        actionStatusText = findViewById(R.id.tv_action_status);
        steamLoadImage = findViewById(R.id.iv_steam_load);
        steamStatusText = findViewById(R.id.tv_steam_status);
        csgoLoadImage = findViewById(R.id.iv_csgo_load);
        csgoStatusText = findViewById(R.id.tv_cago_status);
        resultLayout = findViewById(R.id.ll_result);
        doingText = findViewById(R.id.tv_doing);
        resultImage = findViewById(R.id.iv_result);
        resultText = findViewById(R.id.tv_result);
        gradeLayout = findViewById(R.id.ll_grade);
        gradeText = findViewById(R.id.tv_grade);
        TextView updateTimeText = findViewById(R.id.tv_update_time);
        updateText = findViewById(R.id.tv_update);
        circleImage = findViewById(R.id.iv_circle_z);
        leftImage = findViewById(R.id.iv_left);
        rightImage = findViewById(R.id.iv_right);
        ImageView bgImage = findViewById(R.id.iv_circle_bg);
        returnImage = findViewById(R.id.iv_return);

        Typeface typeface = ResourcesCompat.getFont(this, com.ixvolio.commonlibrary.R.font.industry);
        gradeText.setTypeface(typeface);
        // Listeners and animators are set up only after every findViewById above, since both take
        // these view references.
        bindClickListeners();   //绑定点击事件

        initAnimators(); //初始化动画

        // Must stay last: its result reaches showStatus, which calls isRunning, start and end on
        // the animators built just above.
        loadCreditStatus(); //加载当前状态
    }

    //加载评估状态
    public final void loadCreditStatus() {
        // The response returns through handleCreditStatus, which picks the state to show; this
        // runs on create and again on every new intent.
        mPresenter.loadCreditStatus();
    }

    //展示不同状态的UI
    public void showStatus(int status) {
        // The state is stored first so onClick always acts on the state that is on screen; a value
        // matching no case only updates the field.
        this.status = status;
        switch (status) {
            // Error state after a failed status load: the idle layout of state 0 plus the error
            // image and busy text, with a 重新评估 button that onClick maps to a fresh evaluateGrade
            // call.
            case -1:
                //系统繁忙
                if (sweepAnimatorSet.isRunning()) {
                    // end() moves each child of the sweep set to its final value and fires its end
                    // listener, which puts the side images back at translationX 0 and alpha 1.
                    sweepAnimatorSet.end();
                }
                // The guard keeps a bounce that is already running from being started again when
                // an idle state is shown repeatedly.
                if (!bounceAnimator.isRunning()) {  //执行动画
                    bounceAnimator.start();
                }

                headerLayout.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_ang_45);

                defaultImage.setVisibility(View.VISIBLE);

                gradeLayout.setVisibility(View.GONE);
                doingText.setVisibility(View.GONE);

                resultLayout.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.library_icon_credit_error);
                resultText.setText("当前系统繁忙，请稍后重新评估");

                affirmButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_3);
                affirmButton.setText("重新评估");

                timeLoadImage.setVisibility(View.GONE);
                timeStatusText.setVisibility(View.GONE);

                fiveELoadImage.setVisibility(View.GONE);
                fiveEStatusText.setVisibility(View.GONE);

                actionLoadImage.setVisibility(View.GONE);
                actionStatusText.setVisibility(View.GONE);

                steamLoadImage.setVisibility(View.GONE);
                steamStatusText.setVisibility(View.GONE);

                csgoLoadImage.setVisibility(View.GONE);
                csgoStatusText.setVisibility(View.GONE);
                break;
            // Idle state: the affirm button reads 开始评估 and onClick starts an evaluation; the
            // result block and all five check rows are hidden.
            case 0:
                //评估未开始
                if (sweepAnimatorSet.isRunning()) {
                    sweepAnimatorSet.end();
                }
                if (!bounceAnimator.isRunning()) {  //执行动画
                    bounceAnimator.start();
                }

                headerLayout.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_ang_45);

                defaultImage.setVisibility(View.VISIBLE);

                gradeLayout.setVisibility(View.GONE);
                doingText.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);

                affirmButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_3);
                affirmButton.setText("开始评估");

                timeLoadImage.setVisibility(View.GONE);
                timeStatusText.setVisibility(View.GONE);

                fiveELoadImage.setVisibility(View.GONE);
                fiveEStatusText.setVisibility(View.GONE);

                actionLoadImage.setVisibility(View.GONE);
                actionStatusText.setVisibility(View.GONE);

                steamLoadImage.setVisibility(View.GONE);
                steamStatusText.setVisibility(View.GONE);

                csgoLoadImage.setVisibility(View.GONE);
                csgoStatusText.setVisibility(View.GONE);


                break;

            // Evaluation in progress: both scan animations run, only the five spinners show and
            // the button turns grey with 评估中…; onClick has no branch for status 1, so taps on the
            // affirm button do nothing here.
            case 1:
                //评估中
                if (!sweepAnimatorSet.isRunning()) {
                    sweepAnimatorSet.start();
                }

                if(!bounceAnimator.isRunning()) {  //执行动画
                    bounceAnimator.start();
                }

                headerLayout.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_ang_45);

                defaultImage.setVisibility(View.VISIBLE);

                gradeLayout.setVisibility(View.GONE);

                affirmButton.setBackgroundResource(R.drawable.library_shape_c0c2e1_3);
                affirmButton.setText("评估中…");

                timeLoadImage.setVisibility(View.VISIBLE);
                timeStatusText.setVisibility(View.GONE);

                fiveELoadImage.setVisibility(View.VISIBLE);
                fiveEStatusText.setVisibility(View.GONE);

                actionLoadImage.setVisibility(View.VISIBLE);
                actionStatusText.setVisibility(View.GONE);

                steamLoadImage.setVisibility(View.VISIBLE);
                steamStatusText.setVisibility(View.GONE);

                csgoLoadImage.setVisibility(View.VISIBLE);
                csgoStatusText.setVisibility(View.GONE);

                resultLayout.setVisibility(View.GONE);
                doingText.setVisibility(View.VISIBLE);

                // The loading set is started only here and cancelled in onDestroy; the other
                // states hide the five images it spins.
                if(!loadingAnimatorSet.isRunning()) {  //执行动画
                    loadingAnimatorSet.start();
                }
                break;
            // Evaluation passed: green header, grade and success result shown, all five rows
            // marked 已完成. The affirm text is settled below from the device-code check and
            // creditStatus, which handleCreditStatus assigned before calling this.
            case 2: {
                //评估成功
                if (sweepAnimatorSet.isRunning()) {
                    sweepAnimatorSet.end();
                }
                // The bounce is ended because defaultImage is hidden in this state.
                if (bounceAnimator.isRunning()) {
                    bounceAnimator.end();
                }
                headerLayout.setBackgroundResource(R.color.library_48c35c);

                defaultImage.setVisibility(View.GONE);

                doingText.setVisibility(View.GONE);

                gradeLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.library_icon_cretid_result_success);
                resultText.setText("您的评分已达标");

                affirmButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_3);

                timeLoadImage.setVisibility(View.GONE);
                timeStatusText.setVisibility(View.VISIBLE);
                timeStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                timeStatusText.setText("已完成");

                fiveELoadImage.setVisibility(View.GONE);
                fiveEStatusText.setVisibility(View.VISIBLE);
                fiveEStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                fiveEStatusText.setText("已完成");

                actionLoadImage.setVisibility(View.GONE);
                actionStatusText.setVisibility(View.VISIBLE);
                actionStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                actionStatusText.setText("已完成");

                steamLoadImage.setVisibility(View.GONE);
                steamStatusText.setVisibility(View.VISIBLE);
                steamStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                steamStatusText.setText("已完成");

                csgoLoadImage.setVisibility(View.GONE);
                csgoStatusText.setVisibility(View.VISIBLE);
                csgoStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                csgoStatusText.setText("已完成");

                // The affirm text depends on a stored device code. With none, face verification is
                // required, and the text leads to face verification.
                String s = SPUtils.getInstance().getString("deviceCode");
                if (s.isEmpty()) {
                    needFaceVerify = true;
                    affirmButton.setText("前往扫脸");
                } else {
                    // The callback decides needFaceVerify and the button text; until it runs the
                    // button keeps whatever text it showed before.
                    presenterService.checkDeviceCode(s, bean -> {
                        // A failed device-code request counts as needing face verification, so
                        // both inner branches end with 前往扫脸 whatever describe_verify_status holds.
                        if (bean.getResultCode() != 0) {
                            needFaceVerify = true;
                            if (creditStatus.getDescribe_verify_status() != 0) {
                                if(needFaceVerify) {
                                    affirmButton.setText("前往扫脸");
                                } else {
                                    affirmButton.setText("查看优先令牌");
                                }
                            } else {
                                affirmButton.setText("前往扫脸");
                            }
                        } else {
                            // On resultCode 0 the data must be a Boolean: the cast unboxes it, and
                            // true means the stored code was accepted, so no face scan is needed.
                            boolean isCorrect = (boolean) bean.getData();
                            if(isCorrect)
                            {
                                needFaceVerify = false;
                            } else {
                                needFaceVerify = true;
                            }
                            // Text table, mirrored by onClick: describe_verify_status 0 gives
                            // 前往扫脸; a nonzero value gives 查看优先令牌 if the code was accepted, else
                            // 前往扫脸. Example: describe_verify_status 2 with isCorrect false shows
                            // 前往扫脸.
                            if (creditStatus.getDescribe_verify_status() != 0) {
                                if(needFaceVerify) {
                                    affirmButton.setText("前往扫脸");
                                } else {
                                    affirmButton.setText("查看优先令牌");
                                }
                            } else {
                                affirmButton.setText("前往扫脸");
                            }
                        }
                    });
                }
            }
            break;
            // Evaluation failed: red header, fail image and 看看如何涨分, which onClick turns into a
            // CreditIncreaseDialog. Time and action texts get library_ed7a74 with 未完成, the other
            // three library_ceced9 with 已完成.
            case 3: {
                //评估失败
                if (sweepAnimatorSet.isRunning()) {
                    sweepAnimatorSet.end();
                }
                if (bounceAnimator.isRunning()) {
                    bounceAnimator.end();
                }
                headerLayout.setBackgroundResource(R.color.library_d53a3a);

                defaultImage.setVisibility(View.GONE);


                doingText.setVisibility(View.GONE);

                resultLayout.setVisibility(View.VISIBLE);
                gradeLayout.setVisibility(View.VISIBLE);
                resultImage.setImageResource(R.drawable.library_icon_credit_fail);
                resultText.setText("您的评分未达标");

                affirmButton.setBackgroundResource(R.drawable.library_gradient_5294ff_8c59ff_3);
                affirmButton.setText("看看如何涨分");

                timeLoadImage.setVisibility(View.GONE);
                timeStatusText.setVisibility(View.GONE);
                timeStatusText.setTextColor(getResources().getColor(R.color.library_ed7a74));
                timeStatusText.setText("未完成");

                fiveELoadImage.setVisibility(View.GONE);
                fiveEStatusText.setVisibility(View.GONE);
                fiveEStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                fiveEStatusText.setText("已完成");

                actionLoadImage.setVisibility(View.GONE);
                actionStatusText.setVisibility(View.GONE);
                actionStatusText.setTextColor(getResources().getColor(R.color.library_ed7a74));
                actionStatusText.setText("未完成");

                steamLoadImage.setVisibility(View.GONE);
                steamStatusText.setVisibility(View.GONE);
                steamStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                steamStatusText.setText("已完成");

                csgoLoadImage.setVisibility(View.GONE);
                csgoStatusText.setVisibility(View.GONE);
                csgoStatusText.setTextColor(getResources().getColor(R.color.library_ceced9));
                csgoStatusText.setText("已完成");
            }
            break;

        }
    }

    //初始化动画
    public final void initAnimators() {
        // Builds every animator once; later state changes only start, end or cancel these same
        // objects, so this must run before the first showStatus.
        sweepAnimatorSet = new AnimatorSet();
        loadingAnimatorSet = new AnimatorSet();

        //图片旋转动画
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(circleImage, "rotation", 360f);
        // Given only an end value, the animator takes the circle's rotation at start time, 0 at
        // first, as the start, so each 2000 ms cycle is one full turn, 180° per second at the
        // linear rate.
        rotateAnim.setDuration(2000);
        rotateAnim.setRepeatCount(2);
        // Only the last repeat count applies, INFINITE, so the rotation keeps cycling until its
        // set is ended or cancelled; every animator below uses the same pairing.
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        //左侧移动
        ObjectAnimator leftTransAnim = ObjectAnimator.ofFloat(leftImage, "translationX", 0f, -200f);
        // Each 1500 ms cycle slides the left image from its layout position to 200 px left and,
        // with the default restart repeat mode, jumps back to 0 for the next cycle.
        leftTransAnim.setDuration(1500);
        leftTransAnim.setRepeatCount(2);
        leftTransAnim.setRepeatCount(ValueAnimator.INFINITE);
        leftTransAnim.setInterpolator(new LinearInterpolator());
        leftTransAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                leftImage.setTranslationX(0);  //移动完成后 复位位置

            }
        });

        //左侧渐隐动画
        ObjectAnimator leftAlphaAnim = ObjectAnimator.ofFloat(leftImage, "alpha", 1f, -0f);
        // Same 1500 ms as the slide, so the image is fully transparent exactly as it reaches -200
        // px; with no interpolator set, the fade follows the default accelerate-decelerate curve
        // rather than a linear one.
        leftAlphaAnim.setDuration(1500);
        leftAlphaAnim.setRepeatCount(2);
        leftAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        leftAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                leftImage.setAlpha(1); //渐隐完成后 透明度设置为1

            }
        });


        //右侧移动
        ObjectAnimator rightTransAnim = ObjectAnimator.ofFloat(rightImage, "translationX", 0f, 200f);
        // Mirror of the left slide: 0 to +200 px in 1500 ms, paired with its own fade below and a
        // listener that resets translationX to 0 when the set ends.
        rightTransAnim.setDuration(1500);
        rightTransAnim.setRepeatCount(2);
        rightTransAnim.setRepeatCount(ValueAnimator.INFINITE);
        rightTransAnim.setInterpolator(new LinearInterpolator());
        rightTransAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rightImage.setTranslationX(0);  //移动完成后 复位位置

            }
        });


        //右侧渐隐动画
        ObjectAnimator rightAlphaAnim = ObjectAnimator.ofFloat(rightImage, "alpha", 1f, -0f);
        rightAlphaAnim.setDuration(1500);
        rightAlphaAnim.setRepeatCount(2);
        rightAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        rightAlphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rightImage.setAlpha(1); //渐隐完成后 透明度设置为1

            }
        });

        //反弹动画 包括上下来回反弹
        bounceAnimator = ObjectAnimator.ofFloat(defaultImage, "translationY", -20f, 20f, -19f);
        // Keyframes spread evenly over 1000 ms: from 20 px above the layout position down to 20 px
        // below in the first half, then up to 19 px above in the second, restarting at -20 on each
        // repeat.
        bounceAnimator.setDuration(1000);
        bounceAnimator.setRepeatCount(2);
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bounceAnimator.setInterpolator(new LinearInterpolator());

        // The five sweep animators start and stop as one through this set; ending the set ends
        // each child, which is what triggers the reset listeners above.
        sweepAnimatorSet.playTogether(rotateAnim, leftTransAnim, rightTransAnim, leftAlphaAnim, rightAlphaAnim);

        //加载中旋转动画
        ObjectAnimator timeLoadRotateAnim = ObjectAnimator.ofFloat(timeLoadImage, "rotation", 360f);
        // One turn per 1000 ms on each of the five load images, from the image's rotation at start
        // time up to 360°.
        timeLoadRotateAnim.setDuration(1000);
        timeLoadRotateAnim.setRepeatCount(2);
        timeLoadRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        timeLoadRotateAnim.setInterpolator(new LinearInterpolator());
        timeLoadRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        //加载中旋转动画
        ObjectAnimator _5eLoadRotateAnim = ObjectAnimator.ofFloat(fiveELoadImage, "rotation", 360f);
        _5eLoadRotateAnim.setDuration(1000);
        _5eLoadRotateAnim.setRepeatCount(2);
        _5eLoadRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        _5eLoadRotateAnim.setInterpolator(new LinearInterpolator());
        _5eLoadRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        //加载中旋转动画
        ObjectAnimator actionLoadRotateAnim = ObjectAnimator.ofFloat(actionLoadImage, "rotation", 360f);
        actionLoadRotateAnim.setDuration(1000);
        actionLoadRotateAnim.setRepeatCount(2);
        actionLoadRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        actionLoadRotateAnim.setInterpolator(new LinearInterpolator());
        actionLoadRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        //加载中旋转动画
        ObjectAnimator steamLoadRotateAnim = ObjectAnimator.ofFloat(steamLoadImage, "rotation", 360f);
        steamLoadRotateAnim.setDuration(1000);
        steamLoadRotateAnim.setRepeatCount(2);
        steamLoadRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        steamLoadRotateAnim.setInterpolator(new LinearInterpolator());
        steamLoadRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });

        //加载中旋转动画
        ObjectAnimator csgoLoadRotateAnim = ObjectAnimator.ofFloat(csgoLoadImage, "rotation", 360f);
        csgoLoadRotateAnim.setDuration(1000);
        csgoLoadRotateAnim.setRepeatCount(2);
        csgoLoadRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        csgoLoadRotateAnim.setInterpolator(new LinearInterpolator());
        csgoLoadRotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        // The five spinners run as one set, so showStatus(1) starts them with a single call and
        // onDestroy cancels them together.
        loadingAnimatorSet.playTogether(timeLoadRotateAnim, _5eLoadRotateAnim, actionLoadRotateAnim, steamLoadRotateAnim, csgoLoadRotateAnim);


    }

    //绑定点击监听器
    public final void bindClickListeners() {
        // The three clickable views share one 500 ms debounce window and all route to onClick, so
        // a double tap on the affirm or update button sends one evaluateGrade request instead of
        // two.
        ClickUtils.applyGlobalDebouncing(new View[]{affirmButton, returnImage, updateText}, 500
                , this);
    }

    /**
     * Dispatches by view id; the affirm branch depends on status, which showStatus keeps equal to
     * the state on screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_affirm) {
            // States 0 and -1 both start an evaluation, and its answer arrives in
            // onEvaluateResult.
            if (status == 0) {
                //评估
                mPresenter.evaluateGrade();
            } else if (status == 3) {
                //评估失败 看看如何涨分
                CreditIncreaseDialog dialog = new CreditIncreaseDialog(ActivityUtils.getTopActivity());
                dialog.show();
            }
            else if(status == -1)
            {
                mPresenter.evaluateGrade();
            }
            else if (status == 2) {
                //查看优先令牌或前往扫脸
                if (creditStatus.getDescribe_verify_status() != 0) {
                    if (needFaceVerify) {
                        // Re-verification path: a failed lookup only shows its message; a
                        // QualifyBean with describe_status 3 restarts at the first verify step
                        // with true, and any other answer, null data included, clears the secret
                        // and opens the second step.
                        presenterService.isQualifications(bean -> {
                            if (bean.getResultCode() != 0) {
                                MyToastUtils.showError(bean.getMsg());
                            } else if (bean.getData() != null
                                    && ((QualifyBean) bean.getData()).getDescribe_status() == 3) {
                                presenterService.startToFirstVerifyUI(true); //第3种情况 直接跳出到第1步
                            } else {
                                presenterService.clearSecret();
                                presenterService.startToSecondVerifyUI();//否则跳到第二步
                            }
                        });

                    } else {
                        presenterService.startToTokenUI();
                    }
                } else {
                    //去扫脸
                    presenterService.isQualifications(bean -> {
                        // First-time verification: with describe_verify_status 0, a successful
                        // qualification lookup always opens the first step with false.
                        if (bean.getResultCode() != 0) {
                            MyToastUtils.showError(bean.getMsg());
                        } else {
                            presenterService.startToFirstVerifyUI(false);
                        }
                    });
                }
            }

        } else if (id == R.id.iv_return) {
            // Closing the screen leads to onDestroy, which stops the animators.
            finish();
        } else if (id == R.id.tv_update) {
            //更新评分
            mPresenter.evaluateGrade();

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reloads the status when this existing instance receives a new launch intent, so it shows
        // current data instead of the last loaded state; the intent's contents are not read.
        super.onNewIntent(intent);

        //重新获取状态
        loadCreditStatus();

    }

    @Override
    public void setStatusBar() {
        // The base setup runs first so the transparent colour and the false light-status-bar flag
        // applied after it are the ones that stay.
        super.setStatusBar();
        BaseActivity.setStatusBarColor(this, R.color.library_tran);
        BaseActivity.setAndroidNativeLightStatusBar(this, false);

    }

    /**
     * Receives the presenter's status load. A nonzero resultCode shows state -1 and keeps any
     * earlier creditStatus; on success the field is replaced, the update button follows is_can,
     * the score animates and points_status picks the state.
     */
    public void handleCreditStatus(ResultBean<CreditStatusBean> result) {
        if (result.getResultCode() == 0) {
            creditStatus = result.getData();
            // is_can 0 hides the update button and any other value shows it, whichever state
            // follows.
            if (creditStatus.getIs_can() == 0) {
                updateText.setVisibility(View.GONE);
            } else {
                updateText.setVisibility(View.VISIBLE);
            }

            //评分从原有值到credit5变化
            ValueAnimator va = ValueAnimator.ofInt(Integer.valueOf(gradeText.getText().toString()),
                    result.getData().getCredit5());
            // Counts from the number currently shown to credit5 in 500 ms, for example text 0 and
            // credit5 80 shows whole numbers rising to 80. The current text must parse as an
            // integer, or Integer.valueOf throws NumberFormatException.
            va.setDuration(500);//持续时间500ms
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // ofInt yields Integer values, so the cast unboxes them, and the last update
                    // writes credit5 exactly.
                    int value = (int) valueAnimator.getAnimatedValue();

                    gradeText.setText(value + "");//值应用到TextView上
                }
            });
            va.start();       //启动动画

            // points_status 2 means finished, and credit5_value_status then picks state 2 when
            // true or 3 when false; 1 gives state 1, and any other value gives the idle state 0.
            if (result.getData().getPoints_status() == 2) {
                //评估完成 根据是否达标展示成功或失败
                if (result.getData().isCredit5_value_status()) {
                    showStatus(2);
                } else {
                    showStatus(3);
                }
            } else if (result.getData().getPoints_status() == 1) {
                //评估中
                showStatus(1);
            } else {
                showStatus(0);
            }
        } else {
            // A failed load shows the busy error state, where onClick treats the affirm button
            // like state 0.
            showStatus(-1);
        }
    }

    public void onEvaluateResult(BaseResultModel result) {
        // On success, the status is reloaded instead of switching state here, so the loaded status
        // decides what is shown. On failure, only a toast appears and the state stays. A failed
        // request arrives as null (MeServiceImpl) and changes nothing.
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            //reload
            mPresenter.loadCreditStatus();

        } else {
            MyToastUtils.showError(result.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Each of the three animators repeats indefinitely, so all are cancelled here; this is the
        // only place the loading set is stopped.
        sweepAnimatorSet.cancel();
        loadingAnimatorSet.cancel();
        bounceAnimator.cancel();
        super.onDestroy();
    }

    /**
     * The BaseView callbacks have empty bodies; progress and failures reach the screen only
     * through handleCreditStatus, onEvaluateResult and toasts.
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
}
