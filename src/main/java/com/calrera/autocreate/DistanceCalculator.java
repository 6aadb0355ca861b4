package com.calrera.autocreate;

import java.util.List;

/**
 * Distances on the earth's surface, in metres, and the centre of a group of points. Points are
 * [latitude, longitude] in degrees.
 */
public class DistanceCalculator {

    /**
     * Mean earth radius in metres.
     */
    private static final double EARTH_RADIUS = 6371000.0;

    /**
     * Great-circle distance in metres (haversine formula).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS * c;
    }

    /**
     * Geographic midpoint: the mean of the points as unit vectors, turned back into
     * [latitude, longitude] in degrees.
     */
    public static double[] center(List<Double[]> points) {
        double x = 0;
        double y = 0;
        double z = 0;
        for (Double[] point : points) {
            double lat = Math.toRadians(point[0]);
            double lon = Math.toRadians(point[1]);
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        x /= points.size();
        y /= points.size();
        z /= points.size();

        double lon = Math.atan2(y, x);
        double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
        return new double[]{Math.toDegrees(lat), Math.toDegrees(lon)};
    }
}
