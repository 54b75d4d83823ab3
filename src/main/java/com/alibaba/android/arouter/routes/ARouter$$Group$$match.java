/*
 * Registers the three "match" group routes: the detail activity, a fragment and a provider
 * service. Only the detail route declares extras, a String "alias" and an int "page".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.match.arouterInterf.MatchServiceImpl;
import com.ixvolio.match.module.match.MatchFragment;
import com.ixvolio.match.module.matchDetail.MatchDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$match implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter codes: 3 int, 8 String.
    atlas.put("/match/detail", RouteMeta.build(RouteType.ACTIVITY, MatchDetailActivity.class, "/match/detail", "match", new HashMap<String, Integer>() {{put("alias", 8); put("page", 3); }}, -1, Integer.MIN_VALUE));
    // Fragment and provider routes here declare no extras, so their parameter map argument is
    // null.
    atlas.put("/match/fragment", RouteMeta.build(RouteType.FRAGMENT, MatchFragment.class, "/match/fragment", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/service", RouteMeta.build(RouteType.PROVIDER, MatchServiceImpl.class, "/match/service", "match", null, -1, Integer.MIN_VALUE));
  }
}
