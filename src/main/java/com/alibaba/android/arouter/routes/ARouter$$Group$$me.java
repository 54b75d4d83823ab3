/*
 * Populates the router's atlas with the "me" group: one fragment, one provider service and
 * seventeen activities, each keyed by its path. Eleven activities declare a map of extra names to
 * type codes, mostly Strings (8), with "position" and "page" as ints (3) and "openComment" as a
 * boolean (0). The remaining routes pass null. Each loadInto call puts every entry again, and a
 * repeated key simply replaces the earlier value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.me.arouterInterf.MeServiceImpl;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.arm.ArmActivity;
import com.ixvolio.me.module.ban.BanActivity;
import com.ixvolio.me.module.credit.CreditActivity;
import com.ixvolio.me.module.exchange.ExchangeMallActivity;
import com.ixvolio.me.module.follow.FollowActivity;
import com.ixvolio.me.module.forecastSquare.activity.ForecastSquareActivity;
import com.ixvolio.me.module.friends.FriendsActivity;
import com.ixvolio.me.module.honor.HonorActivity;
import com.ixvolio.me.module.map.MapActitivty;
import com.ixvolio.me.module.me.MeFragment;
import com.ixvolio.me.module.rank.RankActivity;
import com.ixvolio.me.module.recordDetail.RecordDetailActivity;
import com.ixvolio.me.module.recordList.RecordListActivity;
import com.ixvolio.me.module.stock.StockActivity;
import com.ixvolio.me.module.task.TaskCenterActivity;
import com.ixvolio.me.module.video.LightActivity;
import com.ixvolio.me.module.video.VideoPlayer2Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "me" group: the current @Route paths of the me module and their classes.
 * Keys are case-sensitive and may differ from the lower-cased path stored in RouteMeta; for
 * example, "/me/taskCenter" is stored as "/me/taskcenter".
 */
public class ARouter$$Group$$me implements IRouteGroup {
  /**
   * The -1 and Integer.MIN_VALUE arguments are the same for every route in this group.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map uses double-brace initialisation: an anonymous HashMap subclass whose
    // initializer puts each extra name with its type code.
    atlas.put("/me/arm/detail", RouteMeta.build(RouteType.ACTIVITY, ArmActivity.class, "/me/arm/detail", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchType", 8); put("domain", 8); put("season", 8); }}, -1, Integer.MIN_VALUE));
    // Ban, credit, exchange mall, forecast square, task center and user info detail declare no
    // extras and pass null.
    atlas.put("/me/ban/detail", RouteMeta.build(RouteType.ACTIVITY, BanActivity.class, "/me/ban/detail", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/credit", RouteMeta.build(RouteType.ACTIVITY, CreditActivity.class, "/me/credit", "me", null, -1, Integer.MIN_VALUE));
    // "/me/exchangeMall" is stored as "/me/exchangemall"; "forecastSquare" and "videoPlayer" below
    // are lower-cased in the same way.
    atlas.put("/me/exchangeMall", RouteMeta.build(RouteType.ACTIVITY, ExchangeMallActivity.class, "/me/exchangemall", "me", null, -1, Integer.MIN_VALUE));
    // Apart from the video player's "page", this "position" entry is the only int extra (code 3)
    // in the group.
    atlas.put("/me/follow", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/me/follow", "me", new HashMap<String, Integer>() {{put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/forecastSquare", RouteMeta.build(RouteType.ACTIVITY, ForecastSquareActivity.class, "/me/forecastsquare", "me", null, -1, Integer.MIN_VALUE));
    // The fragment route declares no extras, so its map argument is null.
    atlas.put("/me/fragment", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/me/fragment", "me", null, -1, Integer.MIN_VALUE));
    // Friends, light, rank and stock detail each declare only a String "domain".
    atlas.put("/me/friends/detail", RouteMeta.build(RouteType.ACTIVITY, FriendsActivity.class, "/me/friends/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    // The honor, map detail and weapon routes share year, domain and season as Strings; honor and
    // weapons take "matchType", map detail "matchModel" and "map".
    atlas.put("/me/honor/detail", RouteMeta.build(RouteType.ACTIVITY, HonorActivity.class, "/me/honor/detail", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchType", 8); put("domain", 8); put("season", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/light", RouteMeta.build(RouteType.ACTIVITY, LightActivity.class, "/me/light", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/map/detail", RouteMeta.build(RouteType.ACTIVITY, MapActitivty.class, "/me/map/detail", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchModel", 8); put("domain", 8); put("season", 8); put("map", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/rank/detail", RouteMeta.build(RouteType.ACTIVITY, RankActivity.class, "/me/rank/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    // Record detail adds "matchCode" to "domain"; record list instead takes "hotType",
    // "matchModel" and the shared year, domain and season, all as Strings.
    atlas.put("/me/record/detail", RouteMeta.build(RouteType.ACTIVITY, RecordDetailActivity.class, "/me/record/detail", "me", new HashMap<String, Integer>() {{put("matchCode", 8); put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/record/list", RouteMeta.build(RouteType.ACTIVITY, RecordListActivity.class, "/me/record/list", "me", new HashMap<String, Integer>() {{put("year", 8); put("hotType", 8); put("matchModel", 8); put("domain", 8); put("season", 8); }}, -1, Integer.MIN_VALUE));
    // As a PROVIDER, MeServiceImpl is registered under "/me/service" as a service rather than a
    // screen.
    atlas.put("/me/service", RouteMeta.build(RouteType.PROVIDER, MeServiceImpl.class, "/me/service", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/stock/detail", RouteMeta.build(RouteType.ACTIVITY, StockActivity.class, "/me/stock/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/taskCenter", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/me/taskcenter", "me", null, -1, Integer.MIN_VALUE));
    // UserInfoDetailActivity reads "domain" and "position" from its extras itself (MeServiceImpl
    // starts it with an Intent), so the route declares no parameters.
    atlas.put("/me/userinfo/detail", RouteMeta.build(RouteType.ACTIVITY, UserInfoDetailActivity.class, "/me/userinfo/detail", "me", null, -1, Integer.MIN_VALUE));
    // Mixed types: "page" is an int (3), "openComment" a boolean (0), the rest Strings (8).
    // Callers must put each extra with its declared type.
    atlas.put("/me/videoPlayer", RouteMeta.build(RouteType.ACTIVITY, VideoPlayer2Activity.class, "/me/videoplayer", "me", new HashMap<String, Integer>() {{put("videoSource", 8); put("matchCode", 8); put("videoId", 8); put("page", 3); put("openComment", 0); put("type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
