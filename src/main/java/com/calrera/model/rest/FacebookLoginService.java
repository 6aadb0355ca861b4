package com.calrera.model.rest;

import com.calrera.model.entitie.calrera.AccessToken;
import com.calrera.transport.AuthUserVO;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * Exchanges a Facebook access token for a Calrera session.
 */
public interface FacebookLoginService {

    @POST("/login/facebook")
    Observable<AuthUserVO> loginFacebook(@Body AccessToken accessToken);
}
