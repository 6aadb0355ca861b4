/*
 * Supplies the three tabs of the main screen: a wall, the user's own wall and a bucket list. Each
 * page position maps to a new fragment created by that fragment's factory method, and each tab
 * title is taken from a fixed array in the same order.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calrera.presentation.view.fragment.BucketListFragment;
import com.calrera.presentation.view.fragment.MyWallFragment;
import com.calrera.presentation.view.fragment.WallFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem and tabTitles both cover positions 0 to 2, matching this count.
     */
    final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[]{"Wall", "My Tripkets", "Bucket List"};

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // The pager calls this only when it has no fragment for the position, so each branch
        // creates a fresh instance.
        if (position == 0) {
            fragment = WallFragment.newInstance();
        } else if (position == 1) {
            fragment = MyWallFragment.newInstance();
        } else if (position == 2) {
            fragment = BucketListFragment.newInstance();
        } else {
            // Any position outside 0 to 2 is rejected instead of returning null.
            throw new IllegalArgumentException("Fragment missing on Adapter");
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 go past the array and throw.
        return tabTitles[position];
    }
}
