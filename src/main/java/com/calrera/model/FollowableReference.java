/*
 * Wraps a JSON reference to something followable and works out its kind lazily. On the first getId
 * or getType call, the type is fixed as USER when user is set, else UNKNOWN, and then cached.
 * getId returns the user's id for USER and null otherwise.
 */
package com.calrera.model;

import com.google.gson.annotations.SerializedName;

public class FollowableReference {

    private FollowableType type = null;
    @SuppressWarnings("unused")
    @SerializedName("user")
    private KinveyReference user;

    public String getId() {
        resolveType();

        String id;
        switch (type) {
            case USER:
                id = user.getId();
                break;

            default:
                id = null;
        }

        return id;
    }

    public FollowableType getType() {
        resolveType();
        return type;
    }

    private void resolveType() {
        if (type == null) {
            if (user != null) {
                type = FollowableType.USER;
            } else {
                type = FollowableType.UNKNOWN;
            }
        }
    }
}
