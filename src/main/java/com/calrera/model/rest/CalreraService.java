package com.calrera.model.rest;

import com.calrera.model.entitie.notification.Notification;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Calreras, their artifacts, the feed around a place and the user's notifications.
 */
public interface CalreraService {

    @GET("/calrera?simple=true")
    Observable<List<FullCalreraVO>> getSimpleFromCurrentUser();

    /**
     * The owner's calrera with exactly this name; an error when there is none.
     */
    @GET("/calrera")
    Observable<FullCalreraVO> findCalrera(@Query("owner_id") String ownerId, @Query("name") String name);

    @GET("/calrera/{id}")
    Observable<FullCalreraVO> get(@Path("id") String calreraId);

    @GET("/calrera/dayview/{id}")
    Observable<FullCalreraDayViewVO> getByDay(@Path("id") String calreraId);

    @GET("/artifact/{artifactId}")
    Observable<FullCalreraArtifactVO> getArtifact(@Path("artifactId") String artifactId);

    @GET("/feed/geo")
    Observable<List<FullCalreraVO>> getFeedByGeo(@Query("last_modification") String lastModification,
                                                 @Query("page_size") Integer pageSize,
                                                 @Query("lat") Double lat, @Query("lng") Double lng);

    /**
     * Answers with the created calrera, which carries its new id.
     */
    @POST("/calrera")
    Observable<FullCalreraVO> postCalrera(@Body FullCalreraVO calrera);

    @POST("/artifact")
    Observable<FullCalreraArtifactVO> postArtifactObservable(@Body FullCalreraArtifactVO artifact);

    /**
     * Notifications generated before toDate, newest first.
     */
    @GET("/notification")
    Observable<List<Notification>> getNotifications(@Query("to_date") String toDate);

    @PUT("/notification/read")
    Observable<Void> readAllNotifications();
}
