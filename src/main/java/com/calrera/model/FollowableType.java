/*
 * Kinds of followable target; resolveType in FollowableReference assigns only USER or UNKNOWN.
 */
package com.calrera.model;

public enum FollowableType {
    UNKNOWN, USER, LOCATION
}
