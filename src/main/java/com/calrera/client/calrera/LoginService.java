/*
 * Retrofit interface that posts login data and returns the authenticated user.
 */
package com.calrera.client.calrera;

import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonLoginVO;

import retrofit.http.Body;
import retrofit.http.POST;

public interface LoginService {

    @POST("/login")
    public AuthUserVO login(@Body GsonLoginVO body);
}
