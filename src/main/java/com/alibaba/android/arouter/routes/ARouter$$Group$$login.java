/*
 * Fills the router's atlas with the three "login" group routes: one provider service and two
 * activities, none with declared extras. Each entry is keyed by its path, so a later put with the
 * same key replaces the earlier one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.login.arouterInterf.LoginServiceImpl;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.login.module.setting.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As a PROVIDER, this route resolves to a service object rather than to a screen.
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/setting/activity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/login/setting/activity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ui", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/ui", "login", null, -1, Integer.MIN_VALUE));
  }
}
