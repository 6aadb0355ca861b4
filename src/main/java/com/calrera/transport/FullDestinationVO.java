package com.calrera.transport;

/**
 * A destination as the older client's destination calls return it; no field of it is read.
 */
public class FullDestinationVO {
}
