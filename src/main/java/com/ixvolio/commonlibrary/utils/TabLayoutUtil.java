package com.ixvolio.commonlibrary.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Makes each tab of a TabLayout as wide as its title (so the indicator is as wide as the text),
 * with 10dp on either side.
 */
public class TabLayoutUtil {

    public static void reflex(final TabLayout tabLayout) {
        // Runs after layout, when the titles have their widths.
        tabLayout.post(() -> {
            try {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int margin = SizeUtils.dp2px(10);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    Field textViewField = tabView.getClass().getDeclaredField("textView");
                    textViewField.setAccessible(true);
                    TextView textView = (TextView) textViewField.get(tabView);
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
