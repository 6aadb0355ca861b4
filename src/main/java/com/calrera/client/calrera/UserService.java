/*
 * Retrofit interface for creating, fetching and updating users and linking a Facebook identity to
 * one.
 */
package com.calrera.client.calrera;

import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonFacebookIdentityVO;
import com.calrera.transport.GsonUserVO;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserService {

	@POST("/user")
	GsonUserVO post(@Body GsonUserVO fullUserVO);

    /**
     * Linking a Facebook identity returns an AuthUserVO rather than the plain user.
     */
    @PUT("/user/{user-id}/facebook")
    AuthUserVO putFacebookUser(@Path("user-id") String userId, @Body GsonFacebookIdentityVO gsonFacebookIdentityVO);

    @GET("/user/{user-id}")
    GsonUserVO getByUserId(@Path("user-id") String userId);

    @PUT("/user/{id}")
    Response put(@Path("id") String userId, @Body GsonUserVO user);

    /**
     * Shares its path with post but uses GET and an email query to look a user up by email.
     */
    @GET("/user")
    GsonUserVO getByEmail(@Query("email") String userEmail);
}
