package com.calrera.model.rest;

import com.calrera.model.entitie.calrera.ImagePublicId;
import com.calrera.transport.GsonVideoUploadOutput;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Media uploads. A photo comes back as the public id it is served under; a video as the file path
 * it was stored at.
 */
public interface UploadService {

    @Multipart
    @POST("/upload/photo")
    Observable<ImagePublicId> uploadPhoto(@Part("file") TypedFile file);

    @Multipart
    @POST("/s3/video")
    Observable<GsonVideoUploadOutput> uploadVideo(@Part("file") TypedFile file, @Part("filepath") String filepath,
                                                  @Part("content-length") Long fileSize);
}
