/*
 * Serves a fixed list of fragments to a pager: the page count is the list size and each position
 * indexes straight into it.
 */
package com.ixvolio.commonlibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages without titles (the titled one is MyFragmentPagerAdapter).
 */
public class MySimpleViewpagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference; after its contents change, the pager needs notifyDataSetChanged to see
     * the new count.
     */
    public List<? extends Fragment> fragments;

    public MySimpleViewpagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
}
