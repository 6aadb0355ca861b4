/*
 * Gives a pager one page per artifact in the given array, and builds each page's fragment from its
 * artifact only when the base class asks for it. The state-saving base class can destroy and
 * recreate fragments for pages that are off screen. Every page title is an empty string.
 */
package com.calrera.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.calrera.presentation.view.fragment.ArtifactViewFragment;
import com.calrera.transport.FullCalreraArtifactVO;

public class ArtifactsViewPageAdapter extends FragmentStatePagerAdapter {

    private FullCalreraArtifactVO[] mFullCalreraArtifactVOs;

    public ArtifactsViewPageAdapter(FragmentManager fm, FullCalreraArtifactVO[] fullCalreraArtifactVOs) {
        super(fm);

        mFullCalreraArtifactVOs = fullCalreraArtifactVOs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each request; the position must be within the array.
        return ArtifactViewFragment.newInstance(mFullCalreraArtifactVOs[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // The page count is the array length, so the array must be set before the pager asks for
        // it.
        return mFullCalreraArtifactVOs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
