/*
 * Retrofit interface for the comments on a calrera, mirroring the artifact comment interface with
 * calrera ids in place of artifact ids.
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
 * Comments on a calrera. Listing uses the plural "comments" path, while writes use "comment".
 */
public interface CalreraCommentService {

    /**
     * Returns the whole comment list in one call; there are no paging parameters.
     */
    @GET("/calrera/{calreraId}/comments")
    List<GsonCommentVO> get(@Path("calreraId") String calreraId);

    @POST("/calrera/{calreraId}/comment")
    Response post(@Path("calreraId") String calreraId, @Body GsonCommentVO calreraComment);

    @PUT("/calrera/{calreraId}/comment/{commentId}")
    Response put(@Path("calreraId") String calreraId, @Path("commentId") String commentId, @Body GsonCommentVO calreraComment);

    /**
     * Takes the same arguments as put but sends them to the copy_all_fields path instead.
     */
    @PUT("/calrera/{calreraId}/comment/copy_all_fields/{commentId}")
    Response putOverride(@Path("calreraId") String calreraId, @Path("commentId") String commentId, @Body GsonCommentVO calreraComment);

    /**
     * Deleting needs both ids because the comment path nests under the calrera.
     */
    @DELETE("/calrera/{calreraId}/comment/{commentId}")
    Response delete(@Path("calreraId") String calreraId, @Path("commentId") String commentId);

}
