/*
 * Same fields as CoverPhoto; a distinct type for Day's featured thumbnails.
 */
package com.calrera.model;

public class FeaturedPhoto extends CoverPhoto {

}
