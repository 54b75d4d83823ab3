package stub.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import com.google.gson.JsonObject;

/**
 * The real-name verification part: com.ixvolio.faceverify.http.FaceVerifyApiService (client
 * com.ixvolio.faceverify.http.HttpRequests).
 *
 * <p>The identity SDK cannot run here (its stand-in answers that the face scan did not complete), so
 * this server decides every verification itself, from its state:
 * <ul>
 * <li>"faceverify_config" (object): "open" (1: the feature is switched on; what isOpen answers) and
 * "face_result": what a face verification (verify, verifyIndulge, secondVerify) comes to for an adult:
 * "pass" (verified at once) or "review" (default: the face could not be checked, the request waits
 * for a manual review and the answer is errcode 5, which shows the app's re-photo entry).
 * An ID number whose holder is under 18 is rejected at once (errcode 10) with a reason.</li>
 * <li>"verifications": one per user: {uid, realname, id_number, id_type, describe_mode ("1" face,
 * "2" photo review), describe_status (0 none, 1 verified, 2 in review, 3 rejected), audit_status
 * ("0" in review, "-1" rejected, "1" verified; absent while nothing was submitted), reject_desc,
 * check_photo (the portrait URL of a photo review), check_photo_status ("1" after a failed face
 * check: the re-photo entry shows), handheld_url, device_code, date, secret (the Base32 TOTP secret,
 * made when the player is verified)}. isQualifications answers QualifyBean's fields of it.</li>
 * <li>"verify_tokens": {biz_id, verify_token, uid, kind ("first"/"second"), realname, id_number,
 * device_code, used}.</li>
 * <li>"device_bindings": {uid, device_code}: the device the token page is bound to. A verified
 * player's first device check binds that device; another device answers describe_verify_check_status 1
 * until a second (face) verification on it re-binds.</li>
 * </ul>
 * A verified player's user gets describe_verify_status "1" (what the login part's status call and the
 * me part's credit status answer).
 * Reviews are decided with {@code POST __admin/faceverify/review} {uid, result: "pass"|"reject",
 * reason}.
 */
public class FaceVerifyRoutes implements Routes {

    public static final String CONFIG = "faceverify_config";
    public static final String VERIFICATIONS = "verifications";
    public static final String TOKENS = "verify_tokens";
    public static final String BINDINGS = "device_bindings";

