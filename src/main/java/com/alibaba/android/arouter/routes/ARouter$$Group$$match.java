package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.match.arouterInterf.MatchServiceImpl;
import com.ixvolio.match.module.MatchHomeFragment;
import com.ixvolio.match.module.MatchTouristsFragment;
import com.ixvolio.match.module.PlaybackActivity;
import com.ixvolio.match.module.database.DatabaseFlutterFragment;
import com.ixvolio.match.view.comment.MatchPlayerRateFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$match implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter codes: 0 boolean, 8 String, 9 Serializable, 10 Parcelable. BUNDLE_CHAT_ROOM and
    // BUNDLE_FORECAST must be put as Parcelable, while gameBean, list, select, luckyData and
    // actInfo are Serializable.
    atlas.put("/match/activity/playback", RouteMeta.build(RouteType.ACTIVITY, PlaybackActivity.class, "/match/activity/playback", "match", new HashMap<String, Integer>() {{put("select", 9); put("luckyData", 9); put("BUNDLE_HAS_CHAT_ROOM", 0); put("onPartLuckyBag", 0); put("matchName", 8); put("gameBean", 9); put("BUNDLE_CHAT_ROOM", 10); put("BUNDLE_FORECAST", 10); put("list", 9); put("ttId", 8); put("fu", 0); put("BUNDLE_BUBBLE_DATA", 8); put("actInfo", 9); put("ttName", 8); put("gameName", 8); put("alias", 8); put("handClose", 0); put("live", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/match/database", RouteMeta.build(RouteType.FRAGMENT, DatabaseFlutterFragment.class, "/match/database", "match", null, -1, Integer.MIN_VALUE));
    // "match" and "type" are both Strings here, even though /login/rename declares "type" as an
    // int.
    atlas.put("/match/fragment", RouteMeta.build(RouteType.FRAGMENT, MatchHomeFragment.class, "/match/fragment", "match", new HashMap<String, Integer>() {{put("match", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/match/fragment/tourists", RouteMeta.build(RouteType.FRAGMENT, MatchTouristsFragment.class, "/match/fragment/tourists", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/player_rate", RouteMeta.build(RouteType.FRAGMENT, MatchPlayerRateFragment.class, "/match/player_rate", "match", null, -1, Integer.MIN_VALUE));
    // Registered as PROVIDER, so this path yields a service instance, not a screen.
    atlas.put("/match/service", RouteMeta.build(RouteType.PROVIDER, MatchServiceImpl.class, "/match/service", "match", null, -1, Integer.MIN_VALUE));
  }
}
