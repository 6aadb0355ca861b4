/*
 * Tests that day artifacts are split into a dated section and rows of at most three images, and
 * that DayAdapter puts an optional description at the top. A second test checks that
 * DynamicGridView widens the remaining images when one slot is hidden. The list is built by
 * CalreraDayPresenter and then handed to two adapters, one with a description and one with an
 * empty one.
 */
package com.calrera.presentation.view.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calrera.presentation.presenter.CalreraDayPresenter;
import com.calrera.presentation.view.component.DynamicGridView;
import com.calrera.presentation.view.component.recyclerview.ArtifactAdapterItem;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayAdapterTest {

    /**
     * Builds count bare artifacts that share one timestamp, so the presenter puts them all under
     * the same day.
     */
    private static List<FullCalreraArtifactVO> day(String date, int count) {
        List<FullCalreraArtifactVO> artifacts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FullCalreraArtifactVO artifact = new FullCalreraArtifactVO();
            artifact.setDate(date);
            artifacts.add(artifact);
        }
        return artifacts;
    }

    @Test
    public void eachDayIsASectionFollowedByRowsOfThreeAfterTheDescription() {
        FullCalreraDayViewVO days = new FullCalreraDayViewVO();
        days.setArtifacts(new LinkedHashMap<>());
        days.getArtifacts().put("2016-05-01", day("2016-05-01T10:00:00.000Z", 4));
        days.getArtifacts().put("2016-05-02", day("2016-05-02T10:00:00.000Z", 1));
        // The presenter is built with null collaborators and only its list builder is used;
        // toBlocking().single() waits for the one list it emits.
        List<ArtifactAdapterItem> items = new CalreraDayPresenter(null, null, null)
                .createArtifactAdapterItemList(days).toBlocking().single();

        // The 4 artifacts on May 1 give a section, a row of 3 and a row of 1. The single May 2
        // artifact gives a section and a row of 1, so there are five items and the last one has
        // both sections above it.
        assertEquals("May 1, 2016", items.get(0).getTitle());
        assertEquals(3, items.get(1).getArtifactList().size());
        assertEquals(1, items.get(2).getArtifactList().size());
        assertEquals(2, items.get(4).getHeaderCount());

        // A non-empty description adds one item at position 0, so the five presenter items move
        // down by one and the count goes from 5 to 6.
        DayAdapter described = new DayAdapter(items, RuntimeEnvironment.getApplication(), "Ten days");
        assertEquals(6, described.getItemCount());
        int[] types = new int[6];
        for (int i = 0; i < 6; i++) {
            types[i] = described.getItemViewType(i);
        }
        // Position 0 is the description (type 3). After it come section, row, row, section, row,
        // the same order as the presenter's five items.
        assertEquals("[3, 1, 2, 2, 1, 2]", Arrays.toString(types));

        // With an empty description no extra item is added, so position 0 is May 1's section and
        // position 4 is May 2's single row.
        DayAdapter plain = new DayAdapter(items, RuntimeEnvironment.getApplication(), "");
        assertEquals(5, plain.getItemCount());
        assertEquals(DayAdapter.VIEW_TYPE_SECTION, plain.getItemViewType(0));
        assertEquals(DayAdapter.VIEW_TYPE_ARTIFACT, plain.getItemViewType(4));
    }

    @Test
    public void aRowWithAHiddenMiddleImageLaysOutTheOtherTwo() {
        DynamicGridView row = new DynamicGridView(RuntimeEnvironment.getApplication());
        View[] images = new View[3];
        for (int i = 0; i < 3; i++) {
            images[i] = new View(RuntimeEnvironment.getApplication());
            row.addView(images[i]);
        }
        images[1].setVisibility(View.GONE);
        // The width is fixed at 300 and the height is left open, so the asserted sizes below come
        // only from the width.
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 300, 200);
        // two visible images sit side by side, the first two blocks wide
        assertEquals(200, images[0].getWidth());
        // The third image starts where the doubled first image ends: 0 + 200 = 200. Its width of
        // 100 fills the row to 300.
        assertEquals(200, images[2].getLeft());
        assertEquals(100, images[2].getWidth());
    }
}
