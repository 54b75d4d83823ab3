package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.me.arouterInterf.MeServiceImpl;
import com.ixvolio.me.module.UserInfoDetail.UserInfoDetailActivity;
import com.ixvolio.me.module.arm.ArmActivity;
import com.ixvolio.me.module.bag.BagActivity;
import com.ixvolio.me.module.bag.PropDetailDialogFragment;
import com.ixvolio.me.module.ban.BanActivity;
import com.ixvolio.me.module.combatGains.battle.BattleDetailTransferActivity;
import com.ixvolio.me.module.credit.CreditActivity;
import com.ixvolio.me.module.credit.FaceVerifyActivity;
import com.ixvolio.me.module.exchange.ExchangeMallActivity;
import com.ixvolio.me.module.exchangeCenter.ExchangeCenterActivity;
import com.ixvolio.me.module.follow.FollowActivity;
import com.ixvolio.me.module.follow.tab.follow.FollowFragment;
import com.ixvolio.me.module.follow.tab.topic.FollowTopicFragment;
import com.ixvolio.me.module.forecastSquare.activity.ForecastSquareActivity;
import com.ixvolio.me.module.friends.FriendsActivity;
import com.ixvolio.me.module.honor.HonorActivity;
import com.ixvolio.me.module.map.MapActitivty;
import com.ixvolio.me.module.me.MineFragment;
import com.ixvolio.me.module.me.collect.LikeAndCollectActivity;
import com.ixvolio.me.module.me.feedback.FeedBackActivity;
import com.ixvolio.me.module.me.feedback.FeedbackDetailActivity;
import com.ixvolio.me.module.me.history.HistoryActivity;
import com.ixvolio.me.module.me.settings.AppearanceSettingActivity;
import com.ixvolio.me.module.rank.RankActivity;
import com.ixvolio.me.module.stock.StockActivity;
import com.ixvolio.me.module.tab.personal.PersonalLightActivity;
import com.ixvolio.me.module.tab.personal.tab.VideoLightFragment;
import com.ixvolio.me.module.task.TaskCenterActivity;
import com.ixvolio.me.module.video.LightActivity;
import com.ixvolio.me.module.video.VideoPlayer2Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "me" group. Keys are case-sensitive and may differ from the lower-cased path
 * stored in RouteMeta; for example, "/me/HistoryActivity" is stored as "/me/historyactivity".
 */
