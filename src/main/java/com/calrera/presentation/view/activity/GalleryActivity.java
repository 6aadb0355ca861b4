/*
 * Lets the user pick media across a three-page pager with sliding tabs and return the picks to the
 * calling screen. The activity acts as the ImageCacheContainer for its fragments: it owns one
 * memory-bounded thumbnail cache and one set of selected ids, and both are shared by every page.
 * Fragments report picks through setSelected, which updates the set, shows the done item only
 * while something is selected and refreshes the page adapters. Pressing done collects the selected
 * media from the pager adapter, places it in the result intent and finishes. setSelected uses the
 * done item, which is only assigned once the options menu has been created.
 */
package com.calrera.presentation.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.adapter.MediaSectionsPagerAdapter;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.component.SlidingTabLayout;
import com.calrera.presentation.view.fragment.GalleryFragment;

import java.util.ArrayList;

public class GalleryActivity extends BaseCalreraActivity implements ActionBar.TabListener, GalleryFragment.ImageCacheContainer {

    private final String TAG = GalleryActivity.class.getName();

    /**
     * Extra key under which the selected media list is put in the result intent; the caller reads
     * the list back with this same key.
     */
    public static final String RESULT_KEY_MEDIA_LIST = "media list";

    private MediaSectionsPagerAdapter mMediaSectionsPagerAdapter;

    private Integer mediaId = null;

    @Bind(R.id.pager)
    protected ViewPager mViewPager;

    @Bind(R.id.sliding_tabs)
    protected SlidingTabLayout mSlidingTabLayout;

    private MenuItem doneMenu;

    /**
     * Serves both as the screen name reported by getScreenName and as the page name sent to
     * trackPage.
     */
    private static final String path = "Gallery";
    private LruCache<Integer, Bitmap> thumbCache;
    /**
     * Holds only selected ids, because deselection removes the key, so its size is the number of
     * current picks.
     */
    private SparseBooleanArray selectedIds = new SparseBooleanArray();

    @Override
    protected int getMainLayout() {
        return R.layout.activity_new_gallery;
    }

    @Override
    protected String getScreenName() {
        return path;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaSectionsPagerAdapter = new MediaSectionsPagerAdapter(getSupportFragmentManager());
        // One title per section; the three indicator colors set below follow the same page order.
        final String[] titles = new String[]{getString(R.string.title_section1), getString(R.string.title_section2), getString(R.string.title_section3)};
        mMediaSectionsPagerAdapter.setTitles(titles);

        mViewPager.setAdapter(mMediaSectionsPagerAdapter);
        mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.gelo), getResources().getColor(R.color.calrera_photo_color), getResources().getColor(R.color.calrera_video_color));
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Refreshes the page that just became visible, so it reflects selections made while
            // another page was showing.
            @Override
            public void onPageSelected(int position) {
                ((GalleryFragment) mMediaSectionsPagerAdapter.getItem(position)).updateAdapter();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // With a 64 MB heap, maxMemory is 65536 KB and cacheSize is 8192 KB; a 200x200 ARGB_8888
        // bitmap takes 160000 bytes, which sizeOf counts as 156 KB, so about 52 such thumbnails
        // fit before the least recently used one is evicted.
        thumbCache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };

        ((CalreraApplication) getApplication()).trackPage(path);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_gallery_menu, menu);
        // Keeps a reference to the done item so setSelected can toggle its visibility later.
        doneMenu = menu.findItem(R.id.done);
        doneMenu.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        int id = item.getItemId();
        // Sets RESULT_OK with the adapter's selected media and closes, handing control back to the
        // screen that started this activity.
        if (id == R.id.done) {
            Intent returnIntent = new Intent();

            ArrayList<MediaSimpleContainer> media = mMediaSectionsPagerAdapter.getSelectedMedia();
            returnIntent.putParcelableArrayListExtra(RESULT_KEY_MEDIA_LIST, media);
            setResult(RESULT_OK, returnIntent);
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }


    /**
     * Tab positions map directly to pager indices.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public LruCache<Integer, Bitmap> getThumbCache() {
        return thumbCache;
    }

    @Override
    public SparseBooleanArray getSelectedImages() {
        return selectedIds;
    }


    @Override
    public void setSelected(long id, boolean state) {

        if (!state) {selectedIds.delete((int) id);} else {
            selectedIds.put((int) id, state);
        }
        doneMenu.setVisible(selectedIds.size() > 0);
        mMediaSectionsPagerAdapter.updateAdapters(mViewPager.getCurrentItem());


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
