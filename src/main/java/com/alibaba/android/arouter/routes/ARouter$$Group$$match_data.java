/*
 * Registers the lone "match_data" group route, a DataMainFragment fragment at
 * "/match_data/fragment"; its key has no capitals, so it equals the stored path, and it declares
 * no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.match.module.csgo.module.data.module.main.DataMainFragment;

import java.util.Map;

public class ARouter$$Group$$match_data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/match_data/fragment", RouteMeta.build(RouteType.FRAGMENT, DataMainFragment.class, "/match_data/fragment", "match_data", null, -1, Integer.MIN_VALUE));
  }
}
