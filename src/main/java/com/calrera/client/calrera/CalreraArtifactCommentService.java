/*
 * Retrofit interface for reading, adding, editing and deleting the comments attached to an
 * artifact, with each path built from the artifact id and, for a single comment, the comment id.
 */
package com.calrera.client.calrera;

import com.calrera.transport.GsonCommentVO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Comments on an artifact; the shape matches CalreraCommentService.
 */
public interface CalreraArtifactCommentService {

	@GET("/artifact/{artifactId}/comment")
	List<GsonCommentVO> get(@Path("artifactId") String artifactId);

	@POST("/artifact/{artifactId}/comment")
	Response post(@Path("artifactId") String artifactId, @Body GsonCommentVO calreraComment);

	@PUT("/artifact/{artifactId}/comment/{commentId}")
	Response put(@Path("artifactId") String artifactId, @Path("commentId") String commentId, @Body GsonCommentVO calreraComment);

	/**
	 * Takes the same arguments as put but sends them to the copy_all_fields path instead.
	 */
	@PUT("/artifact/{artifactId}/comment/copy_all_fields/{commentId}")
	Response putOverride(@Path("artifactId") String artifactId, @Path("commentId") String commentId, @Body GsonCommentVO calreraComment);

	/**
	 * Both ids are needed because the comment path nests under its artifact.
	 */
	@DELETE("/artifact/{artifactId}/comment/{commentId}")
	Response delete(@Path("artifactId") String artifactId, @Path("commentId") String commentId);

}
