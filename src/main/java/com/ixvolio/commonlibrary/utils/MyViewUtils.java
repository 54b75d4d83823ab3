/*
 * Small view helpers: read an EditText with surrounding whitespace trimmed, and dim or restore a
 * view through its alpha.
 */
package com.ixvolio.commonlibrary.utils;

import android.view.View;
import android.widget.EditText;

public class MyViewUtils {

    public static String getETText(EditText editText){
        String s=editText.getText().toString().trim();
        return s;
    }

    public static void setViewDark(View view){
        // Only the opacity changes; the view stays enabled and clickable.
        view.setAlpha(0.5f);
    }
    public static void setViewLight(View view){
        view.setAlpha(1);
    }
}
