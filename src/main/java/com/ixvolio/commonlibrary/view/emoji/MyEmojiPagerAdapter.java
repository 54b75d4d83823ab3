/*
 * Serves a fixed array of emoji page fragments to a pager, and only the page on screen is resumed.
 */
package com.ixvolio.commonlibrary.view.emoji;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the emoji panel, one MyEmojiFragment each.
 */
public class MyEmojiPagerAdapter extends FragmentPagerAdapter {
    public MyEmojiFragment[] fragments;

    public MyEmojiPagerAdapter(FragmentManager fm, MyEmojiFragment[] fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time; position must lie within the array.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
