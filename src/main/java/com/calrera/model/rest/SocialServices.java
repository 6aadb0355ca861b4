/*
 * Declares the social REST calls as Retrofit endpoints, and each returns an Observable that runs
 * its request when subscribed. Calreras, artifacts and comments follow one pattern: a PUT on a
 * like path that names the liker's user id, and a DELETE on a like path that carries only the item
 * id. Comment lists come back whole, with no paging parameters.
 */
package com.calrera.model.rest;

import com.calrera.model.entitie.calrera.SimpleComment;
import com.calrera.transport.GsonCommentVO;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * Comments, likes, follows and the push token. Callers read no body from the like, unlike and
 * delete calls.
 */
public interface SocialServices {

    /**
     * Calrera comments are read from the plural "comments" path and artifact comments from the
     * singular one below, while posting uses the singular path for both.
     */
    @GET("/calrera/{id}/comments")
    Observable<List<GsonCommentVO>> getCalreraComments(@Path("id") String calreraId);

    @GET("/artifact/{id}/comment")
    Observable<List<GsonCommentVO>> getArtifactsComments(@Path("id") String artifactId);

    /**
     * The reply is the stored comment, so the caller gets the server's copy rather than the
     * SimpleComment it sent.
     */
    @POST("/calrera/{id}/comment")
    Observable<GsonCommentVO> postCalreraComment(@Path("id") String calreraId, @Body SimpleComment comment);

    @POST("/artifact/{id}/comment")
    Observable<GsonCommentVO> postArtifactComment(@Path("id") String artifactId, @Body SimpleComment comment);

    /**
     * Deletes by comment id alone, whether the comment sits on a calrera or an artifact.
     */
    @DELETE("/comment/{id}")
    Observable<Object> deleteComment(@Path("id") String commentId);

    @PUT("/calrera/{id}/user/{userId}/like")
    Observable<Object> likeCalrera(@Path("id") String calreraId, @Path("userId") String userId);

    @DELETE("/calrera/{id}/like")
    Observable<Object> unlikeCalrera(@Path("id") String calreraId);

    @PUT("/artifact/{id}/user/{userId}/like")
    Observable<Object> likeArtifact(@Path("id") String artifactId, @Path("userId") String userId);

    @DELETE("/artifact/{id}/like")
    Observable<Object> unlikeArtifact(@Path("id") String artifactId);

    @PUT("/comment/{id}/user/{userId}/like")
    Observable<Object> likeComment(@Path("id") String commentId, @Path("userId") String userId);

    @DELETE("/comment/{id}/like")
    Observable<Object> unlikeComment(@Path("id") String commentId);

    /**
     * Follow and unfollow share one path and differ only in PUT versus DELETE.
     */
    @PUT("/user/{userId}/follow")
    Observable<Void> followUser(@Path("userId") String userId);

    @DELETE("/user/{userId}/follow")
    Observable<Void> unfollow(@Path("userId") String userId);

    /**
     * Registers the push token; params holds "token" and "platform".
     */
    @PUT("/user/device")
    Observable<String> updateGCMId(@Body Map<String, String> params);
}
