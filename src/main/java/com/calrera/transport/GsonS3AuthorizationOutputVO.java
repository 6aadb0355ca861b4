/*
 * Gson bean for an upload authorization, made of a PUT URL and a map of header names to values.
 * The map starts empty and can be replaced whole with setHeaders or extended with putAll.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GsonS3AuthorizationOutputVO implements Serializable {

    @SerializedName("put_url")
    private String putUrl;

    @SerializedName("headers")
    private Map<String, String> headers = new HashMap<>();

    public String getPutUrl() {
        return putUrl;
    }

    public void setPutUrl(String putUrl) {
        this.putUrl = putUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Merges newHeaders into the current map, overwriting the value of any key already present; it
     * throws NullPointerException if newHeaders is null or setHeaders stored null.
     */
    public void putAll(Map<String, String> newHeaders) {
        headers.putAll(newHeaders);
    }
}
