/*
 * Collects an applicant's name, ID number, a recent photo and a photo holding the ID document,
 * then submits them in two chained requests through presenterService. Each photo slot keeps its
 * own path list, which drives its plus and close icons, and tapping a filled slot previews it
 * instead of picking again. The submit button validates in a fixed order, copies both paths into
 * uploadPaths and uploads them. Only on success does it post the returned values with the trimmed
 * text fields, then route to the review page and finish. The loading dialog stays up across both
 * requests.
 */
package com.ixvolio.faceverify.module.bgPhoto;

import android.app.Dialog;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.commonlibrary.view.dialog.MyLoadingDialog;
import com.ixvolio.faceverify.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.BasicAlbumWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份照提交页面
 */
public class BgPhotoActivity extends BaseMvpActivity<BgPhotoPresenter> implements BaseView, View.OnClickListener {
    public ImageView returnButton;
    public TextView titleText;
    public ImageView titleLogo;

    public RelativeLayout firstContainer, secondContainer;
    public ImageView firstImage, secondImage;
    public ImageView firstPlusIcon, secondPlusIcon;
    public ImageView firstCloseIcon, secondCloseIcon;
    public TextView examplesText;
    public ImageView examplesImage;

    public EditText nameEdit, idEdit;
    public TextView nextText;
    public ImageView serviceIcon;
    public ImageView agreementIcon;
    public TextView operaText;
    public Dialog loadingDialog;
    /**
     * Toggled by the agreement icon; submission is refused while it is false, and it starts false
     * on each new instance.
     */
    public boolean agreed = false;
    /**
     * Receives the front path and then the handheld path just before upload, and is cleared when
     * the upload result arrives, so each attempt sends exactly two entries, front first.
     */
    public ArrayList<String> uploadPaths = new ArrayList<>();//最终上传的照片路径

    /**
     * A list gets a path only from a picker opened while it is empty and limited to one image, so
     * index 0 is the photo shown in its slot; the close icon empties it.
     */
    public ArrayList<String> frontPhotoPaths = new ArrayList<>();//正面照
    public ArrayList<String> handheldPhotoPaths = new ArrayList<>();//举着证件照


    /**
     * Set from the "/presenter/service" route by the companion ARouter injector; every network
     * call on this screen goes through it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_bgphoto;
    }

    @Override
    public void initView() {
        // presenterService is an @Autowired field that loadVipState reads at the end of this
        // method, so injection has to run first.
        Router.inject(this);
        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);

        firstContainer = findViewById(R.id.rl_first);
        secondContainer = findViewById(R.id.rl_second);
        firstImage = findViewById(R.id.iv_first);
        secondImage = findViewById(R.id.iv_second);
        firstPlusIcon = findViewById(R.id.iv_first_plus);
        secondPlusIcon = findViewById(R.id.iv_second_plus);
        firstCloseIcon = findViewById(R.id.iv_first_close);
        secondCloseIcon = findViewById(R.id.iv_second_close);
        examplesText = findViewById(R.id.tv_examples);
        examplesImage = findViewById(R.id.iv_examples);

        nameEdit = findViewById(R.id.et_name);
        idEdit = findViewById(R.id.et_idientity);
        nextText = findViewById(R.id.tv_next);
        serviceIcon = findViewById(R.id.iv_service);
        agreementIcon = findViewById(R.id.iv_agreement);
        operaText = findViewById(R.id.tv_opera);
        titleText.setText("填写证件信息");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        // Each extra is handled on its own: a non-empty value fills its field and locks it, while
        // a missing or empty one leaves it editable, e.g. a name with no IdCard locks only the
        // name box.
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("name");
            String IdCard = getIntent().getStringExtra("IdCard");
            if (name == null || name.isEmpty()) {
                nameEdit.setEnabled(true);
            } else {
                nameEdit.setText(name);
                nameEdit.setEnabled(false);
            }
            if (IdCard == null || IdCard.isEmpty()) {
                idEdit.setEnabled(true);
            } else {
                idEdit.setText(IdCard);
                idEdit.setEnabled(false);
            }
        }
        bindClicks();
        //先查询用户信息，更新底部客服按钮
        loadVipState();

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard when the touch lands outside the focused
     * EditText; the event is still passed to super, so normal dispatch goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null focus, so v is non-null whenever
            // getWindowToken is reached.
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Routes clicks on every listed view to onClick through ClickUtils global debouncing with a 0
     * ms window; a view left out of this array never reaches onClick.
     */
    public final void bindClicks() {
        ClickUtils.applyGlobalDebouncing(new View[]{firstContainer, secondContainer, firstCloseIcon, secondCloseIcon, examplesText,
                examplesImage, returnButton, nextText, serviceIcon, agreementIcon, operaText}, 0L, this);
    }

