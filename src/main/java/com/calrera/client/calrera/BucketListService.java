/*
 * Retrofit interface for a user's bucket list: adding items by calrera id, removing one item,
 * reading a page of items and reading the list length.
 */
package com.calrera.client.calrera;

import com.calrera.transport.BucketListLengthVO;
import com.calrera.transport.GsonBucketListItemVO;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface BucketListService {

	/**
	 * Sends calrera ids and gets back the bucket items created for them.
	 */
	@POST("/bucket/items")
	List<GsonBucketListItemVO> put(@Body List<String> refCalreraIds);

	/**
	 * Returns the raw Response because no body is deserialized.
	 */
	@DELETE("/bucket/items/{bucket-item-id}")
	Response remove(@Path("bucket-item-id") String id);

	/**
	 * Page and page size are query parameters; passing null leaves either one out of the URL.
	 */
	@GET("/bucket/items")
	List<GsonBucketListItemVO> get(@Query("page") Integer page, @Query("page_size") Integer pageSize);
    
    @GET("/bucket/length")
    public BucketListLengthVO getBucketListLength();
}
