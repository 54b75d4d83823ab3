package com.ixvolio.faceverify;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonObject;
import com.ixvolio.message.Players;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stub.server.StubServer;

/** What the real-name verification tests share: the device's side, the back end's records, the token code. */
public final class FaceVerifyTests {

    /** Seed player 21: verified, with this TOTP secret on the server. */
    public static final String VERIFIED_ACCOUNT = "13800000021";
    public static final String VERIFIED_PASSWORD = "verified21";
    public static final String SECRET = "JBSWY3DPEHPK3PXP";
    /** Valid resident ID numbers (GB 11643 check character): born 1990-03-07, and 2015-06-01. */
    public static final String ADULT_ID = "110105199003071239";
    public static final String MINOR_ID = "11010520150601456X";

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private FaceVerifyTests() {
    }

    /** The user agreed to the privacy policy at the first start and grants the phone and location permissions. */
    public static void allowDevice() {
        SPUtils.getInstance().put("appPrivacy", "8");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /** RFC 6238 (HMAC-SHA1, 30 s step, six digits) for a Base32 secret, computed here independently. */
    public static String totp(String base32Secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(BaseEncoding.base32().decode(base32Secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server's verification record of a player, or null. */
    public static JsonObject verification(StubServer server, String uid) {
        synchronized (server.state().lock) {
            JsonObject v = server.state().find("verifications", "uid", uid);
            return v == null ? null : v.deepCopy();
        }
    }

    /** What a first face verification of an adult comes to on the server: "review" or "pass". */
    public static void faceResult(StubServer server, String result) {
        synchronized (server.state().lock) {
            server.state().object("faceverify_config").addProperty("face_result", result);
        }
    }

    /** A reviewer decides the player's request (POST __admin/faceverify/review). */
    public static void review(StubServer server, String uid, String result, String reason) {
        Players.post(server, "", "__admin/faceverify/review", "uid=" + uid + "&result=" + result
                + "&reason=" + URLEncoder.encode(reason, StandardCharsets.UTF_8));
    }

    /** A picture on the device, as Album hands it back. */
    public static AlbumFile picture(File dir, String name) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), PNG);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(file.getAbsolutePath());
        return albumFile;
    }

    /** The user picks this file in the Album screen that the app started. */
    public static void pick(AlbumFile file) {
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        AlbumActivity.sResult.onAction(picked);
    }
}