    /**
     * 加载VIP状态  请求个人信息
     */
    public final void loadVipState() {
        // The icon changes only when resultCode is 0, and otherwise keeps its layout visibility. A
        // VIP level of 3 or below hides it, e.g. level 3 hides it and level 4 shows it.
        presenterService.getCurrentUserBean((resultBean) -> {
            if (resultBean.getResultCode() == 0) {
                UserBean userBean = (UserBean) resultBean.getData();
                if (userBean.getVip_level() <= 3) {
                    serviceIcon.setVisibility(View.GONE);
                } else {
                    serviceIcon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_first) {
            // An empty slot opens a single-image picker and a filled one opens the preview, so
            // replacing a photo needs the close icon first.
            if (frontPhotoPaths.isEmpty()) {
                BasicAlbumWrapper albumSelector = MyAlbumUtils.selectImages(this, new ArrayList<AlbumFile>(), 1);
                // Runs when the picker returns. An empty result adds nothing, and the icons are
                // still set from the list's current contents.
                albumSelector.onResult((Action<ArrayList<AlbumFile>>) result -> {
                    if (!result.isEmpty()) {
                        frontPhotoPaths.add(result.get(0).getPath());
                        // Loads the picked file with 4 dp corners, converted to pixels for the
                        // image view.
                        MyImageUtils.loadCornerImage(BgPhotoActivity.this, frontPhotoPaths.get(0), SizeUtils.dp2px(4.0F), firstImage);
                    }
                    if (frontPhotoPaths.isEmpty()) {
                        firstPlusIcon.setVisibility(View.VISIBLE);
                        firstCloseIcon.setVisibility(View.GONE);
                    } else {
                        firstPlusIcon.setVisibility(View.GONE);
                        firstCloseIcon.setVisibility(View.VISIBLE);
                    }
                });
                ((ImageMultipleWrapper) albumSelector).start();
            } else {
                MyAlbumUtils.previewImages(BgPhotoActivity.this, frontPhotoPaths, 0);
            }
        } else if (id == R.id.rl_second) {
            // Same flow as the front slot, applied to the handheld list and the second set of
            // views.
            if (handheldPhotoPaths.isEmpty()) {
                BasicAlbumWrapper albumSelector = MyAlbumUtils.selectImages(this, new ArrayList<AlbumFile>(), 1);
                albumSelector.onResult((Action<ArrayList<AlbumFile>>) result -> {

                    if (!result.isEmpty()) {
                        handheldPhotoPaths.add(result.get(0).getPath());
                        MyImageUtils.loadCornerImage(BgPhotoActivity.this, handheldPhotoPaths.get(0), SizeUtils.dp2px(4.0F), secondImage);
                    }
                    if (handheldPhotoPaths.isEmpty()) {
                        secondPlusIcon.setVisibility(View.VISIBLE);
                        secondCloseIcon.setVisibility(View.GONE);
                    } else {
                        secondPlusIcon.setVisibility(View.GONE);
                        secondCloseIcon.setVisibility(View.VISIBLE);
                    }
                });
                ((ImageMultipleWrapper) albumSelector).start();
            } else {
                MyAlbumUtils.previewImages(BgPhotoActivity.this, handheldPhotoPaths, 0);
            }
        } else if (id == R.id.iv_first_close) {
            frontPhotoPaths.clear();
            // Resource id 0 clears the drawable, so the slot looks empty again to match the
            // cleared list.
            firstImage.setImageResource(0);
            firstPlusIcon.setVisibility(View.VISIBLE);
            firstCloseIcon.setVisibility(View.GONE);
        } else if (id == R.id.iv_second_close) {
            handheldPhotoPaths.clear();
            secondImage.setImageResource(0);
            secondPlusIcon.setVisibility(View.VISIBLE);
            secondCloseIcon.setVisibility(View.GONE);
        } else if (id == R.id.tv_examples || id == R.id.iv_examples) {
            ActivityUtils.startActivity(ExamplesActivity.class);
        } else if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_next) {
            // Checks run in this order and stop at the first failure: name, ID number, front
            // photo, handheld photo, agreement. Text that is blank after trimming counts as empty.
            if (nameEdit.getText().toString().trim().isEmpty()) {
                MyToastUtils.showError("请输入姓名");
                return;
            }
            if (idEdit.getText().toString().trim().isEmpty()) {
                MyToastUtils.showError("请输入身份证号码");
                return;
            }
            if (frontPhotoPaths.isEmpty()) {
                MyToastUtils.showError("请上传免冠近照");
                // Clearing here keeps stale entries out of a later attempt, which re-adds the two
                // paths itself.
                uploadPaths.clear();
                return;
            }
            if (handheldPhotoPaths.isEmpty()) {
                MyToastUtils.showError("请上传手持证件照片");
                uploadPaths.clear();
                return;
            }
            if (!agreed) {
                MyToastUtils.showError("请阅读操作须知");
                uploadPaths.clear();
                return;
            }

            //先上传照片
            showLoading();
            // This order sets the upload order: index 0 is the front photo and index 1 the
            // handheld photo.
            uploadPaths.add(frontPhotoPaths.get(0));
            uploadPaths.add(handheldPhotoPaths.get(0));

            presenterService.uploadVerifyPhoto(uploadPaths, (ResultCallback<ResultBean>) (resultBean) -> {
                // Cleared as soon as any result arrives, success or not, so a retry re-adds
                // exactly two paths.
                uploadPaths.clear();
                // On failure the dialog is hidden here; on success it stays up until postPhotoInfo
                // answers.
                if (resultBean.getResultCode() != 0) {
                    MyToastUtils.showError(resultBean.getMsg());
                    hideLoading();
                } else {
                    LogUtils.d("图片上传成功");

                    // The upload data is read as a list of strings. Index 1 goes in as the first
                    // postPhotoInfo argument and index 0 as the second, and a list shorter than
                    // two entries makes get(1) throw IndexOutOfBoundsException.
                    List<String> data = (List<String>) resultBean.getData();
                    //再保存照片数据
                    presenterService.postPhotoInfo(data.get(1), data.get(0), nameEdit.getText().toString().trim()
                            , idEdit.getText().toString().trim(), (ResultCallback<ResultBean>) (resultBean1) -> {
                                // hideLoading runs first, so the dialog closes on both outcomes.
                                // On success the review route opens and this screen finishes, so
                                // pressing back does not return to the form.
                                hideLoading();
                                if (resultBean1.getResultCode() != 0) {
                                    MyToastUtils.showError(resultBean1.getMsg());
                                } else {
                                    MyToastUtils.showSuccess(resultBean1.getMsg());
                                    Router.navigate("/faceVerify/review");
                                    finish();
                                }
                            });
                }
            });

        } else if (id == R.id.iv_service) {
            // The icon is visible only for a VIP level above 3, as set by loadVipState.
            startActivity(MyIntentUtils.startServiceQQVip());
        } else if (id == R.id.iv_agreement) {
            // Each tap flips the flag and swaps the icon to match, so the icon always reflects
            // agreed.
            agreed = !agreed;
            if (agreed) {
                agreementIcon.setImageResource(R.drawable.library_icon_agreement_true);
            } else {
                agreementIcon.setImageResource(R.drawable.library_icon_agreement_false);
            }
        } else if (id == R.id.tv_opera) {
            // Passes the notice page address under the "alias" key, together with the "3"
            // argument, to MyIntentUtils.createSchemeIntent.
            Map<String, String> params = new HashMap<>();
            params.put("alias", "https://portal.example/page/operat_notice");
            startActivity(MyIntentUtils.createSchemeIntent(this, "3", params));
        }
    }

    /**
     * The dialog is built on first use and then reused. hideLoading builds one too, so calling it
     * before showLoading does not throw.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = MyLoadingDialog.getDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = MyLoadingDialog.getDialog(this);
        }
        loadingDialog.dismiss();
    }


    /**
     * 判断触摸点是否在当前获得焦点的输入框之外
     */
    public final boolean isTouchOutside(View v, MotionEvent event) {
        // A null or non-EditText focus returns false, so the keyboard is hidden only when an edit
        // box has focus.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The event's window coordinates are compared with the view's window bounds using
            // strict inequalities, so a touch on an edge counts as outside. For example, left 100
            // and width 200 give right 300, and x = 300 returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        // A null token skips the call; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 2);
        }
    }


}
