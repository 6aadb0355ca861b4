package com.calrera.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.app.R;
import com.calrera.presentation.view.fragment.LastWelcomeFragment;
import com.calrera.presentation.view.fragment.WelcomeFragment;

/**
 * Pages of the welcome tour: three description pages and the login page. Each page's root view
 * is tagged with its position (an Integer), which WelcomeActivity's page transformer uses as the
 * index of the page's background layer.
 */
public class WelcomeAdapter extends FragmentPagerAdapter {

    private static final int[] DESCRIPTIONS = new int[]{
            R.string.welcome_text_1, R.string.welcome_text_2, R.string.welcome_text_3};

    /**
     * The fragment shown at each position, including fragments the manager restored itself.
     */
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public WelcomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return DESCRIPTIONS.length + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < DESCRIPTIONS.length) {
            return WelcomeFragment.newInstance(position, DESCRIPTIONS[position]);
        }
        return LastWelcomeFragment.newInstance();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mPages.put(position, fragment);
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The pending transaction runs here, so the pages' views exist once super returns; the
        // pager lays them out (and runs the transformer) only after this update.
        super.finishUpdate(container);
        for (int i = 0; i < mPages.size(); i++) {
            View page = mPages.valueAt(i).getView();
            if (page != null) {
                page.setTag(mPages.keyAt(i));
            }
        }
    }
}
