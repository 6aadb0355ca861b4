/*
 * Declares one Retrofit call that asks the server for authorization data for an S3 request, given
 * the HTTP method, content hash, bucket, file path, length and type.
 */
package com.calrera.client.calrera;

import com.calrera.transport.GsonS3AuthorizationOutputVO;

import retrofit.http.GET;
import retrofit.http.Query;

public interface AmazonSignatureService {

    /**
     * Each argument becomes a query parameter, and Retrofit leaves out any that are null.
     */
    @GET("/aws/signature")
    GsonS3AuthorizationOutputVO getAuthHeaders(@Query("http_method") String method,
                                               @Query("content_sha256") String contentHash,
                                               @Query("bucket") String bucketName,
                                               @Query("filepath") String filepath,
                                               @Query("content-length") Long contentLength,
                                               @Query("content-type") String type);
}
