/*
 * A full-width popup that shows a credit score and a credit level. setData stores both values and
 * puts them in the text views. Tapping the outer layout closes the popup. Tapping the image opens
 * a scheme intent built from the code "0" and an alias map.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用分弹窗
 */

public class CreditScorePopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;

    /**
     * These keep the last values given to setData.
     */
    public String creditScore;
    public String creditLevel;

    public TextView tvScore;
    public TextView tvLevel;
    public ImageView iv;

    public RelativeLayout rl;

    public CreditScorePopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.library_pop_credit_score, null);
        setContentView(mContentView);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);

        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        rl = mContentView.findViewById(R.id.rl);
        tvScore = mContentView.findViewById(R.id.tv_score);
        tvLevel = mContentView.findViewById(R.id.tv_level);
        iv = mContentView.findViewById(R.id.iv);
        // Enlarges the image's touch target by 40dp, converted to pixels, so the small icon is
        // easier to hit.
        MyClickUtils.expandClickArea(iv, SizeUtils.dp2px(40));
        rl.setOnClickListener(v -> dismiss());
        iv.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            // MyIntentUtils.createSchemeIntent turns the "0" code and this alias into the intent
            // that is started.
            map.put("alias", "5-e-credit-system-20");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(mContext, "0", map));
        });
    }

    /**
     * Both values are stored even when a view is missing, and text is set only on views that were
     * found in the layout.
     */
    public void setData(String creditScore, String creditLevel) {
        this.creditScore = creditScore;
        this.creditLevel = creditLevel;
        if (null != tvScore) {
            tvScore.setText(creditScore);
        }
        if (null != tvLevel) {
            tvLevel.setText(creditLevel);
        }
    }
}
