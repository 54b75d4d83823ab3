/*
 * A two-sided bar inflates its own layout and compares left and right counts. setNum turns the
 * counts into segment sizes for MyPercentageView and into percentage labels. Taps on either side
 * go to the listeners stored by setOnLeft and setOnRight.
 */
package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.MyStringUtils;

public class MyTeamPraiseProgress extends RelativeLayout {

    public MyPercentageView myPercentageView;
    public TextView tvLeft;
    public TextView tvRight;
    public RelativeLayout rlPraiseLeft;
    public RelativeLayout rlPraiseRight;

    public OnClickListener onLeft;
    public OnClickListener onRight;

    public MyTeamPraiseProgress(Context context) {
        this(context, null);
    }

    public MyTeamPraiseProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTeamPraiseProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.library_view_my_team_praise_progress, this, true);
        initView();
    }

    private void initView() {
        myPercentageView = findViewById(R.id.myPercentageView);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        rlPraiseLeft = findViewById(R.id.rl_praise_left);
        rlPraiseRight = findViewById(R.id.rl_praise_right);

        // Each side forwards the tap to the listener stored by setOnLeft or setOnRight.
        rlPraiseLeft.setOnClickListener(v -> onLeft.onClick(v));
        rlPraiseRight.setOnClickListener(v -> onRight.onClick(v));
    }

    /**
     * 设置两边的数值
     */
    public void setNum(int left, int right) {
        // With both counts 0, the bar splits 50/50, and the counts are rewritten so that both
        // labels show the intToPercen2 result for 50 of 100. When left is 0, or its intToPercen2
        // share is under 6, the bar gets 5 against 100 so the left segment stays visible. The
        // labels still use the real counts.
        if (left == 0 && right == 0) {
            myPercentageView.setMoreNum(50, 50);
            left = 50;
            right = 50;
        } else if (left == 0 && right != 0) {
            myPercentageView.setMoreNum(5, 100);
        } else if (Integer.valueOf(MyStringUtils.intToPercen2(left, left + right)) < 6) {
            myPercentageView.setMoreNum(5, 100);
        } else {
            myPercentageView.setMoreNum(left, right);
        }
        // The colours are reapplied on every call.
        myPercentageView.setMoreColor(R.color.library_ce463f, R.color.library_blue);
        tvLeft.setText(MyStringUtils.intToPercen2(left, left + right) + "%");
        tvRight.setText(MyStringUtils.intToPercen2(right, left + right) + "%");
    }

    /**
     * 是否显示数值
     */
    public void showText(boolean shwo) {
        if (shwo) {
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧点击的监听
     */
    public void setOnLeft(OnClickListener onLeft) {
        this.onLeft = onLeft;
    }

    /**
     * 设置右侧点击的监听
     */
    public void setOnRight(OnClickListener onRight) {
        this.onRight = onRight;
    }

    /**
     * The gap value is passed straight to the percentage view.
     */
    public void setSpace(int space) {
        myPercentageView.setmSpace(space);
    }
}
