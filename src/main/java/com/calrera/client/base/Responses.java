package com.calrera.client.base;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.client.Header;
import retrofit.client.Response;

public class Responses {

	/**
	 * Header names are compared case-insensitively; returns null when no Location header is
	 * present.
	 */
	public static final String getLocationHeader(Response resp) {
		String location = null;
		for (Header h : resp.getHeaders()) {
			if (h.getName() != null && "location".equals(h.getName().toLowerCase())) {
				location = h.getValue();
				break;
			}
		}
		return location;
	}

	/**
	 * Takes the last path segment of the Location header, e.g. ".../calrera/abc123" gives
	 * "abc123". Throws NullPointerException when the response has no Location header.
	 */
	public static final String getExtractedId(Response resp) {
		final String location = getLocationHeader(resp);
		return location.substring(location.lastIndexOf('/') + 1);
	}

    /**
     * Returns null if reading the body fails with IOException, so callers must handle a null
     * result.
     */
    public static final <T> T deserialize(Response response, Gson gson, Class<T> clazz) {
        T result = null;
        try {
            result = gson.fromJson(new InputStreamReader(response.getBody().in()), clazz);
        } catch (IOException e) {
            // TODO: log + publish error
        }
        return result;
    }

}
