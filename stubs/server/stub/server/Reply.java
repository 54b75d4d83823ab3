package stub.server;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;

/**
 * An answer as it goes on the wire. Handlers usually just return their data; they return a Reply
 * for a failure envelope with data, a message on success, a body without the envelope or raw bytes.
 */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** The envelope BaseResultModel reads: {success, message, data, errcode}. */
    public static Reply envelope(boolean success, String message, Object data, int errcode) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", StubServer.GSON.toJsonTree(data));
        o.addProperty("errcode", errcode);
        return json(200, o);
    }

    public static Reply ok(Object data) {
        return envelope(true, "ok", data, 0);
    }

    public static Reply ok(Object data, String message) {
        return envelope(true, message, data, 0);
    }

    public static Reply fail(String message) {
        return envelope(false, message, null, -1);
    }

    public static Reply fail(int errcode, String message) {
        return envelope(false, message, null, errcode);
    }

    public static Reply fail(int errcode, String message, Object data) {
        return envelope(false, message, data, errcode);
    }

    /** A JSON body without the envelope. */
    public static Reply json(int status, Object body) {
        return bytes(status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    /** HTTP status with the failure envelope, e.g. 404 for an unknown route. */
    public static Reply status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.add("data", null);
        o.addProperty("errcode", status);
        return json(status, o);
    }
}
