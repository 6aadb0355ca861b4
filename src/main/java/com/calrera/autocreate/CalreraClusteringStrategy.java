/*
 * Groups date-ordered images into time clusters. Each image joins the current cluster when its gap
 * to the previous image is within a time window. The window starts at half a day and is stretched
 * or shrunk by how far the image lies from home and from the cluster's center. After run(),
 * getClusters() holds every cluster larger than minPoints, in date order.
 */
package com.calrera.autocreate;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalreraClusteringStrategy<T extends ImageClusteringDataProvider>{

    public static final double EMPTY_DOUBLE = 0.0;
    private final double homeLat;
    private final double homeLon;
    /**
     * In factor these distances are divided by 1000 before use.
     */
    private final static double DEFAULT_HOME_DISTANCE = 10*1000.0;
    private final static double DEFAULT_CLUSTER_DISTANCE = 20*1000.0;
    private final static int MAX_POINTS_FOR_CLUSTER_LOCATION = 10;
    private final List<T> points;
    private final List<List<T>> clusters = new ArrayList<>();
    private final double baseEps;
    private final int minPoints;
    private final static int BASE_EPS = 12*60*60*1000; //Half a Day
    private final static int QUADRATIC_A = 30;

    /**
     * Sorts a copy by date, so the caller's list keeps its order and run() can compare each image
     * only with the one before it.
     */
    public CalreraClusteringStrategy(List<T> points, int minPoints, double homeLat, double homeLon) {
        this.points = new ArrayList<>(points.size());
        this.points.addAll(points);
        Collections.sort(this.points, new ImageClusteringDataProviderComparator());
        this.baseEps = BASE_EPS;
        this.minPoints = minPoints;
        this.homeLat = homeLat;
        this.homeLon = homeLon;
    }

    public List<List<T>> getClusters() {
        return clusters;
    }

    public void run() {
        List<T> pcluster = new ArrayList<>();
        for (T p : points) {
            if (!isSameCluster(pcluster, p)) {
                // A finished group is kept only if it has more than minPoints images, so a group
                // of exactly minPoints is dropped.
                if (pcluster.size() > minPoints) {
                    clusters.add(pcluster);
                }
                pcluster = new ArrayList<>();
            }
            pcluster.add(p);
        }

        if (pcluster.size() > minPoints) {
            clusters.add(pcluster);
        }
    }

    @DebugLog
    private boolean isSameCluster(List<T> pcluster, T p) {
        double[] ccenter = getClusterCenter(pcluster);
        boolean result;
        // The first image always starts the cluster.
        if (pcluster.size() == 0) {
            result = true;
        } else {
            double eps = baseEps;
            Double dch = dch(p, homeLat, homeLon);
            Double dph = dph(ccenter, homeLat, homeLon);
            Double dpc = dpc(p, ccenter);
            if (dpc != null && dch != null) {
                // Far from home stretches the window and far from the cluster shrinks it: 90 km
                // from home gives factor 2, so with the image at the center eps is one day, and at
                // 90 km from the center eps is half a day again.
                eps = baseEps * factor(dch) / factor(dpc);
            } else if (dph != null) {
                // Reached when the image has no coordinates but the cluster has a center; at 20 km
                // the divisor is sqrt(50/30), about 1.29. If the cluster has no located image at
                // all, eps stays at baseEps.
                eps = baseEps * factor(dph) / factor(DEFAULT_CLUSTER_DISTANCE);
            } else if (dpc != null) {
                eps = baseEps * factor(DEFAULT_HOME_DISTANCE) / factor(dpc);
            }

            // Because points are sorted ascending, the last member is the latest image before p.
            final T previous = pcluster.get(pcluster.size() - 1);
            double interval = getInterval(previous, p);
            result = interval <= eps;
        }
        return result;

    }

    /**
     * Computes sqrt((30 + km) / 30), at least 1.0: 0 km gives 1, 90 km gives 2, 240 km gives 3.
     */
    private double factor(Double distance) {
        distance /= 1000.0;
        double result = Math.sqrt((QUADRATIC_A + distance) / QUADRATIC_A);
        return Math.max(result, 1.0);
    }

    private Double dph(double[] clusterCenter, double homeLat, double homeLon) {
        if (clusterCenter == null)
            return null;
        else
            return DistanceCalculator.distance(clusterCenter[0], clusterCenter[1], homeLat, homeLon);
    }

    private Double dch(T p, double homeLat, double homeLon) {
        if (p == null || p.getLatitude() == EMPTY_DOUBLE || p.getLongitude() == EMPTY_DOUBLE)
            return null;
        else
            return DistanceCalculator.distance(p.getLatitude(), p.getLongitude(), homeLat, homeLon);
    }

    private Double dpc(T p, double[] cclusterCenter) {
        if (p.getLatitude() == EMPTY_DOUBLE || p.getLongitude() == EMPTY_DOUBLE || cclusterCenter == null)
            return null;
        else
            return DistanceCalculator.distance(p.getLatitude(), p.getLongitude(), cclusterCenter[0], cclusterCenter[1]);
    }

    /**
     * Uses at most the first 10 located images; an image counts as located only if neither
     * coordinate equals 0.0. Returns null when the cluster has no located image.
     */
    private double[] getClusterCenter(List<T> pcluster) {
        List<Double[]> geoLocs = new ArrayList<>(MAX_POINTS_FOR_CLUSTER_LOCATION);
        int i = 0;
        for (T p : pcluster) {
            if (i >= MAX_POINTS_FOR_CLUSTER_LOCATION)
                break;
            if (p.getLatitude() != EMPTY_DOUBLE && p.getLongitude() != EMPTY_DOUBLE) {
                geoLocs.add(new Double[] {p.getLatitude(), p.getLongitude()});
                i++;
            }
        }
        if (geoLocs.size() > 0)
            return DistanceCalculator.center(geoLocs);
        else
            return null;
    }

    /**
     * Absolute difference of the two getDate() values, so argument order does not matter.
     */
    public Double getInterval(T o1, T o2) {
        return (double) Math.abs(o1.getDate() - o2.getDate());
    }

    private static class ImageClusteringDataProviderComparator implements Comparator<ImageClusteringDataProvider>{
        /*
         * Ascending order by date
         */
        @Override
        public int compare(ImageClusteringDataProvider lhs, ImageClusteringDataProvider rhs) {
            return Long.compare(lhs.getDate(), rhs.getDate());
        }
    }
}
