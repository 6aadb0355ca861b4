package com.calrera.model;

/**
 * The cover thumbnail of a Day (and, through FeaturedPhoto, its featured thumbnails); no field of
 * it is read.
 */
public class CoverPhoto {
}
