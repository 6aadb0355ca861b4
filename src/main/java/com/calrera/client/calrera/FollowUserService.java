/*
 * Retrofit interface that follows or unfollows a user; both verbs target the same path.
 */
package com.calrera.client.calrera;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface FollowUserService {

	@PUT("/user/{userId}/follow")
	Response followUser(@Path("userId") String userToBeFollowedId);

	@DELETE("/user/{userId}/follow")
	Response unfollow(@Path("userId") String userToBeFollowedId);

}
