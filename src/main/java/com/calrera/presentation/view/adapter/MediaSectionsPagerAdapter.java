/*
 * Pages three gallery fragments and lets callers treat their selections as one. instantiateItem
 * records each fragment by position so the adapter can reach it later. The aggregate methods walk
 * the recorded pages to merge selections, refresh the other pages, spread captions and mirror a
 * selection change made on one page.
 */
package com.calrera.presentation.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.fragment.GalleryFragment;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class MediaSectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Slots stay null until the pager instantiates that page, and only the first getCount slots
     * are used.
     */
    private GalleryFragment[] fragments = new GalleryFragment[5];
    private String[] titles;

    public MediaSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return GalleryFragment.newInstance(position + 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment the FragmentManager already holds or creates one
        // through getItem, so recording it here covers fragments restored after recreation too.
        GalleryFragment fragment = (GalleryFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must be called first, with at least getCount entries.
        return titles[position];
    }

    /**
     * Refreshes every page that has been instantiated except the one at ignoredFragment.
     */
    public void updateAdapters(int ignoredFragment) {
        for (int i = 0; i < getCount(); i++) {
            GalleryFragment gf = fragments[i];
            if (gf != null) {
                if (i != ignoredFragment) {
                    gf.updateAdapter();
                }
            }
        }
    }

    public HashSet<String> getSelectedImages(int position) {
        // A page that has not been instantiated, or a position past the array, yields an empty
        // result instead of failing.
        return position < fragments.length && fragments[position] != null ? fragments[position].getSelectedFiles() : new HashSet<String>();
    }

    public ArrayList<Integer> getSelectedIds(int position) {
        return position < fragments.length && fragments[position] != null ? fragments[position].getSelectedIds() : new ArrayList<Integer>();
    }

    /**
     * Union of the selected image paths from all pages, with duplicates removed by the set.
     */
    public HashSet<String> getSelectedImages() {
        HashSet<String> ret = new HashSet<>();
        for (int i = 0; i < getCount(); i++) {
            ret.addAll(getSelectedImages(i));
        }
        return ret;
    }

    public ArrayList<MediaSimpleContainer> getSelectedMedia() {

        // Media selected on several pages is kept once by URL, in page order: if pages 0 and 1
        // both return path p, only page 0's container is added.
        HashSet<String> urls = new HashSet<>();
        ArrayList<MediaSimpleContainer> ret = new ArrayList<>();

        for (int i = 0; i < getCount(); i++) {
            String tUrl;
            if (fragments[i] != null) {
                ArrayList<MediaSimpleContainer> selectedMedia = fragments[i].getSelectedMedia();
                for (int j = 0; j < selectedMedia.size(); j++) {
                    tUrl = selectedMedia.get(j).getMediaUrl();
                    if (!urls.contains(tUrl)) {
                        urls.add(tUrl);
                        ret.add(selectedMedia.get(j));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Every instantiated page receives the caption, since the same media id can appear on more
     * than one page.
     */
    public void setCaption(Integer mediaId, String inputText) {
        for (int i = 0; i < getCount(); i++) {
            if (fragments[i] != null) {
                fragments[i].setCaption(mediaId, inputText);
            }
        }
    }

    /**
     * The page where the change started is skipped, so only the other instantiated pages are
     * updated to match.
     */
    public void setArfifactSelected(int originalFragment, long id, boolean state) {
        for (int i = 0; i < getCount(); i++) {
            if (i != originalFragment && fragments[i] != null) {
                fragments[i].setSelected(id, state);
            }
        }
    }
}
