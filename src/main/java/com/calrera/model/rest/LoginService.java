/*
 * Sends the e-mail and password body to the login endpoint and emits the authenticated user that
 * the server returns.
 */
package com.calrera.model.rest;

import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonLoginVO;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * E-mail and password login.
 */
public interface LoginService {

    @POST("/login")
    Observable<AuthUserVO> login(@Body GsonLoginVO body);
}