public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/me/HistoryActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/me/historyactivity", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/LikeAndCollectActivity", RouteMeta.build(RouteType.ACTIVITY, LikeAndCollectActivity.class, "/me/likeandcollectactivity", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/account/face_verify", RouteMeta.build(RouteType.ACTIVITY, FaceVerifyActivity.class, "/me/account/face_verify", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/account/judge", RouteMeta.build(RouteType.ACTIVITY, CreditActivity.class, "/me/account/judge", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/bag", RouteMeta.build(RouteType.ACTIVITY, BagActivity.class, "/me/bag", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/ban/detail", RouteMeta.build(RouteType.ACTIVITY, BanActivity.class, "/me/ban/detail", "me", null, -1, Integer.MIN_VALUE));
    // PropDetailDialogFragment is registered as FRAGMENT, so navigating to it returns an instance
    // for the caller to show rather than starting a screen.
    atlas.put("/me/dialog/prop", RouteMeta.build(RouteType.FRAGMENT, PropDetailDialogFragment.class, "/me/dialog/prop", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/exchange/center", RouteMeta.build(RouteType.ACTIVITY, ExchangeCenterActivity.class, "/me/exchange/center", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/exchangeMall", RouteMeta.build(RouteType.ACTIVITY, ExchangeMallActivity.class, "/me/exchangemall", "me", null, -1, Integer.MIN_VALUE));
    // "type" is a String (8) here, while /login/rename declares "type" as an int (3); a shared key
    // name does not imply a shared type.
    atlas.put("/me/feedBackDetail", RouteMeta.build(RouteType.ACTIVITY, FeedbackDetailActivity.class, "/me/feedbackdetail", "me", new HashMap<String, Integer>() {{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/me/feedback", "me", null, -1, Integer.MIN_VALUE));
    // "tab" and "subTab" are ints (3) here. The fragment below also takes "tab" as an int, but
    // /me/userinfo/detail and /me/videoPlayer take "tab" as a String.
    atlas.put("/me/follow", RouteMeta.build(RouteType.ACTIVITY, FollowActivity.class, "/me/follow", "me", new HashMap<String, Integer>() {{put("tab", 3); put("domain", 8); put("subTab", 3); }}, -1, Integer.MIN_VALUE));
    // The fragment takes "followType" as a String alongside the int "tab"; "subTab" is declared
    // only on the activity.
    atlas.put("/me/follow/followFragment", RouteMeta.build(RouteType.FRAGMENT, FollowFragment.class, "/me/follow/followfragment", "me", new HashMap<String, Integer>() {{put("tab", 3); put("followType", 8); put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/follow/followFragment/followHashTag", RouteMeta.build(RouteType.FRAGMENT, FollowTopicFragment.class, "/me/follow/followfragment/followhashtag", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/forecastSquare", RouteMeta.build(RouteType.ACTIVITY, ForecastSquareActivity.class, "/me/forecastsquare", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/me/fragment", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/friends/detail", RouteMeta.build(RouteType.ACTIVITY, FriendsActivity.class, "/me/friends/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/highlight", RouteMeta.build(RouteType.FRAGMENT, VideoLightFragment.class, "/me/highlight", "me", null, -1, Integer.MIN_VALUE));
    // The honor, map detail and weapon list routes share year, matchType, domain and season as
    // Strings; map detail adds "map".
    atlas.put("/me/honor/detail", RouteMeta.build(RouteType.ACTIVITY, HonorActivity.class, "/me/honor/detail", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchType", 8); put("domain", 8); put("season", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/light", RouteMeta.build(RouteType.ACTIVITY, LightActivity.class, "/me/light", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/mapDetail", RouteMeta.build(RouteType.ACTIVITY, MapActitivty.class, "/me/mapdetail", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchType", 8); put("domain", 8); put("season", 8); put("map", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/personal/light", RouteMeta.build(RouteType.ACTIVITY, PersonalLightActivity.class, "/me/personal/light", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/rank/detail", RouteMeta.build(RouteType.ACTIVITY, RankActivity.class, "/me/rank/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/record/detail", RouteMeta.build(RouteType.ACTIVITY, BattleDetailTransferActivity.class, "/me/record/detail", "me", new HashMap<String, Integer>() {{put("matchCode", 8); put("domain", 8); }}, -1, Integer.MIN_VALUE));
    // PROVIDER entry: this path resolves to the MeServiceImpl service, not a screen.
    atlas.put("/me/service", RouteMeta.build(RouteType.PROVIDER, MeServiceImpl.class, "/me/service", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/settings/appearance", RouteMeta.build(RouteType.ACTIVITY, AppearanceSettingActivity.class, "/me/settings/appearance", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/stock/detail", RouteMeta.build(RouteType.ACTIVITY, StockActivity.class, "/me/stock/detail", "me", new HashMap<String, Integer>() {{put("domain", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/me/taskCenter", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/me/taskcenter", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/userinfo/detail", RouteMeta.build(RouteType.ACTIVITY, UserInfoDetailActivity.class, "/me/userinfo/detail", "me", new HashMap<String, Integer>() {{put("tab", 8); put("domain", 8); put("exploits_type", 8); put("page_source", 8); put("child_comment_id", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    // Mixed types: "page" is an int (3), "contentBean" is Serializable (9) and the rest are
    // Strings (8). Callers must put each extra with its declared type.
    atlas.put("/me/videoPlayer", RouteMeta.build(RouteType.ACTIVITY, VideoPlayer2Activity.class, "/me/videoplayer", "me", new HashMap<String, Integer>() {{put("videoSource", 8); put("matchCode", 8); put("tab", 8); put("videoId", 8); put("page", 3); put("child_comment_id", 8); put("type", 8); put("comment_id", 8); put("contentBean", 9); }}, -1, Integer.MIN_VALUE));
    // The key and stored path both keep the "weaphone" spelling, so a caller must use it as
    // written.
    atlas.put("/me/weaphoneList", RouteMeta.build(RouteType.ACTIVITY, ArmActivity.class, "/me/weaphonelist", "me", new HashMap<String, Integer>() {{put("year", 8); put("matchType", 8); put("domain", 8); put("season", 8); }}, -1, Integer.MIN_VALUE));
  }
}
