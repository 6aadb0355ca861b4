/*
 * Replacement server standing in for the app's backend uploads and the image CDN (Cloudinary):
 * keeps uploaded photos by public id and videos by file path, and serves them back at the URLs
 * the app builds, /<cloud>/image|video/upload/<transformations>/<public_id>[.ext]. Images are
 * served as uploaded, whatever the transformation asks. A photo's EXIF date and GPS position are
 * read with metadata-extractor.
 */
package calrera.server;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.lang.GeoLocation;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Media {

    static final class Item {
        final byte[] bytes;
        final String contentType;
        final boolean video;
        Long width;
        Long height;
        /** Average colour as "#rrggbb", null when the bytes are no image ImageIO reads. */
        String background;
        /** When and where a photo was taken, by its EXIF; null where it doesn't say. */
        Date taken;
        Double latitude;
        Double longitude;

        Item(byte[] bytes, String contentType, boolean video) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.video = video;
        }
    }

    private final Map<String, Item> byPublicId = new HashMap<>();
    private final Map<String, Item> byPath = new HashMap<>();

    String storePhoto(byte[] bytes) {
        Item item = new Item(bytes, imageType(bytes), false);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                item.width = (long) image.getWidth();
                item.height = (long) image.getHeight();
                item.background = averageColor(image);
            }
        } catch (IOException | RuntimeException e) {
            // stored as it came; it just has no size or colour
        }
        readExif(item);
        String id = newPublicId();
        byPublicId.put(id, item);
        return id;
    }

    Item photo(String publicId) {
        Item item = publicId == null ? null : byPublicId.get(publicId);
        return item == null || item.video ? null : item;
    }

    void storeVideo(String path, byte[] bytes) {
        byPath.put(path, new Item(bytes, videoType(path), true));
    }

    /** Gives the video stored at path a public id to be served under; null if nothing is there. */
    String publishVideo(String path) {
        Item item = path == null ? null : byPath.get(path);
        if (item == null) {
            return null;
        }
        String id = newPublicId();
        byPublicId.put(id, item);
        return id;
    }

    Http.Response serve(Http.Request r) {
        List<String> s = Arrays.asList(r.path.substring(1).split("/"));
        int upload = s.indexOf("upload");
        if (!"GET".equals(r.method) || upload < 1 || upload == s.size() - 1
                || !("image".equals(s.get(upload - 1)) || "video".equals(s.get(upload - 1)))) {
            throw new Http.Error(404, "no such resource");
        }
        String last = s.get(s.size() - 1);
        int dot = last.lastIndexOf('.');
        Item item = byPublicId.get(dot > 0 ? last.substring(0, dot) : last);
        if (item == null) {
            throw new Http.Error(404, "no such media");
        }
        if (item.video && "image".equals(s.get(upload - 1))) {
            // the image of a video: a plain dark frame
            return new Http.Response(200, "image/png", png(320, 240, 0x202020));
        }
        return new Http.Response(200, item.contentType, item.bytes);
    }

    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The EXIF DateTimeOriginal, else DateTime, read as UTC (EXIF keeps the camera's wall-clock
     * time, the day the photo was taken), and the GPS position.
     */
    private static void readExif(Item item) {
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(new ByteArrayInputStream(item.bytes));
            TimeZone utc = TimeZone.getTimeZone("UTC");
            ExifSubIFDDirectory exif = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
            ExifIFD0Directory ifd0 = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
            item.taken = exif == null ? null : exif.getDateOriginal(utc);
            if (item.taken == null && ifd0 != null) {
                item.taken = ifd0.getDate(ExifIFD0Directory.TAG_DATETIME, utc);
            }
            GpsDirectory gps = metadata.getFirstDirectoryOfType(GpsDirectory.class);
            GeoLocation location = gps == null ? null : gps.getGeoLocation();
            if (location != null) {
                item.latitude = location.getLatitude();
                item.longitude = location.getLongitude();
            }
        } catch (ImageProcessingException | IOException e) {
            // no metadata the reader knows: no date or position
        }
    }

    private static String averageColor(BufferedImage image) {
        long r = 0, g = 0, b = 0, n = 0;
        int stepX = Math.max(1, image.getWidth() / 50);
        int stepY = Math.max(1, image.getHeight() / 50);
        for (int y = 0; y < image.getHeight(); y += stepY) {
            for (int x = 0; x < image.getWidth(); x += stepX) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return String.format("#%02x%02x%02x", r / n, g / n, b / n);
    }

    private static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static String videoType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (p.endsWith(".3gp")) {
            return "video/3gpp";
        }
        if (p.endsWith(".webm")) {
            return "video/webm";
        }
        if (p.endsWith(".mov")) {
            return "video/quicktime";
        }
        return "application/octet-stream";
    }

    private static String newPublicId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
