/*
 * Retrofit interface for finding a destination by name, creating one by name, deleting it, and
 * removing one artifact from it.
 */
package com.calrera.client.calrera;

import com.calrera.transport.FullDestinationVO;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DestinationService {

    @GET("/destination")
    FullDestinationVO get(@Query("name") String name);

    /**
     * Creation uses GET with the name as a query rather than POST with a body.
     */
    @GET("/destination/creation")
    FullDestinationVO create(@Query("name") String name);

    @DELETE("/destination/{destination_id}")
    Response deleteDestination(@Path("destination_id") String destinationId);

    @DELETE("/destination/{destination_id}/artifact/{artifact_id}")
    Response deleteArtifact(@Path("destination_id") String destinationId, @Path("artifact_id") String artifactId);
}
