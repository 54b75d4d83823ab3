package stub.server;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The login part: app.common.network.api.LoginApiService (client app.common.network.api.ApiManager).
 *
 * <p>State:
 * <ul>
 * <li>"users": UserBean's fields plus "password"; "account" is the login name (a registered user's is
 * the phone). Login accepts the account, the mobile or the user name. Optional fields read here:
 * "banned" (true: the status call answers errcode -1), "describe_verify_status", "priority_status",
 * "credit2", "plat_level_info" ({old_level, ...}: the platform level),
 * "old_mobile_verified" (set by the old-number check). The status call counts fans_count and
 * follow_count from the follow rows (see Follows).</li>
 * <li>"sms_codes": {phone, code}, the last code sent to each phone (6 digits, random). Register and
 * password reset spend it; tests read it through {@code GET __admin/login/sms?phone=...}.</li>
 * <li>"rename_cards": {id, uid, item_name, use_status}; a rename spends one of the user's cards
 * (use_status "0" becomes "1").</li>
 * <li>"plus_orders": {uid, payment_status, pay_url, vip_level, vip_expire}.</li>
 * <li>"app_versions": {platform, version, inside_version, is_force_update, min_version, content,
 * url}. The update check answers the platform's release with the highest inside_version; it is
 * forced ("1") when the asking version is below that release's min_version.</li>
 * </ul>
 * The user of a call is the one the token header names; calls that need one answer errcode 30001
 * without it, except the status call, which answers errcode 1 (what LoginServiceImpl reads as
 * "not logged in").
 */
public class LoginRoutes implements Routes {

    public static final String USERS = "users";
    public static final String SMS_CODES = "sms_codes";
    public static final String RENAME_CARDS = "rename_cards";
    public static final String PLUS_ORDERS = "plus_orders";
    public static final String APP_VERSIONS = "app_versions";

    /** UserBean's fields: what login and register answer. */
    private static final String[] USER_FIELDS = {"username", "user_token", "domain", "ecoin", "credit1", "email",
            "mobile", "advanced_identity_status", "certify_status", "days", "is_vip", "vip_level", "avatar_url",
            "account"};

    @Override
    public void register(StubServer s) {
        s.post("api/login/login", this::login);
        s.post("api/login/sms/send", this::sendSmsCode);
        s.post("api/login/sms/check", this::checkSmsCode);
        s.post("api/login/register", this::register);
        s.post("api/login/password/reset", this::resetPassword);
        s.get("api/login/user/status", this::getUserStatus);
        s.get("api/login/rename/cards", this::getChangeNameCardList);
        s.post("api/login/rename", this::changeName);
        s.post("api/login/mobile/bind/code", this::sendBindCode);
        s.post("api/login/mobile/old/code", this::sendOldMobileCode);
        s.post("api/login/mobile/bind", this::bindMobile);
        s.post("api/login/mobile/old/verify", this::verifyOldMobile);
        s.post("api/login/mobile/change", this::changeMobile);
        s.get("api/login/plus", this::getOrderPlusInfo);
        s.post("api/login/avatar", this::uploadUserHeader);
        s.get("api/login/update", this::checkUpdate);
        // test-only: the last SMS code sent to a phone
        s.get("__admin/login/sms", r -> {
            JsonObject sms = r.state().find(SMS_CODES, "phone", r.require("phone"));
            if (sms == null) {
                throw new Fail("no code sent to " + r.param("phone"));
            }
            return sms.deepCopy();
        });
    }

    // ---- account ----

    Object login(Req r) {
        String account = r.require("account");
        String password = r.param("password", "");
        JsonObject user = findLogin(r.state(), account);
        if (user == null || !password.equals(Json.str(user, "password"))) {
            throw new Fail("Wrong account or password");
        }
        if (Json.str(user, "user_token") == null) {
            r.state().newToken(user);
        }
        return userBean(user);
    }

    Object register(Req r) {
        String phone = r.require("phone");
        String username = r.param("username", "").trim();
        String password = r.param("password", "");
        if (username.isEmpty()) {
            throw new Fail("Please enter a user name");
        }
        if (password.length() < 6) {
            throw new Fail("The password must have at least 6 characters");
        }
        if (findLogin(r.state(), phone) != null) {
            throw new Fail("This phone number is already registered");
        }
        if (r.state().find(USERS, "username", username) != null) {
            throw new Fail("This user name is taken");
        }
        spendCode(r, phone, r.param("code"));
        long id = r.state().nextId(USERS);
        JsonObject user = Json.obj("id", id, "account", phone, "password", password, "username", username,
                "domain", String.valueOf(id), "avatar_url", "", "mobile", phone, "email", "", "ecoin", "0",
                "credit1", "0", "days", 0, "is_vip", 0, "vip_level", 0, "advanced_identity_status", "0",
                "certify_status", "0");
        r.state().newToken(user);
        r.state().add(USERS, user);
        return userBean(user);
    }

