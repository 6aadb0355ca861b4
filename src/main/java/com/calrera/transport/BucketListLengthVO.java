package com.calrera.transport;

/**
 * Reply of the older client's bucket list length call; no field of it is read.
 */
public class BucketListLengthVO {
}
