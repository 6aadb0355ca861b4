/*
 * Supplies the coordinates and timestamp the clustering strategy reads.
 */
package com.calrera.autocreate;

public interface ImageClusteringDataProvider {

    double getLatitude();

    double getLongitude();

    long getDate();
}
