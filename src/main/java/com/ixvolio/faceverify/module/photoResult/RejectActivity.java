/*
 * Shows why an identity-photo submission was turned down and lets the user start over. initView
 * binds the views, sets the header, shows the reason when one was passed and wires the clicks.
 * onClick either closes the screen, or opens BgPhotoActivity with the name and ID number and then
 * closes this one. The loading and error callbacks do nothing.
 */
package com.ixvolio.faceverify.module.photoResult;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.module.bgPhoto.BgPhotoActivity;

@Route(path = "/faceVerify/reject")
public class RejectActivity extends BaseMvpActivity<RejectPresenter> implements BaseView, View.OnClickListener {

    public ImageView returnButton;
    public TextView titleText;
    public ImageView titleLogo;
    public TextView nextButton;
    public TextView descText;

    @Autowired
    public String desc;        // 驳回原因
    @Autowired
    public String name;	// 真实姓名
    @Autowired
    public String IdCard;  	// 身份证号

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_reject;
    }

    @Override
    public void initView() {
        // The @Autowired fields desc, name and IdCard are read only after this call, so it must
        // stay ahead of the desc check below.
        Router.inject(this);

        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        nextButton = findViewById(R.id.tv_next);
        descText = findViewById(R.id.tv_desc);
        titleText.setText("提交认证信息");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        // With no desc extra the field is null, and descText keeps the text the layout gives it.
        if (desc != null)
            descText.setText(desc);
        setClickListeners();
    }


    public final void setClickListeners() {
        // Both buttons share one listener with a 0 ms debounce window, so onClick tells them apart
        // by view id.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, nextButton}, 0, this);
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
        } else if (id == R.id.tv_next) {
            Intent intent = new Intent(this, BgPhotoActivity.class);
            // Both values must be non-empty to be forwarded. If either is null or empty, neither
            // extra is put and BgPhotoActivity starts without them.
            if (name != null && !name.isEmpty() && IdCard != null && !IdCard.isEmpty()) {
                intent.putExtra("name", name);
                intent.putExtra("IdCard", IdCard);
            }
            ActivityUtils.startActivity(intent);
            // Finishing after the start removes this screen, so backing out of BgPhotoActivity
            // does not land here.
            finish();
        }
    }
}
