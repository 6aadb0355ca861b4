/*
 * Retrofit interface with one call that records a like by a given user on a calrera.
 */
package com.calrera.client.calrera;

import retrofit.client.Response;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface CalreraLikeService {

    @PUT("/calrera/{calrera-id}/user/{user-id}/like")
    Response putForUser(@Path("calrera-id") String calreraId, @Path("user-id") String userId);

}
