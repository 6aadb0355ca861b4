/*
 * Retrofit interface that uploads a video as a multipart form with the file, its target path and
 * its size.
 */
package com.calrera.client.calrera;

import com.calrera.transport.GsonVideoUploadOutput;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface VideoService {

    @Multipart
    @POST("/s3/video")
    GsonVideoUploadOutput post(@Part("file") TypedFile file, @Part("filepath") String filepath, @Part("content-length") Long fileSize);

}
