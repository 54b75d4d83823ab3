package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Files the server hands out under /files/&lt;name&gt;, kept in memory: uploads (pictures, avatars)
 * and the plain placeholder images listed in the seed's "images" collection, drawn at start.
 */
public final class FileStore {

    public static final class Stored {
        public final String contentType;
        public final byte[] bytes;

        Stored(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final StubServer server;
    private final Map<String, Stored> files = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    FileStore(StubServer server) {
        this.server = server;
    }

    /** Stores bytes under that name and returns their URL. */
    public String put(String name, String contentType, byte[] bytes) {
        files.put(name, new Stored(contentType == null ? "application/octet-stream" : contentType, bytes));
        return url(name);
    }

    /** Stores an upload under a new unique name and returns its URL. */
    public String upload(String filename, String contentType, byte[] bytes) {
        String clean = filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
        return put("u" + counter.incrementAndGet() + "-" + clean, contentType, bytes);
    }

    public Stored get(String name) {
        return files.get(name);
    }

    public String url(String name) {
        return server.baseUrl() + "files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Draws a solid-colour PNG ("#RRGGBB") of that size under that name; returns its URL. */
    public String putPng(String name, String color, int width, int height) {
        return put(name, "image/png", png(width, height, Integer.parseInt(color.replace("#", ""), 16)));
    }

    /** A solid-colour RGB PNG. */
    public static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter, no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
