/*
 * Retrofit interface of the bucket-list endpoints; each method returns an Observable that sends
 * its request when subscribed. The paged and per-destination item lists share one path and differ
 * only by query parameters, as do the two geolocation calls. Adding and removing a calrera or an
 * artifact use the same path with PUT and DELETE, and each answers with a bucket list item.
 */
package com.calrera.model.rest;

import com.calrera.model.entitie.calrera.Destination;
import com.calrera.transport.GsonBucketGeolocVO;
import com.calrera.transport.GsonBucketListItemVO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * The current user's bucket list. The requestBucket variants return the raw Response, whose ETag
 * header and 304 status the data manager reads.
 */
public interface BucketListService {

    /**
     * Retrofit leaves out a null query value or header, so a null page, pageSize or etag sends no
     * such parameter.
     */
    @GET("/bucket/items")
    Observable<Response> requestBucket(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                       @Header("If-None-Match") String etag);

    /**
     * All items of one destination, unpaged.
     */
    @GET("/bucket/items")
    Observable<Response> requestBucket(@Query("destination") String destination,
                                       @Header("If-None-Match") String etag);

    @GET("/bucket/geoloc")
    Observable<List<GsonBucketGeolocVO>> requestLocationsLatLng();

    @GET("/bucket/geoloc")
    Observable<List<GsonBucketGeolocVO>> requestLocationsLatLng(@Query("destination") String destination);

    @GET("/bucket/destinations")
    Observable<List<Destination>> requestDestinations();

    /**
     * This PUT declares no body; the client built in RepositoryDelegate sends an empty one so
     * OkHttp accepts it.
     */
    @PUT("/bucket/calrera/{id}")
    Observable<GsonBucketListItemVO> addCalreraToBucketList(@Path("id") String calreraId);

    @DELETE("/bucket/calrera/{id}")
    Observable<GsonBucketListItemVO> removeCalreraFromBucketList(@Path("id") String calreraId);

    @PUT("/bucket/artifact/{id}")
    Observable<GsonBucketListItemVO> addArtifactToBucketList(@Path("id") String artifactId);

    @DELETE("/bucket/artifact/{id}")
    Observable<GsonBucketListItemVO> removeArtifactFromBucketList(@Path("id") String artifactId);
}
