/*
 * Retrofit interface for reading pages of calreras from the general, trending and per-user feeds.
 */
package com.calrera.client.calrera;

import com.calrera.transport.FullCalreraVO;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FeedService {

    /**
     * get and fastGet hit the same path; get pages by a last_modification value, fastGet by page
     * number.
     */
    @GET("/feed")
    List<FullCalreraVO> get(@Query("last_modification") String lastModification, @Query("page_size") Integer pageSize);

    @GET("/feed")
    List<FullCalreraVO> fastGet(@Query("page") Integer page, @Query("page_size") Integer pageSize);

    /**
     * Trending and per-user feeds take the same last_modification and page size pair.
     */
    @GET("/feed/trending")
    List<FullCalreraVO> getTrending(@Query("last_modification") String lastModification, @Query("page_size") Integer pageSize);

    @GET("/feed/user/{user_id}")
    List<FullCalreraVO> getFromUser(@Path("user_id") String userId, @Query("last_modification") String lastModification, @Query("page_size") Integer pageSize);
}
