package com.ixvolio.commonlibrary.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches between the soft keyboard and a panel (emoji) so that only one of them shows.
 */
public class KPSwitchConflictUtil {
    public static boolean sInMultiWindowMode;

    public interface SwitchClickListener {
        /**
         * @param switchToPanel true when the panel was opened, false when the keyboard came back
         */
        void onClickSwitch(View v, boolean switchToPanel);
    }

    /**
     * A tap on switchPanelKeyboardBtn opens the panel (and hides the keyboard) or, when the panel
     * shows, brings the keyboard back for focusView.
     */
    public static void attach(View panelLayout, View switchPanelKeyboardBtn, View focusView, SwitchClickListener switchClickListener) {
        switchPanelKeyboardBtn.setOnClickListener(v -> {
            boolean switchToPanel;
            if (panelLayout.getVisibility() == View.VISIBLE) {
                showKeyboard(panelLayout, focusView);
                switchToPanel = false;
            } else {
                showPanel(panelLayout);
                switchToPanel = true;
            }
            if (switchClickListener != null) {
                switchClickListener.onClickSwitch(v, switchToPanel);
            }
        });
        focusView.setOnTouchListener((v, event) -> {
            if (panelLayout.getVisibility() == View.VISIBLE) {
                panelLayout.setVisibility(View.INVISIBLE);
            }
            return false;
        });
    }

    public static void showPanel(View panelLayout) {
        Activity activity = getActivity(panelLayout.getContext());
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity.getCurrentFocus());
        }
        panelLayout.setVisibility(View.VISIBLE);
    }

    public static void showKeyboard(View panelLayout, View focusView) {
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, 0);
        // In multi-window mode the keyboard does not push the panel away, so it is hidden at once.
        if (sInMultiWindowMode) {
            panelLayout.setVisibility(View.GONE);
        } else {
            panelLayout.setVisibility(View.INVISIBLE);
        }
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        Activity activity = getActivity(panelLayout.getContext());
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity.getCurrentFocus());
            activity.getCurrentFocus().clearFocus();
        }
        panelLayout.setVisibility(View.GONE);
    }

    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        sInMultiWindowMode = isInMultiWindowMode;
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
