package stub.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The ad part: the splash screen's ad (core.app.ad.api.HttpClient, {@code @GET("api/ad/screen")
 * Observable<BaseResultModel<ADBean>> getScreenAd()}).
 *
 * <p>State: "screen_ads", objects with ADBean.ScreenDataBean's fields (all strings). The answer is
 * {screen_data: ad} for the shown ad with the lowest numeric display_order, or {screen_data: null}
 * when none is shown. An ad is shown when display_status is "1", and an is_login "1" ad only to a
 * logged-in user (the token header names a user).
 */
public class AdRoutes implements Routes {

    public static final String SCREEN_ADS = "screen_ads";

    @Override
    public void register(StubServer s) {
        s.get("api/ad/screen", this::getScreenAd);
    }

    Object getScreenAd(Req r) {
        JsonObject shown = null;
        for (JsonObject ad : r.state().all(SCREEN_ADS)) {
            if (!"1".equals(Json.str(ad, "display_status"))) {
                continue;
            }
            if ("1".equals(Json.str(ad, "is_login")) && r.user() == null) {
                continue;
            }
            if (shown == null || order(ad) < order(shown)) {
                shown = ad;
            }
        }
        JsonObject data = new JsonObject();
        data.add("screen_data", shown == null ? JsonNull.INSTANCE : shown.deepCopy());
        return data;
    }

    private static long order(JsonObject ad) {
        return Json.num(ad, "display_order", Long.MAX_VALUE);
    }
}
