/*
 * Registers the two "message" group routes, the MessageServiceImpl provider and the
 * MessageCenterActivity screen at "/message/session". Neither route declares any extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.message.arouterInterf.MessageServiceImpl;
import com.ixvolio.message.module.message.MessageCenterActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys are already lower case, so each key equals its stored path.
    atlas.put("/message/service", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/message/service", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/session", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/message/session", "message", null, -1, Integer.MIN_VALUE));
  }
}
