/*
 * Hosts a reply input in an activity laid out like a bottom sheet: initView docks the window to
 * the bottom at full width with the bottom-dialog animation, binds the emoji panel, emoji toggle
 * and text field, then hands them to the keyboard and panel helpers. While the panel is showing,
 * releasing Back closes both panel and keyboard instead of leaving the activity.
 */
package com.ixvolio.commonlibrary.view;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.view.emoji.KPSwitchConflictUtil;
import com.ixvolio.commonlibrary.view.emoji.KPSwitchPanelLinearLayout;
import com.ixvolio.commonlibrary.view.emoji.KeyboardUtil;

public class MyReplyActivityDialog extends BaseActivity {
    public KPSwitchPanelLinearLayout panelView;
    public ImageView ivEmoji;
    public EditText etContent;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is consumed, and only while the panel is not GONE; every other
        // event gets the default handling.
        if(event.getAction()==KeyEvent.ACTION_UP && event.getKeyCode()==KeyEvent.KEYCODE_BACK && panelView.getVisibility()!=View.GONE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelView);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        KPSwitchConflictUtil.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private void initLayoutParams(){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * 处理键盘冲突
     */
    private void initKeyBoard(){
        KeyboardUtil.attach(this, panelView);

        KPSwitchConflictUtil.attach(panelView, ivEmoji, etContent, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                // Opening the panel drops focus from the text field; switching back refocuses it.
                if(switchToPanel){
                    etContent.clearFocus();
                } else {
                    etContent.requestFocus();
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.library_dialog_reply;
    }

    @Override
    public void initView() {
        // Window setup and view lookups run before initKeyBoard, which passes the looked-up views
        // to the helpers and so needs them bound.
        initLayoutParams();
        panelView = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        ivEmoji = (ImageView) findViewById(R.id.iv_change_emoji);
        etContent = (EditText) findViewById(R.id.et_reply_content);
        initKeyBoard();
    }
}
