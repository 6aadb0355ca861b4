package com.calrera.transport;

/**
 * Body of the older client's Facebook identity link call; no field of it is set.
 */
public class GsonFacebookIdentityVO {
}
