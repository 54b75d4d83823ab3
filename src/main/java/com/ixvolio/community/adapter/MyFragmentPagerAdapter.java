/*
 * Supplies a FragmentPagerAdapter with pages from an array handed in through setFragments. The
 * page count and each page come straight from that array, and no page gets a title.
 */
package com.ixvolio.community.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must be set through setFragments before the pager calls getCount or getItem. Position i maps
     * directly to index i.
     */
    Fragment[] fragments;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fm, Context ctx) {
        super(fm);
    }

    public void setFragments(Fragment[] fs) {
        fragments = fs;
    }

    public void setTitles(String[] tles) {
    }

    public void setNames(String[] tles) {
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
