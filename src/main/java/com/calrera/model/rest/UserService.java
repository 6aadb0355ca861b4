package com.calrera.model.rest;

import com.calrera.model.entitie.calrera.UserPhoto;
import com.calrera.transport.GsonUserVO;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * User endpoints: sign up, profiles, profile update and profile picture.
 */
public interface UserService {

    /**
     * Creates the account; the server answers 409 when the e-mail is taken.
     */
    @POST("/user")
    Observable<GsonUserVO> post(@Body GsonUserVO user);

    @GET("/user/{user-id}")
    Observable<GsonUserVO> getUserInfo(@Path("user-id") String userId);

    /**
     * The user the request's Authorization header belongs to.
     */
    @GET("/user/me")
    Observable<GsonUserVO> getCurrentUserInfo();

    @PUT("/user/{id}")
    Observable<String> put(@Path("id") String userId, @Body GsonUserVO user);

    @Multipart
    @POST("/user/picture")
    Observable<UserPhoto> uploadProfilePicture(@Part("file") TypedFile file);
}