    Object resetPassword(Req r) {
        String phone = r.require("phone");
        String password = r.param("password", "");
        JsonObject user = r.state().find(USERS, "mobile", phone);
        if (user == null) {
            throw new Fail("No account uses this phone number");
        }
        if (password.length() < 6) {
            throw new Fail("The password must have at least 6 characters");
        }
        spendCode(r, phone, r.param("code"));
        user.addProperty("password", password);
        // the old sessions end with the old password
        r.state().newToken(user);
        return null;
    }

    Object getUserStatus(Req r) {
        JsonObject user = r.user();
        if (user == null) {
            throw new Fail(1, "Not logged in");
        }
        JsonObject status = Json.obj("certify_status", str(user, "certify_status", "0"),
                "mobile", str(user, "mobile", ""), "token", Json.str(user, "user_token"),
                "ecoin", str(user, "ecoin", "0"), "credit1", str(user, "credit1", "0"),
                "credit2", str(user, "credit2", "0"),
                "describe_verify_status", str(user, "describe_verify_status", "0"),
                "priority_status", str(user, "priority_status", "0"),
                "fans_count", String.valueOf(Follows.fans(r.state(), Json.str(user, "domain"))),
                "follow_count", String.valueOf(Follows.following(r.state(), Json.str(user, "domain"))),
                "plat_level_info", user.has("plat_level_info") ? user.get("plat_level_info").deepCopy() : null);
        if (user.has("banned") && user.get("banned").getAsBoolean()) {
            return Reply.fail(-1, "This account is banned", status);
        }
        return status;
    }

    Object uploadUserHeader(Req r) {
        JsonObject user = r.requireUser();
        Req.Upload file = r.file("file");
        if (file == null) {
            throw new Fail("No picture received");
        }
        user.addProperty("avatar_url", file.url);
        return Reply.ok(Json.obj("avatar_url", file.url), "Avatar changed");
    }

    Object getOrderPlusInfo(Req r) {
        JsonObject user = r.requireUser();
        JsonObject order = r.state().find(PLUS_ORDERS, "uid", Json.str(user, "id"));
        if (order == null) {
            return Json.obj("payment_status", 0, "pay_url", "", "vip_level", str(user, "vip_level", "0"),
                    "vip_expire", "0");
        }
        return order.deepCopy();
    }

    // ---- SMS codes ----

    Object sendSmsCode(Req r) {
        String phone = phone(r, "phone");
        newCode(r, phone);
        return Reply.ok(null, "Code sent");
    }

    Object checkSmsCode(Req r) {
        String phone = phone(r, "phone");
        checkCode(r, phone, r.param("code"));
        return null;
    }

    // ---- rename ----

    Object getChangeNameCardList(Req r) {
        JsonObject user = r.requireUser();
        List<JsonObject> cards = unusedCards(r.state(), user);
        JsonArray list = new JsonArray();
        for (JsonObject card : cards) {
            list.add(card.deepCopy());
        }
        return Json.obj("total", cards.size(), "list", list);
    }

