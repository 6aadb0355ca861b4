/*
 * Gson bean reporting cleanup counts: how many ids were to be removed, and how many were removed
 * from Cloudinary and from the database. The fields are primitive ints, so missing keys read as 0;
 * for example, a response holding only num_ids_to_remove of 3 yields 3, 0 and 0. Nothing here
 * checks that the removed counts stay at or below the number of ids to remove.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

public class PhotoUploadCleanupVO {

    @SerializedName("num_ids_to_remove")
    private int numIdsToRemove;

    @SerializedName("num_ids_removed_cloudinary")
    private int numIdsRemovedFromCloudinary;

    @SerializedName("num_ids_removed_database")
    private int numIdsRemovedFromDatabase;

    public int getNumIdsToRemove() {
        return numIdsToRemove;
    }

    public void setNumIdsToRemove(int numIdsToRemove) {
        this.numIdsToRemove = numIdsToRemove;
    }

    public int getNumIdsRemovedFromCloudinary() {
        return numIdsRemovedFromCloudinary;
    }

    public void setNumIdsRemovedFromCloudinary(int numIdsRemovedFromCloudinary) {
        this.numIdsRemovedFromCloudinary = numIdsRemovedFromCloudinary;
    }

    public int getNumIdsRemovedFromDatabase() {
        return numIdsRemovedFromDatabase;
    }

    public void setNumIdsRemovedFromDatabase(int numIdsRemovedFromDatabase) {
        this.numIdsRemovedFromDatabase = numIdsRemovedFromDatabase;
    }
}
