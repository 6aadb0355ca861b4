/*
 * Checks how CalreraClusteringStrategy splits a photo timeline into clusters. twoRuns builds
 * twelve photos at one place, in two runs of six separated by a chosen pause. clusterCount runs
 * the strategy with Lisbon as home and counts the clusters, so each test varies only the place,
 * the pause or the number of photos.
 */
package com.calrera.autocreate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CalreraClusteringStrategyTest {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final double LISBON_LAT = 38.7223, LISBON_LON = -9.1393;
    private static final double PARIS_LAT = 48.8566, PARIS_LON = 2.3522;

    /** Six photos an hour apart, then after a pause of gapHours six more, all at one place. */
    private static List<ImageData> twoRuns(double lat, double lon, int gapHours) {
        List<ImageData> photos = new ArrayList<>();
        long time = 1_400_000_000_000L;
        for (int i = 0; i < 12; i++) {
            // Only photo 6 waits gapHours after the photo before it: with 13, photos 0 to 5 fall
            // at hours 1 to 6 and photo 6 at hour 19.
            time += (i == 6 ? gapHours : 1) * HOUR;
            photos.add(new ImageData(i, lat, lon, time, "p" + i, null, "0", "Camera", null));
        }
        return photos;
    }

    private static int clusterCount(List<ImageData> photos) {
        CalreraClusteringStrategy<ImageData> strategy =
                new CalreraClusteringStrategy<>(photos, 5, LISBON_LAT, LISBON_LON);
        strategy.run();
        return strategy.getClusters().size();
    }

    @Test
    public void aPauseSplitsATripAtHomeButNotFarAway() {
        // At home the time window is 12 hours; 1,450 km away it grows to about 84 hours.
        assertEquals(2, clusterCount(twoRuns(LISBON_LAT, LISBON_LON, 13)));
        assertEquals(1, clusterCount(twoRuns(PARIS_LAT, PARIS_LON, 13)));
        // At Paris a 13-hour pause stays inside the wider window, while a 90-hour pause exceeds
        // it.
        assertEquals(2, clusterCount(twoRuns(PARIS_LAT, PARIS_LON, 90)));
    }

    @Test
    public void runsOfFiveOrFewerPhotosAreDropped() {
        // Eleven photos leave a second run of only five, and only the first run yields a cluster.
        List<ImageData> photos = twoRuns(LISBON_LAT, LISBON_LON, 13).subList(0, 11);
        assertEquals(1, clusterCount(photos));
    }

    @Test
    public void photosWithoutPositionUseTheBaseWindow() {
        assertEquals(2, clusterCount(twoRuns(0, 0, 13)));
        assertEquals(1, clusterCount(twoRuns(0, 0, 11)));
    }
}
