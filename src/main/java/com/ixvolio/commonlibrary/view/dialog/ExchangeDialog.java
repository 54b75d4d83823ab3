/*
 * Builds and shows a full-width bottom sheet confirming the exchange of one mall goods item.
 * show() inflates the layout, tints two backgrounds from the item's rarity colour, fills image,
 * name, price and an optional exterior label, then sizes and offsets the window and shows it.
 * Cancel, close, back and outside taps only dismiss; affirm reports the item to the caller's
 * listener and then dismisses. Nothing outlives the call except what the listeners capture.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.ExChangeMallBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;

public class ExchangeDialog {


    public static void show(Activity activity, ExChangeMallBean.GoodsListBean goodsListBean, ItemClickListener itemClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.library_dialog_exchange, null);
        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tv_name = view.findViewById(R.id.tv_name);
        View v_line = view.findViewById(R.id.v_line);
        TextView tv_bar = view.findViewById(R.id.tv_bar);
        TextView tv_price = view.findViewById(R.id.tv_price);
        LinearLayout ll_bar_bg = view.findViewById(R.id.ll_bar_bg);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_affirm = view.findViewById(R.id.tv_affirm);
        String rarity_color = goodsListBean.getRarity_color();
        // rarity_color must contain "(r, g, b)": r is the text between "(" and the first comma, g
        // between the first and last comma, b between the last comma and ")". For "rgb(255, 128,
        // 0)" this gives "255", " 128" and " 0", which are trimmed and parsed below. A missing
        // bracket or comma makes substring throw, and a fourth component leaves a comma inside g
        // so Integer.valueOf throws.
        String r = rarity_color.substring(rarity_color.indexOf("(") + 1, rarity_color.indexOf(","));
        String g = rarity_color.substring(rarity_color.indexOf(",") + 1, rarity_color.lastIndexOf(","));
        String b = rarity_color.substring(rarity_color.lastIndexOf(",") + 1, rarity_color.indexOf(")"));
        int colorFirst = Color.rgb(Integer.valueOf(r.trim()),
                Integer.valueOf(g.trim()),
                Integer.valueOf(b.trim()));
        // The gradient runs BOTTOM_TOP, so the rarity colour sits at the bottom edge of rl_bg and
        // fades to black at its top.
        int[] ints = {colorFirst, Color.rgb(0, 0, 0)};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        drawable.setColors(ints);
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left in pixels, so
        // only the two top corners get an 8 px rounding.
        drawable.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
        rl_bg.setBackground(drawable);

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setColor(colorFirst);
        // Same pair order as above, so only the top-left corner of the line is rounded.
        drawable1.setCornerRadii(new float[]{8, 8, 0, 0, 0, 0, 0, 0});
        v_line.setBackground(drawable1);
        MyGlideUtils.loadNormalImage(activity, goodsListBean.getVirtual_image(), iv);
        tv_name.setText(goodsListBean.getVirtual_name());
        // Concatenating with "" hands setText a String whatever type the price has.
        tv_price.setText(goodsListBean.getSell_price() + "");
        // A null or empty exterior name hides the label, its coloured line and its bar background
        // together; otherwise all three are shown with the name.
        if (goodsListBean.getExterior_name() != null && !goodsListBean.getExterior_name().isEmpty()) {
            ll_bar_bg.setVisibility(View.VISIBLE);
            tv_bar.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_bar.setText(goodsListBean.getExterior_name());
        } else {
            tv_bar.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            ll_bar_bg.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_affirm.setOnClickListener(v -> {
            // The position argument is always 0 and the goods bean itself is the data; the dialog
            // closes only after the callback returns.
            itemClickListener.onItemClick(0, goodsListBean);
            dialog.dismiss();
        });
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height in pixels, which pushes the full-width sheet
        // down toward the bottom edge.
        int y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.y = y;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // wl is the object returned by window.getAttributes(), so these size and offset changes
        // are in place before show() adds the window.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

}
