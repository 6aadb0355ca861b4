/*
 * Retrofit interface for creating, fetching, replacing and deleting a single artifact by id.
 */
package com.calrera.client.calrera;

import com.calrera.transport.FullCalreraArtifactVO;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CalreraArtifactService {


	/**
	 * The Google Places result travels as a JSON string in the query, separate from the artifact
	 * body; put sends it the same way.
	 */
	@POST("/artifact")
	Response post(@Query("google_location_json") String googlePlacesResultJson, @Body FullCalreraArtifactVO artifact);

	@GET("/artifact/{artifactId}")
	FullCalreraArtifactVO get(@Path("artifactId") String artifactId);

	@PUT("/artifact/{artifactId}")
	Response put(@Path("artifactId") String artifactId, @Query("google_location_json") String googlePlacesResultJson, @Body FullCalreraArtifactVO fullCalreraArtifactVO);

	@DELETE("/artifact/{artifactId}")
	Response delete(@Path("artifactId") String artifactId);
}
