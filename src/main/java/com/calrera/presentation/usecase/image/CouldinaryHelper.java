/*
 * Builds Cloudinary delivery URLs for image ids and passes each one through Endpoint.of. One
 * Cloudinary client is configured from the application context when the singleton is created.
 */
package com.calrera.presentation.usecase.image;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.android.Utils;
import com.calrera.CalreraApplication;
import com.calrera.model.repository.base.Endpoint;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CouldinaryHelper {

    public static final int MAX_HEIGHT = 1980;
    public static final int MAX_WIDTH = 1980;

    private Cloudinary cloudinary;

    @Inject
    public CouldinaryHelper(CalreraApplication context) {

        String cloudinaryUrl = Utils.cloudinaryUrlFromContext(context);
        cloudinary = new Cloudinary(cloudinaryUrl);
    }




    /**
     * Fill crop at quality 80: the image is scaled and cropped to exactly width by height, and
     * rotated according to its EXIF orientation.
     */
    public String getCloudinaryIdUrl(String id, int width, int height) {
        return Endpoint.of(cloudinary.url().transformation(
                    new Transformation()
                            .width(width)
                            .height(height)
                            .crop("fill")
                            .angle("exif").quality(80))
                    .generate(id));
    }

    /**
     * Limit crop at quality 90: the image keeps its aspect ratio and is only shrunk when it
     * exceeds 1980 on either side.
     */
    public String getCloudinaryIdUrl(String id) {
        return Endpoint.of(cloudinary.url().transformation(
                    new Transformation()
                            .width(MAX_WIDTH)
                            .height(MAX_HEIGHT)
                            .crop("limit")
                            .angle("exif").quality(90))
                    .generate(id));
    }


}