    Object changeName(Req r) {
        JsonObject user = r.requireUser();
        String name = r.param("username", "").trim();
        if (name.isEmpty()) {
            throw new Fail("Please enter the new user name");
        }
        JsonObject card = null;
        for (JsonObject c : unusedCards(r.state(), user)) {
            if (Json.same(c, "id", r.param("card_id"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("Please buy a rename card first");
        }
        JsonObject other = r.state().find(USERS, "username", name);
        if (other != null && other != user) {
            throw new Fail("This user name is taken");
        }
        card.addProperty("use_status", "1");
        user.addProperty("username", name);
        return Reply.ok(null, "User name changed");
    }

    // ---- mobile ----

    Object sendBindCode(Req r) {
        JsonObject user = r.requireUser();
        String mobile = phone(r, "mobile");
        JsonObject other = r.state().find(USERS, "mobile", mobile);
        if (other != null && other != user) {
            throw new Fail("This phone number is bound to another account");
        }
        newCode(r, mobile);
        return Reply.ok(null, "Code sent");
    }

    Object sendOldMobileCode(Req r) {
        JsonObject user = r.requireUser();
        String mobile = phone(r, "mobile");
        if (!mobile.equals(Json.str(user, "mobile"))) {
            throw new Fail("This is not the bound phone number");
        }
        newCode(r, mobile);
        return Reply.ok(null, "Code sent");
    }

    Object bindMobile(Req r) {
        JsonObject user = r.requireUser();
        String mobile = phone(r, "mobile");
        if (!str(user, "mobile", "").isEmpty()) {
            throw new Fail("A phone number is already bound");
        }
        JsonObject other = r.state().find(USERS, "mobile", mobile);
        if (other != null && other != user) {
            throw new Fail("This phone number is bound to another account");
        }
        spendCode(r, mobile, r.param("code"));
        user.addProperty("mobile", mobile);
        return Reply.ok(null, "Phone number bound");
    }

    Object verifyOldMobile(Req r) {
        JsonObject user = r.requireUser();
        String mobile = phone(r, "mobile");
        if (!mobile.equals(Json.str(user, "mobile"))) {
            throw new Fail("This is not the bound phone number");
        }
        spendCode(r, mobile, r.param("code"));
        user.addProperty("old_mobile_verified", true);
        return Reply.ok(null, "Verified, now enter the new number");
    }

    Object changeMobile(Req r) {
        JsonObject user = r.requireUser();
        String mobile = phone(r, "mobile");
        String old = r.param("old_mobile", "");
        if (!old.equals(Json.str(user, "mobile")) || !user.has("old_mobile_verified")
                || !user.get("old_mobile_verified").getAsBoolean()) {
            throw new Fail("Please verify the bound phone number first");
        }
        JsonObject other = r.state().find(USERS, "mobile", mobile);
        if (other != null && other != user) {
            throw new Fail("This phone number is bound to another account");
        }
        spendCode(r, mobile, r.param("code"));
        user.addProperty("mobile", mobile);
        user.remove("old_mobile_verified");
        return Reply.ok(null, "Phone number changed");
    }

    // ---- update ----

    Object checkUpdate(Req r) {
        String platform = r.param("platform", "android");
        String asking = r.param("version", "0");
        JsonObject newest = null;
        for (JsonObject v : r.state().filter(APP_VERSIONS, v -> Json.same(v, "platform", platform))) {
            if (newest == null || Json.num(v, "inside_version", 0) > Json.num(newest, "inside_version", 0)) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new Fail("No release for " + platform);
        }
        JsonObject answer = newest.deepCopy();
        String min = Json.str(newest, "min_version");
        boolean forced = "1".equals(Json.str(newest, "is_force_update"))
                || (min != null && compareVersions(asking, min) < 0);
        answer.addProperty("is_force_update", forced ? "1" : "0");
        return answer;
    }

    /** Compares dotted version names number by number ("4.2.10" > "4.2.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    // ---- helpers ----

    private static long parse(String s) {
        try {
            return Long.parseLong(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user whose account, mobile or user name this is. */
    private static JsonObject findLogin(State state, String account) {
        for (String field : new String[]{"account", "mobile", "username"}) {
            JsonObject u = state.find(USERS, field, account);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        for (String f : USER_FIELDS) {
            if (user.has(f)) {
                bean.add(f, user.get(f).deepCopy());
            }
        }
        return bean;
    }

    private static String str(JsonObject o, String field, String def) {
        String v = Json.str(o, field);
        return v == null ? def : v;
    }

    private static String phone(Req r, String name) {
        String phone = r.param(name, "").trim();
        if (!phone.matches("\\d{11}")) {
            throw new Fail("Please enter an 11-digit phone number");
        }
        return phone;
    }

    private static void newCode(Req r, String phone) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        r.state().remove(SMS_CODES, c -> Json.same(c, "phone", phone));
        r.state().list(SMS_CODES).add(Json.obj("phone", phone, "code", code));
    }

    private static void checkCode(Req r, String phone, String code) {
        JsonObject sms = r.state().find(SMS_CODES, "phone", phone);
        if (sms == null || code == null || !code.trim().equals(Json.str(sms, "code"))) {
            throw new Fail("Wrong verification code");
        }
    }

    private static void spendCode(Req r, String phone, String code) {
        checkCode(r, phone, code);
        r.state().remove(SMS_CODES, c -> Json.same(c, "phone", phone));
    }

    private static List<JsonObject> unusedCards(State state, JsonObject user) {
        String uid = Json.str(user, "id");
        return state.filter(RENAME_CARDS, c -> Json.same(c, "uid", uid) && "0".equals(Json.str(c, "use_status")));
    }
}
