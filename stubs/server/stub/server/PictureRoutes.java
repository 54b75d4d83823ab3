package stub.server;

import com.google.gson.JsonObject;

/**
 * The picture part: com.ixvolio.picture.upload.PictureApiService (client
 * com.ixvolio.picture.upload.PictureUploader), one picture per request in the multipart part "file".
 *
 * <p>State: "pictures", {id, uid, kind ("picture" or "verify"), filename, content_type, size, url}:
 * every stored upload, served at its url. A picture answers PictureBean {id}; a verification photo
 * answers VerifyPhotoBean {show_url, upload_url} (both its url, which the verification part then
 * receives). Uploads need a logged-in player and an image.
 */
public class PictureRoutes implements Routes {

    public static final String PICTURES = "pictures";

    @Override
    public void register(StubServer s) {
        s.post("api/picture/upload", r -> Json.obj("id", Json.str(store(r, "picture"), "id")));
        s.post("api/picture/verify/upload", r -> {
            String url = Json.str(store(r, "verify"), "url");
            return Json.obj("show_url", url, "upload_url", url);
        });
    }

    private static JsonObject store(Req r, String kind) {
        JsonObject user = r.requireUser();
        Req.Upload file = r.file("file");
        if (file == null || file.bytes == null || file.bytes.length == 0) {
            throw new Fail("没有收到图片");
        }
        if (file.contentType != null && !file.contentType.startsWith("image/")) {
            throw new Fail("只能上传图片");
        }
        return r.state().add(PICTURES, Json.obj("uid", Json.str(user, "id"), "kind", kind,
                "filename", file.filename, "content_type", file.contentType, "size", file.bytes.length,
                "url", file.url));
    }
}
