package com.calrera.transport;

/**
 * The picture data inside GsonFacebookPictureWrapper; no field of it is read.
 */
public class GsonFacebookPictureVO {
}
