/*
 * Retrofit interface for creating, listing, fetching, replacing and deleting calreras, plus a raw
 * day-view fetch.
 */
package com.calrera.client.calrera;

import com.calrera.transport.FullCalreraVO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CalreraService {

    @POST("/calrera")
    Response post(@Body FullCalreraVO calrera);

    /**
     * Both list calls fix simple=true in the path; getSimple adds an owner_id query, while this
     * one sends none.
     */
    @GET("/calrera?simple=true")
    List<FullCalreraVO> getSimpleFromCurrentUser();

    @GET("/calrera?simple=true")
    List<FullCalreraVO> getSimple(@Query("owner_id") String ownerId);

    /**
     * Returns the raw Response, so the caller parses the body itself, for example with
     * Responses.deserialize.
     */
    @GET("/calrera/dayview/{id}")
    Response getByDay(@Path("id") String calreraId);

    @GET("/calrera/{id}")
    FullCalreraVO get(@Path("id") String calreraId);

    @PUT("/calrera/{id}")
    Response put(@Path("id") String calreraId, @Body FullCalreraVO calrera);

    @DELETE("/calrera/{id}")
    Response delete(@Path("id") String calreraId);

}
