/*
 * Registers the single "logDialog" group route, mapping "/logDialog/log" to CsgoLogDialog as a
 * fragment route with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.match.module.csgo.module.sessionDetail.tab.log.CsgoLogDialog;

import java.util.Map;

public class ARouter$$Group$$logDialog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The lookup key keeps its capital D, while both the stored path and the group name are
    // lower-cased.
    atlas.put("/logDialog/log", RouteMeta.build(RouteType.FRAGMENT, CsgoLogDialog.class, "/logdialog/log", "logdialog", null, -1, Integer.MIN_VALUE));
  }
}
