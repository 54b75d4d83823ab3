/*
 * Provides one overlay view that switches among a loading image and four panels: network error,
 * empty data, ban and login. The constructor inflates the layout into this view, caches each
 * child, loads the loading image through MyGlideUtils and routes taps on the login text to
 * "/login/ui". Each panel show method makes its panel visible and hides the other three, so
 * callers choose a state with a single call. Only showLoaging and showLogin change the loading
 * image, so in other states it stays as it was until hideLoading is called.
 */
package com.ixvolio.commonlibrary.view.errorUi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;

/**
 * 各种错误ui
 */

public class MyErrorUI extends RelativeLayout {
    /**
     * Shown by showLoaging and hidden by showLogin or hideLoading; the ban, empty and error
     * methods leave it unchanged.
     */
    public ImageView ivLoading;
    public LinearLayout llNetError;
    public LinearLayout llEmpty;
    public TextView tvRefresh;
    public LinearLayout llBan;
    public TextView tvban;
    public TextView tvEmpty;
    public TextView tvEmptyDesc;
    public TextView tvEmptyGo;
    public LinearLayout llLogin;
    public TextView tvLoginDesc;
    public OnClickListener onClickListener;


    public MyErrorUI(Context context) {
        this(context,null);
    }

    public MyErrorUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The two shorter constructors delegate here, passing null attributes and style 0.
     */
    public MyErrorUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its children.
        View inflate = View.inflate(context, R.layout.library_view_error_ui, this);
        ivLoading = inflate.findViewById(R.id.iv_loading);
        llNetError = inflate.findViewById(R.id.ll_net_error);
        llEmpty = inflate.findViewById(R.id.ll_empty);
        tvRefresh = inflate.findViewById(R.id.tv_refresh);
        llBan = inflate.findViewById(R.id.ll_ban);
        tvban = inflate.findViewById(R.id.tv_ban);
        tvEmpty = inflate.findViewById(R.id.tv_empty);
        tvEmptyDesc = inflate.findViewById(R.id.tv_empty_desc);
        llLogin = inflate.findViewById(R.id.ll_login);
        tvLoginDesc = inflate.findViewById(R.id.tv_login_desc);
        tvEmptyGo = inflate.findViewById(R.id.tv_empty_go);

        MyGlideUtils.loadNormalImage(context,R.drawable.library_icon_loading,ivLoading);
        // The login text opens its route directly; callers don't supply this listener, unlike the
        // refresh and go listeners.
        tvLoginDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/login/ui")
                        .navigation();
            }
        });
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading(){
        ivLoading.setVisibility(GONE);
    }

    /**
     * 设置刷新点击监听
     */
    public void setOnRefreshClick(OnClickListener onClickListener){
        // Replaces any refresh listener set earlier, because a view holds one click listener.
        tvRefresh.setOnClickListener(onClickListener);
    }

    /**
     * 显示封禁
     * @param message
     */
    public void showBan(String message){
        // The message is written before the panel is shown, and the loading image keeps its
        // current visibility.
        tvban.setText(message);
        llBan.setVisibility(VISIBLE);
        llEmpty.setVisibility(GONE);
        llNetError.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    /**
     * 显示空数据
     */
    public void showEmpty(){
        // Keeps whatever empty texts an earlier overload set, since this version writes none.
        llNetError.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    /**
     * 显示错误
     */
    public void showError(){
        llNetError.setVisibility(VISIBLE);
        llEmpty.setVisibility(GONE);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    public void showLoaging(){
        // Besides showing the image, this hides every panel, so only the image is visible.
        ivLoading.setVisibility(VISIBLE);
        llNetError.setVisibility(GONE);
        llEmpty.setVisibility(GONE);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    public void showLogin(){
        llLogin.setVisibility(VISIBLE);
        llBan.setVisibility(GONE);
        llEmpty.setVisibility(GONE);
        llNetError.setVisibility(GONE);
        // This is the only panel state that also hides the loading image.
        ivLoading.setVisibility(GONE);
    }

    /**
     * 显示空数据通知
     * @param message
     */
    public void showEmpty(String message){
        llNetError.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        tvEmpty.setText(message);
        // Hides the description so that text from an earlier two-text call does not stay visible;
        // tvEmptyGo keeps its current visibility.
        tvEmptyDesc.setVisibility(View.GONE);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    /**
     * 显示空数据通知
     * @param message
     */
    public void showEmpty(String message,String descMessage){
        llNetError.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        tvEmpty.setText(message);
        tvEmptyDesc.setText(descMessage);
        tvEmptyDesc.setVisibility(View.VISIBLE);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
    }

    /**
     * 显示空数据通知
     * @param message
     */
    public void showEmpty(String message, String goMessage, OnClickListener onClickListener){
        llNetError.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        tvEmpty.setText(message);
        tvEmptyDesc.setVisibility(View.GONE);
        tvEmptyGo.setText(goMessage);
        llBan.setVisibility(GONE);
        llLogin.setVisibility(GONE);
        tvEmptyGo.setVisibility(View.VISIBLE);
        // The go button gets its listener only here, and the other overloads neither hide the
        // button nor remove the listener.
        tvEmptyGo.setOnClickListener(onClickListener);
    }
}