    public static final String ID_TYPE = "居民身份证";
    public static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer s) {
        s.get("api/faceverify/open", this::isOpen);
        s.get("api/faceverify/qualifications", this::isQualifications);
        s.post("api/faceverify/first/token", this::getFirstVerifyToken);
        s.post("api/faceverify/second/token", this::getSecondVerifToken);
        s.post("api/faceverify/verify", r -> verify(r, false));
        s.post("api/faceverify/verify/indulge", r -> verify(r, true));
        s.post("api/faceverify/second/verify", this::secondVerify);
        s.post("api/faceverify/photo", this::postPhotoInfo);
        s.get("api/faceverify/info", this::getVerifyInfo);
        s.post("api/faceverify/device/check", this::checkDeviceCode);
        s.get("api/faceverify/secret", this::getSecretKey);
        // test-only: decide a manual review
        s.post("__admin/faceverify/review", this::decideReview);
    }

    // ---- status ----

    Object isOpen(Req r) {
        return Json.obj("open", Json.num(r.state().object(CONFIG), "open", 0));
    }

    Object isQualifications(Req r) {
        JsonObject user = r.requireUser();
        JsonObject v = verification(r.state(), user, false);
        if (v == null) {
            return Json.obj("describe_status", 0, "realname", "", "id_number", "", "describe_mode", "1",
                    "check_photo", "", "audit_status", null, "reject_desc", "", "check_photo_status", "0");
        }
        return Json.obj("describe_status", Json.num(v, "describe_status", 0), "realname", str(v, "realname"),
                "id_number", str(v, "id_number"), "describe_mode", str(v, "describe_mode").isEmpty() ? "1" : str(v, "describe_mode"),
                "check_photo", str(v, "check_photo"), "audit_status", Json.str(v, "audit_status"),
                "reject_desc", str(v, "reject_desc"), "check_photo_status", str(v, "check_photo_status").isEmpty() ? "0" : str(v, "check_photo_status"));
    }

    Object getVerifyInfo(Req r) {
        JsonObject user = r.requireUser();
        JsonObject v = verification(r.state(), user, false);
        if (v == null || !"1".equals(Json.str(v, "audit_status"))) {
            throw new Fail("尚未完成实名认证");
        }
        return Json.obj("id_type", str(v, "id_type").isEmpty() ? ID_TYPE : str(v, "id_type"),
                "realname", maskName(str(v, "realname")), "id_number", maskId(str(v, "id_number")),
                "date", str(v, "date"));
    }

    // ---- face verification ----

    Object getFirstVerifyToken(Req r) {
        JsonObject user = r.requireUser();
        String realName = r.param("realname", "").trim();
        String idNumber = r.param("id_number", "").trim().toUpperCase(Locale.ROOT);
        if (realName.isEmpty()) {
            throw new Fail("请输入姓名");
        }
        checkIdNumber(idNumber);
        JsonObject v = verification(r.state(), user, false);
        if (v != null && "1".equals(Json.str(v, "audit_status"))
                && !(idNumber.equals(Json.str(v, "id_number")) && realName.equals(Json.str(v, "realname")))) {
            throw new Fail("该账号已完成实名认证");
        }
        if (v != null && "0".equals(Json.str(v, "audit_status"))) {
            throw new Fail("您的认证信息正在审核中");
        }
        return newToken(r, user, "first", realName, idNumber, r.param("device_code", ""));
    }

    Object getSecondVerifToken(Req r) {
        JsonObject user = r.requireUser();
        String deviceCode = r.require("device_code");
        JsonObject v = verification(r.state(), user, false);
        if (v == null || !"1".equals(Json.str(v, "audit_status"))) {
            throw new Fail("请先完成实名认证");
        }
        return newToken(r, user, "second", str(v, "realname"), str(v, "id_number"), deviceCode);
    }

    /** verify (indulge false) and verifyIndulge (true, also binds the device it names). */
    Object verify(Req r, boolean indulge) {
        JsonObject user = r.requireUser();
        JsonObject token = spendToken(r, user, "first");
        String deviceCode = indulge ? r.require("device_code") : "";
        JsonObject v = verification(r.state(), user, true);
        v.addProperty("realname", Json.str(token, "realname"));
        v.addProperty("id_number", Json.str(token, "id_number"));
        v.addProperty("id_type", ID_TYPE);
        v.addProperty("describe_mode", "1");
        return faceResult(r, user, v, deviceCode);
    }

    Object secondVerify(Req r) {
        JsonObject user = r.requireUser();
        JsonObject token = spendToken(r, user, "second");
        String deviceCode = r.require("device_code");
        if (!deviceCode.equals(Json.str(token, "device_code"))) {
            throw new Fail(11, "设备信息不一致，请重新认证");
        }
        JsonObject v = verification(r.state(), user, true);
        if ("pass".equals(faceSetting(r))) {
            bind(r.state(), user, deviceCode);
            v.addProperty("check_photo_status", "0");
            return Reply.ok(null, "认证成功");
        }
        v.addProperty("check_photo_status", "1");
        throw new Fail(5, "人脸核验未完成，请重新认证或上传照片");
    }

    /** The outcome of a first verification for the request in v. */
    private Object faceResult(Req r, JsonObject user, JsonObject v, String deviceCode) {
        if (!adult(Json.str(v, "id_number"))) {
            reject(r.state(), user, v, "根据国家防沉迷规定，未满18周岁的用户暂不能完成实名认证");
            throw new Fail(10, Json.str(v, "reject_desc"));
        }
        if ("pass".equals(faceSetting(r))) {
            pass(r.state(), user, v, deviceCode);
            return Reply.ok(null, "认证成功");
        }
        // the face could not be checked: the request waits for a manual review
        v.addProperty("audit_status", "0");
        v.addProperty("describe_status", 2);
        v.addProperty("check_photo_status", "1");
        v.addProperty("reject_desc", "");
        if (!deviceCode.isEmpty()) {
            v.addProperty("device_code", deviceCode);
        }
        throw new Fail(5, "人脸核验未完成，您的认证信息已转人工审核");
    }

    // ---- photo review ----

    Object postPhotoInfo(Req r) {
        JsonObject user = r.requireUser();
        String handheld = r.require("handheld_url");
        String portrait = r.require("portrait_url");
        String realName = r.param("realname", "").trim();
        String idNumber = r.param("id_number", "").trim().toUpperCase(Locale.ROOT);
        if (realName.isEmpty()) {
            throw new Fail("请输入姓名");
        }
        checkIdNumber(idNumber);
        JsonObject v = verification(r.state(), user, true);
        if ("1".equals(Json.str(v, "audit_status")) && !idNumber.equals(Json.str(v, "id_number"))) {
            throw new Fail("该账号已完成实名认证");
        }
        v.addProperty("realname", realName);
        v.addProperty("id_number", idNumber);
        v.addProperty("id_type", ID_TYPE);
        v.addProperty("describe_mode", "2");
        v.addProperty("check_photo", portrait);
        v.addProperty("handheld_url", handheld);
        v.addProperty("device_code", r.param("device_code", ""));
        if (!adult(idNumber)) {
            reject(r.state(), user, v, "根据国家防沉迷规定，未满18周岁的用户暂不能完成实名认证");
            throw new Fail(10, Json.str(v, "reject_desc"));
        }
        v.addProperty("audit_status", "0");
        v.addProperty("describe_status", 2);
        v.addProperty("reject_desc", "");
        return Reply.ok(null, "提交成功，请等待审核");
    }

    Object decideReview(Req r) {
        JsonObject user = r.state().byId(LoginRoutes.USERS, r.require("uid"));
        if (user == null) {
            throw new Fail("no user " + r.param("uid"));
        }
        JsonObject v = verification(r.state(), user, false);
        if (v == null || !"0".equals(Json.str(v, "audit_status"))) {
            throw new Fail("no request in review for user " + r.param("uid"));
        }
        if ("pass".equals(r.require("result"))) {
            pass(r.state(), user, v, str(v, "device_code"));
        } else {
            reject(r.state(), user, v, r.param("reason", "照片不清晰，请重新上传"));
        }
        return v.deepCopy();
    }

    // ---- device and secret ----

    Object checkDeviceCode(Req r) {
        JsonObject user = r.requireUser();
        String deviceCode = r.require("device_code");
        if (!"1".equals(Json.str(user, "describe_verify_status"))) {
            return Json.obj("describe_verify_check_status", 2);
        }
        JsonObject binding = r.state().find(BINDINGS, "uid", Json.str(user, "id"));
        if (binding == null) {
            bind(r.state(), user, deviceCode);
            return Json.obj("describe_verify_check_status", 0);
        }
        return Json.obj("describe_verify_check_status", deviceCode.equals(Json.str(binding, "device_code")) ? 0 : 1);
    }

    Object getSecretKey(Req r) {
        JsonObject user = r.requireUser();
        String deviceCode = r.require("device_code");
        JsonObject v = verification(r.state(), user, false);
        if (v == null || !"1".equals(Json.str(v, "audit_status"))) {
            throw new Fail("请先完成实名认证");
        }
        JsonObject binding = r.state().find(BINDINGS, "uid", Json.str(user, "id"));
        if (binding == null || !deviceCode.equals(Json.str(binding, "device_code"))) {
            throw new Fail("当前设备未绑定，请先完成人脸认证");
        }
        if (str(v, "secret").isEmpty()) {
            v.addProperty("secret", newSecret());
        }
        return Json.obj("asval", Json.str(v, "secret"));
    }

    // ---- helpers ----

    private Object newToken(Req r, JsonObject user, String kind, String realName, String idNumber, String deviceCode) {
        String bizId = "biz-" + r.state().nextId(TOKENS);
        JsonObject token = Json.obj("biz_id", bizId, "verify_token", UUID.randomUUID().toString().replace("-", ""),
                "uid", Json.str(user, "id"), "kind", kind, "realname", realName, "id_number", idNumber,
                "device_code", deviceCode, "used", false);
        r.state().add(TOKENS, token);
        return Json.obj("verify_token", Json.str(token, "verify_token"), "biz_id", bizId);
    }

    private static JsonObject spendToken(Req r, JsonObject user, String kind) {
        String bizId = r.require("biz_id");
        JsonObject token = r.state().find(TOKENS, "biz_id", bizId);
        if (token == null || !Json.same(token, "uid", Json.str(user, "id")) || !Json.same(token, "kind", kind)
                || Json.same(token, "used", true)) {
            throw new Fail(9, "认证信息已失效，请重新认证");
        }
        token.addProperty("used", true);
        return token;
    }

    private static void pass(State state, JsonObject user, JsonObject v, String deviceCode) {
        v.addProperty("audit_status", "1");
        v.addProperty("describe_status", 1);
        v.addProperty("check_photo_status", "0");
        v.addProperty("reject_desc", "");
        v.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        if (str(v, "secret").isEmpty()) {
            v.addProperty("secret", newSecret());
        }
        user.addProperty("describe_verify_status", "1");
        if (deviceCode != null && !deviceCode.isEmpty()) {
            bind(state, user, deviceCode);
        }
    }

    private static void reject(State state, JsonObject user, JsonObject v, String reason) {
        v.addProperty("audit_status", "-1");
        v.addProperty("describe_status", 3);
        v.addProperty("reject_desc", reason);
        user.addProperty("describe_verify_status", "0");
        state.remove(BINDINGS, b -> Json.same(b, "uid", Json.str(user, "id")));
    }

    private static void bind(State state, JsonObject user, String deviceCode) {
        state.remove(BINDINGS, b -> Json.same(b, "uid", Json.str(user, "id")));
        state.add(BINDINGS, Json.obj("uid", Json.str(user, "id"), "device_code", deviceCode));
    }

    /** The user's verification record; made empty when create is true and there is none. */
    private static JsonObject verification(State state, JsonObject user, boolean create) {
        JsonObject v = state.find(VERIFICATIONS, "uid", Json.str(user, "id"));
        if (v == null && create) {
            v = state.add(VERIFICATIONS, Json.obj("uid", Json.str(user, "id"), "describe_status", 0));
        }
        return v;
    }

    private static String faceSetting(Req r) {
        String s = Json.str(r.state().object(CONFIG), "face_result");
        return s == null ? "review" : s;
    }

    /** An 18-character resident ID number (GB 11643) with a valid birth date and check character. */
    static void checkIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new Fail("请输入正确的身份证号");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECK.charAt(sum % 11) != id.charAt(17)) {
            throw new Fail("请输入正确的身份证号");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        f.setLenient(false);
        try {
            f.parse(id.substring(6, 14));
        } catch (java.text.ParseException e) {
            throw new Fail("请输入正确的身份证号");
        }
    }

    /** 18 or older today, by the birth date in characters 7 to 14 (the app's own rule). */
    static boolean adult(String id) {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
        return id != null && id.length() >= 14 && today - Integer.parseInt(id.substring(6, 14)) >= 180000;
    }

    static String newSecret() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            b.append(BASE32.charAt(RANDOM.nextInt(32)));
        }
        return b.toString();
    }

    static String maskName(String name) {
        if (name.length() <= 1) {
            return name;
        }
        StringBuilder b = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            b.append('*');
        }
        return b.toString();
    }

    static String maskId(String id) {
        if (id.length() < 8) {
            return id;
        }
        StringBuilder b = new StringBuilder(id.substring(0, 4));
        for (int i = 4; i < id.length() - 4; i++) {
            b.append('*');
        }
        return b.append(id.substring(id.length() - 4)).toString();
    }

    private static String str(JsonObject o, String field) {
        String s = Json.str(o, field);
        return s == null ? "" : s;
    }
}
