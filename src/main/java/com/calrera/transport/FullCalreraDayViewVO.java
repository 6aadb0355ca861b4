/*
 * Gson bean that groups artifacts into lists under string keys of the JSON "artifacts" object. The
 * map starts empty, so a response without that key still gives a non-null map from getArtifacts;
 * setArtifacts, however, stores whatever it is given.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullCalreraDayViewVO implements Serializable {
    @SerializedName("artifacts")
    private Map<String, List<FullCalreraArtifactVO>> artifacts = new HashMap<String, List<FullCalreraArtifactVO>>();

    public Map<String, List<FullCalreraArtifactVO>> getArtifacts() {
        return artifacts;
    }

    public void setArtifacts(Map<String, List<FullCalreraArtifactVO>> artifacts) {
        this.artifacts = artifacts;
    }
}
