/*
 * An emoji panel that swaps places with the soft keyboard for a given EditText. init spreads the
 * emoji string array over three fragments in a ViewPager with an indicator, binds each fragment to
 * the EditText, and wires the emoji button so that a tap hides either the panel or the keyboard
 * and shows the other. It also registers a KeyboardStateObserver, so the panel hides when the
 * keyboard comes up while the panel is visible. Each show and hide pairs a slide animation with a
 * visibility change, and both showing the panel and opening the keyboard are posted 50 ms later on
 * the shared handler.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixvolio.commonlibrary.R;

public class MyEmojiView extends LinearLayout {

    public EditText editText;
    public ViewPager viewPager;
    public CirclePageIndicator indicator;
    public MyEmojiFragment[] fragments;
    public Context mContext;
    public Handler mHandler = new Handler();

    public MyEmojiView(Context context) {
        this(context, null);
    }

    public MyEmojiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEmojiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.my_emoji_view, this, true);
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        // The three pages are fixed at construction but get their data only in init.
        fragments = new MyEmojiFragment[]{new MyEmojiFragment(), new MyEmojiFragment(), new MyEmojiFragment()};
    }

    // 隐藏键盘
    private void hideSoft() {
        KeyboardUtils.hideSoftInput(editText);
    }

    // 显示键盘
    private void showSoft() {
        mHandler.postDelayed(() -> KeyboardUtils.showSoftInput(editText), 50);
    }

    // 隐藏软键盘和表情布局
    public void exit() {
        hideSoft();
        hide();
    }

    // 隐藏表情布局 自定义动画
    public void hide() {
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_dialog_out);
        startAnimation(outAnimation);
        // Visibility becomes GONE as soon as the slide-out starts, while show sets VISIBLE only
        // after 50 ms; the toggle in init reads these states.
        setVisibility(View.GONE);
    }

    // 显示表情布局 自定义动画
    public void show() {
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_dialog_in);
        startAnimation(inAnimation);
        mHandler.postDelayed(() -> setVisibility(View.VISIBLE), 50);
    }

    /**
     * The context must be an Activity because it is cast for the keyboard observer, and each call
     * registers one more observer.
     */
    public void init(Context context, FragmentManager fragmentManager, EditText editText, View ivEmoji) {
        this.mContext = context;
        this.editText = editText;
        MyEmojiPagerAdapter pagerAdapter = new MyEmojiPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages attached whichever page is current.
        viewPager.setOffscreenPageLimit(2);
        indicator.setViewPager(viewPager);

        // 这里添加数据
        String[] emoji = getResources().getStringArray(R.array.emoji_lists);
        // Splits the array into pages of 23, 23 and the remainder; with 60 entries that gives 23,
        // 23 and 14.
        String[] emoji1 = new String[23];
        String[] emoji2 = new String[23];
        String[] emoji3 = new String[emoji.length - 46];

        for (int i = 0; i < emoji.length; i++) {
            if (i < 23) {
                emoji1[i] = emoji[i];
            } else if (i >= 23 && i < 46) {
                emoji2[i - 23] = emoji[i];
            } else if (i >= 46) {
                emoji3[i - 46] = emoji[i];
            }
        }

        // bindEdittext can be chained because setEmojiData returns the fragment.
        fragments[0].setEmojiData(context, emoji1).bindEdittext(editText);
        fragments[1].setEmojiData(context, emoji2).bindEdittext(editText);
        fragments[2].setEmojiData(context, emoji3).bindEdittext(editText);

        // 注册表情按钮
        ivEmoji.setOnClickListener(new OnClickListener() {
            // Visibility is the only state the toggle checks, so INVISIBLE matches neither branch
            // and a tap then does nothing.
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE) {  // 表情View显示，隐藏表情View，显示键盘
                    hide();
                    showSoft();
                } else if (getVisibility() == GONE) { // 键盘显示，隐藏键盘，显示表情View
                    hideSoft();
                    show();
                }
            }
        });

        // 键盘高度监听 并提供回调
        KeyboardStateObserver.setListener((Activity) context, new KeyboardStateObserver.OnSoftKeyBoardChangeListener() {
            // Only the show event acts: when the keyboard rises while the panel is open, the panel
            // slides out and the keyboard is requested again.
            @Override
            public void keyBoardShow(int height) {
                // 显示键盘，如果表情MyEmojiView是显示状态，隐藏MyEmojiView，显示键盘
                if (getVisibility() == VISIBLE) {
                    hide();
                    showSoft();
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }
}
