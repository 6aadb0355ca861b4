package com.calrera.model.rest;

import com.calrera.transport.FullCalreraVO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Feed endpoints. The Response variants are read by the data managers, which need the ETag header
 * and the 304 status; a null etag sends no If-None-Match header.
 */
public interface FeedService {

    @GET("/feed")
    Observable<Response> fastGet(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                 @Header("If-None-Match") String etag);

    @GET("/feed/user/{user_id}")
    Observable<Response> getFromUserAsResponse(@Path("user_id") String userId,
                                               @Query("last_modification") String lastModification,
                                               @Query("page_size") Integer pageSize,
                                               @Header("If-None-Match") String etag);

    @GET("/feed/user/{user_id}")
    Observable<List<FullCalreraVO>> getFromUser(@Path("user_id") String userId,
                                                @Query("last_modification") String lastModification,
                                                @Query("page_size") Integer pageSize);
}
