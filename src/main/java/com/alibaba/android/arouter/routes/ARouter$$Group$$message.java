package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.message.arouterInterf.MessageServiceImpl;
import com.ixvolio.message.module.message.MessageFlutterActivity;
import com.ixvolio.message.module.praise.PraiseMessageActivity;
import com.ixvolio.message.module.setting.PushSettingActivity;
import com.ixvolio.message.module.system.SystemDescActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "message" group.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "system_message" is code 9, so it must be passed as a Serializable extra.
    atlas.put("/message/activity/system/detail", RouteMeta.build(RouteType.ACTIVITY, SystemDescActivity.class, "/message/activity/system/detail", "message", new HashMap<String, Integer>() {{put("system_message", 9); }}, -1, Integer.MIN_VALUE));
    // "index" is an int (3), unlike the String "tab" of the session route.
    atlas.put("/message/likes", RouteMeta.build(RouteType.ACTIVITY, PraiseMessageActivity.class, "/message/likes", "message", new HashMap<String, Integer>() {{put("index", 3); }}, -1, Integer.MIN_VALUE));
    // The key "/message/pushSetting" keeps its capital S, while the stored path is lower case.
    atlas.put("/message/pushSetting", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/message/pushsetting", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/service", RouteMeta.build(RouteType.PROVIDER, MessageServiceImpl.class, "/message/service", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/session", RouteMeta.build(RouteType.ACTIVITY, MessageFlutterActivity.class, "/message/session", "message", new HashMap<String, Integer>() {{put("tab", 8); put("msgtype", 8); }}, -1, Integer.MIN_VALUE));
  }
}
