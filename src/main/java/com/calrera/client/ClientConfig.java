/*
 * Supplies Kinvey app credentials and a ready-made basic authorization header.
 */
package com.calrera.client;

public interface ClientConfig {
    String getKinveyAppKey();

    String getKinveyAppSecret();

    String getBasicAuthorizationHeader();
}
