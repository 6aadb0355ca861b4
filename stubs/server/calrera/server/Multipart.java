/*
 * Replacement server standing in for the app's backend uploads: reads the multipart/form-data
 * bodies of the photo, video and profile picture uploads into their named parts.
 */
package calrera.server;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Multipart {

    static final class Part {
        String filename;
        byte[] bytes;

        /** A text part; Retrofit sends String parts as JSON, so a quoted value is unquoted. */
        String text() {
            String s = new String(bytes, StandardCharsets.UTF_8).trim();
            return s.startsWith("\"") ? new JsonParser().parse(s).getAsString() : s;
        }
    }

    private Multipart() {
    }

    static Map<String, Part> parse(Http.Request r) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Http.Error(400, "multipart/form-data body expected");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            int contentEnd = next - 2;
            part.bytes = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, part.bytes, 0, part.bytes.length);
            String name = null;
            for (String header : headers.split("\r\n")) {
                // Only Content-Disposition is read, so a part's own Content-Type is dropped,
                // unlike a full multipart parser.
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                }
            }
            if (name != null) {
                // A later part with the same name replaces the earlier one, so a repeated field
                // keeps only its last value.
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String item : header.split(";")) {
            String t = item.trim();
            if (t.startsWith(name + "=")) {
                return t.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
