/*
 * Pads the bottom of a view by the gap between the display's real height and its reported height,
 * the gap getHasVirtualKey computes. The constructor registers a global layout listener that calls
 * resetLayoutByUsableHeight on each layout pass. That method re-applies the padding only when the
 * reported display height differs from the value saved in usableHeightPrevious.
 */
package com.ixvolio.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidBottomSoftBar {
    public View mViewObserved;
    public int usableHeightPrevious;
    public ViewGroup.LayoutParams frameLayoutParams;

    /**
     * 构造函数
     */
    public AndroidBottomSoftBar(View viewSource, final Activity activity) {
        mViewObserved = viewSource;
        mViewObserved.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resetLayoutByUsableHeight(activity);
            }
        });
        frameLayoutParams =mViewObserved.getLayoutParams();
    }

    /**
     * The new instance is not kept here, but the listener registered in the constructor holds a
     * reference to it, so it stays active as long as the view's tree observer keeps the listener.
     */
    public static void assistActivity(View viewSource, Activity activity) {
        new AndroidBottomSoftBar(viewSource,activity);
    }

    public static int getHasVirtualKey(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int heightPixels=0;
        try{
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            heightPixels =dm.heightPixels;
        }

        catch (Exception e){
            e.printStackTrace();
        }
        // Example: a real height of 2340 and a reported height of 2210 give 130 pixels. If the
        // reflective call throws, heightPixels stays 0 and the result is the reported height
        // negated.
        return heightPixels-activity.getWindowManager().getDefaultDisplay().getHeight(); //这里就是虚拟键盘问题，和被软键盘遮挡的问题一样
    }

    private void resetLayoutByUsableHeight(Activity activity){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int usableHeightSansKeyboard = wm.getDefaultDisplay().getWidth();
        int usableHeightNow = wm.getDefaultDisplay().getHeight();
        // usableHeightPrevious starts at 0, so the first layout pass applies the padding. The
        // requestLayout call below triggers another pass, but by then usableHeightPrevious holds
        // the current height, so that pass changes nothing. setPadding also sets left, top and
        // right padding to 0.
        if(usableHeightNow != usableHeightPrevious){
            mViewObserved.setPadding(0,0,0,getHasVirtualKey(activity));
            mViewObserved.requestLayout();//请求重新布局
            usableHeightPrevious = usableHeightNow;
        }
    }

}
