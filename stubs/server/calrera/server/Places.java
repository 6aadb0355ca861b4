/*
 * Replacement server standing in for Google's web APIs (maps.googleapis.com/maps/api): place
 * autocomplete, place details, text search and reverse geocoding over the places in places.json,
 * and static map images (a plain PNG of the asked size). The backend part uses it too, to name
 * the places of artifacts and users.
 */
package calrera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Places {

    private static final int MAX_PREDICTIONS = 5;

    private final List<JsonObject> places = new ArrayList<>();

    /**
     * Reads places.json from the class path (stubs/server on it), else from the file named by the
     * system property calrera.places, else from stubs/server/calrera/server/places.json under the
     * working directory.
     */
    Places() throws IOException {
        InputStream in = Places.class.getResourceAsStream("places.json");
        if (in == null) {
            in = new FileInputStream(System.getProperty("calrera.places", "stubs/server/calrera/server/places.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(reader).getAsJsonArray()) {
                places.add(e.getAsJsonObject());
            }
        }
    }

    /**
     * The key and language parameters are never read, so a request without an API key is answered
     * normally here, unlike Google's web service, which answers REQUEST_DENIED.
     */
    Http.Response handle(Http.Request r, String path) {
        switch (path) {
            case "/place/autocomplete/json":
                return autocomplete(r.param("input"));
            case "/place/details/json":
                return details(r.param("placeid") != null ? r.param("placeid") : r.param("place_id"));
            case "/place/textsearch/json":
                return textSearch(r.param("query"));
            case "/geocode/json":
                return reverseGeocode(r.param("latlng"));
            case "/staticmap":
                return staticMap(r.param("size"));
            default:
                throw new Http.Error(404, "no such API");
        }
    }

    JsonObject byId(String placeId) {
        for (JsonObject p : places) {
            if (p.get("place_id").getAsString().equals(placeId)) {
                return p;
            }
        }
        return null;
    }

    /** The place of the given type nearest to the point, if one is within maxKm. */
    JsonObject nearest(double lat, double lng, String type, double maxKm) {
        JsonObject best = null;
        double bestKm = maxKm;
        for (JsonObject p : places) {
            double km = km(lat, lng, lat(p), lng(p));
            if (hasType(p, type) && km <= bestKm) {
                best = p;
                bestKm = km;
            }
        }
        return best;
    }

    static String name(JsonObject place) {
        return place.get("name").getAsString();
    }

    /** long_name of the place's address component of the given type, or null. */
    static String component(JsonObject place, String type) {
        for (JsonElement c : place.getAsJsonArray("address_components")) {
            if (hasType(c.getAsJsonObject(), type)) {
                return c.getAsJsonObject().get("long_name").getAsString();
            }
        }
        return null;
    }

    static double lat(JsonObject place) {
        return place.getAsJsonObject("location").get("lat").getAsDouble();
    }

    static double lng(JsonObject place) {
        return place.getAsJsonObject("location").get("lng").getAsDouble();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Http.Response autocomplete(String input) {
        if (input == null || input.trim().isEmpty()) {
            return status(new JsonObject(), "INVALID_REQUEST");
        }
        String q = normalize(input.trim());
        List<JsonObject> matches = new ArrayList<>();
        // names starting with the input first, then names or addresses holding it
        for (JsonObject p : places) {
            if (normalize(name(p)).startsWith(q)) {
                matches.add(p);
            }
        }
        for (JsonObject p : places) {
            if (!matches.contains(p) && normalize(p.get("formatted_address").getAsString()).contains(q)) {
                matches.add(p);
            }
        }
        JsonArray predictions = new JsonArray();
        for (JsonObject p : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            String description = p.get("formatted_address").getAsString();
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", description);
            prediction.addProperty("id", p.get("place_id").getAsString());
            prediction.addProperty("place_id", p.get("place_id").getAsString());
            prediction.add("types", p.get("types"));
            JsonObject matched = new JsonObject();
            // When the input matched only the name and the name is not in the address, indexOf
            // gives -1 and the offset becomes 0, so the highlighted span may not match the text,
            // unlike Google's real match positions.
            matched.addProperty("offset", Math.max(0, normalize(description).indexOf(q)));
            matched.addProperty("length", q.length());
            JsonArray matchedSubstrings = new JsonArray();
            matchedSubstrings.add(matched);
            prediction.add("matched_substrings", matchedSubstrings);
            predictions.add(prediction);
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        return status(o, predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    private Http.Response details(String placeId) {
        JsonObject o = new JsonObject();
        o.add("html_attributions", new JsonArray());
        if (placeId == null) {
            return status(o, "INVALID_REQUEST");
        }
        JsonObject p = byId(placeId);
        if (p == null) {
            return status(o, "NOT_FOUND");
        }
        o.add("result", result(p, true));
        return status(o, "OK");
    }

    private Http.Response textSearch(String query) {
        JsonObject o = new JsonObject();
        o.add("html_attributions", new JsonArray());
        JsonArray results = new JsonArray();
        o.add("results", results);
        if (query == null || query.trim().isEmpty()) {
            return status(o, "INVALID_REQUEST");
        }
        String q = normalize(query.trim());
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : places) {
            if (normalize(name(p)).equals(q)) {
                matches.add(p);
            }
        }
        for (JsonObject p : places) {
            String name = normalize(name(p));
            if (!matches.contains(p) && (normalize(p.get("formatted_address").getAsString()).contains(q) || q.contains(name))) {
                matches.add(p);
            }
        }
        // All matches are returned in one response with no next_page_token, unlike Google's text
        // search, which pages its results at 20 per page.
        for (JsonObject p : matches) {
            results.add(result(p, false));
        }
        return status(o, results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    /** Nearest sight within 1 km, then the city within 50 km, then the city's country. */
    private Http.Response reverseGeocode(String latLng) {
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        o.add("results", results);
        // Results come only from places.json: at most the nearest sight, the nearest city and the
        // countries named by that city's country component, never the street-level addresses
        // Google returns first.
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return status(o, "INVALID_REQUEST");
        }
        JsonObject sight = nearest(lat, lng, "point_of_interest", 1);
        JsonObject city = nearest(lat, lng, "locality", 50);
        if (sight != null) {
            results.add(result(sight, true));
        }
        if (city != null) {
            results.add(result(city, true));
            String country = component(city, "country");
            for (JsonObject p : places) {
                if (hasType(p, "country") && name(p).equals(country)) {
                    results.add(result(p, true));
                }
            }
        }
        return status(o, results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    private Http.Response staticMap(String size) {
        int width, height;
        try {
            String[] wh = size.split("x");
            width = Math.min(640, Integer.parseInt(wh[0]));
            height = Math.min(640, Integer.parseInt(wh[1]));
        } catch (RuntimeException e) {
            throw new Http.Error(400, "size must be <width>x<height>");
        }
        return new Http.Response(200, "image/png", Media.png(Math.max(1, width), Math.max(1, height), 0xe5e3df));
    }

    private static JsonObject result(JsonObject p, boolean withComponents) {
        JsonObject result = new JsonObject();
        if (withComponents) {
            result.add("address_components", p.get("address_components"));
        }
        result.add("formatted_address", p.get("formatted_address"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", p.get("location"));
        result.add("geometry", geometry);
        result.add("name", p.get("name"));
        result.add("place_id", p.get("place_id"));
        result.add("types", p.get("types"));
        return result;
    }

    private static Http.Response status(JsonObject o, String status) {
        o.addProperty("status", status);
        return Http.json(o);
    }

    private static boolean hasType(JsonObject o, String type) {
        for (JsonElement t : o.getAsJsonArray("types")) {
            if (t.getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** Lower case without accents, so "belem" finds "Belém". */
    private static String normalize(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
