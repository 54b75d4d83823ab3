/*
 * Feeds a fixed list of BaseFragment pages and their tab titles to a ViewPager through
 * FragmentPagerAdapter. The page count comes from fragments alone, and titles are looked up by the
 * same position.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvolio.commonlibrary.base.mvp.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;
    public List<String> titles;

    /**
     * fragments must not be null, because getCount reads its size directly.
     */
    public MyFragmentPagerAdapter(@NonNull FragmentManager fm, Context context, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * A null list is ignored, so the previous titles stay in place.
     */
    public void setTitles(List<String> titles) {
        if (titles != null) {
            this.titles = titles;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title only when there is no title list at all; a list shorter than
        // fragments throws IndexOutOfBoundsException for the missing positions.
        if (titles == null) return "";
        return titles.get(position);
    }
}
