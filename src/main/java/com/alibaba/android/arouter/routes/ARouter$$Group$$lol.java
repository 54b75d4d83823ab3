/*
 * Loads the eight "lol" group routes into the router's atlas: activities for the event calendar
 * and for event, match, player and team details, and fragments for the main view and the player
 * and team lists. Each detail activity carries a map from extra name to type code, 8 for String
 * and 3 for int. Routes without extras pass null instead.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.match.module.lol.module.LOLFragment;
import com.ixvolio.match.module.lol.module.event.LOLEventCalendarActivity;
import com.ixvolio.match.module.lol.module.event.LolEventDetailFlutterActivity;
import com.ixvolio.match.module.lol.module.player.deatail.LOLPlayerDetailFlutterActivity;
import com.ixvolio.match.module.lol.module.player.list.LOLPlayerListFragment;
import com.ixvolio.match.module.lol.module.sessionDetail.LOLSessionDetailActivity;
import com.ixvolio.match.module.lol.module.team.detail.LOLTeamDetailFlutterActivity;
import com.ixvolio.match.module.lol.module.team.list.LOLTeamListFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$lol implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lol/event/calendar", RouteMeta.build(RouteType.ACTIVITY, LOLEventCalendarActivity.class, "/lol/event/calendar", "lol", null, -1, Integer.MIN_VALUE));
    // Event detail has the largest set of extras here: the shared comment, tab and paging keys
    // plus "stage", "group" and "Second_tab_name"; "page" is the only int (3), and all the others
    // are Strings (8).
    atlas.put("/lol/event/detail", RouteMeta.build(RouteType.ACTIVITY, LolEventDetailFlutterActivity.class, "/lol/event/detail", "lol", new HashMap<String, Integer>() {{put("tab", 8); put("stage", 8); put("alias", 8); put("page_source", 8); put("page", 3); put("child_comment_id", 8); put("comment_id", 8); put("Second_tab_name", 8); put("group", 8); }}, -1, Integer.MIN_VALUE));
    // Match detail drops "stage", "group" and "Second_tab_name" from the event detail set and adds
    // a String "selectBout"; "page" stays an int.
    atlas.put("/lol/match/detail", RouteMeta.build(RouteType.ACTIVITY, LOLSessionDetailActivity.class, "/lol/match/detail", "lol", new HashMap<String, Integer>() {{put("tab", 8); put("alias", 8); put("page_source", 8); put("page", 3); put("child_comment_id", 8); put("selectBout", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    // The key is looked up with its capital F, while the stored path is lower-cased to
    // "/lol/match/mainfragment".
    atlas.put("/lol/match/mainFragment", RouteMeta.build(RouteType.FRAGMENT, LOLFragment.class, "/lol/match/mainfragment", "lol", null, -1, Integer.MIN_VALUE));
    // Player and team detail declare the same five String extras and, unlike event and match
    // detail, have no int "page".
    atlas.put("/lol/player/detail", RouteMeta.build(RouteType.ACTIVITY, LOLPlayerDetailFlutterActivity.class, "/lol/player/detail", "lol", new HashMap<String, Integer>() {{put("tab", 8); put("alias", 8); put("page_source", 8); put("child_comment_id", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/lol/player/fragment/list", RouteMeta.build(RouteType.FRAGMENT, LOLPlayerListFragment.class, "/lol/player/fragment/list", "lol", null, -1, Integer.MIN_VALUE));
    atlas.put("/lol/team/detail", RouteMeta.build(RouteType.ACTIVITY, LOLTeamDetailFlutterActivity.class, "/lol/team/detail", "lol", new HashMap<String, Integer>() {{put("tab", 8); put("alias", 8); put("page_source", 8); put("child_comment_id", 8); put("comment_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/lol/team/fragment/list", RouteMeta.build(RouteType.FRAGMENT, LOLTeamListFragment.class, "/lol/team/fragment/list", "lol", null, -1, Integer.MIN_VALUE));
  }
}
