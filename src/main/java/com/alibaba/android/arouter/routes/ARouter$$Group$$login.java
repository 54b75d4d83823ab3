package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvolio.login.arouterInterf.LoginServiceImpl;
import com.ixvolio.login.module.account.AccountActivity;
import com.ixvolio.login.module.changeName.ChangeNameActivity;
import com.ixvolio.login.module.login.LoginActivity;
import com.ixvolio.login.module.login.LoginTransferActivity;
import com.ixvolio.login.module.login.MobileLoginActivity;
import com.ixvolio.login.module.privacy.PrivacySettingActivity;
import com.ixvolio.login.module.thirdAccount.ThirdPartAccountActivity;
import com.ixvolio.login.view.dialog.UpdateHintDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "login" group. Each put maps a path key to its target class, route type and
 * the extras it expects, and every route uses priority -1 and extra Integer.MIN_VALUE.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter codes follow ARouter's TypeKind order: 0 boolean, 3 int, 8 String. The two
    // update_is_ flags are booleans and the rest are Strings, so callers must put them with
    // matching types.
    atlas.put("/login/UpdateHintDialog", RouteMeta.build(RouteType.ACTIVITY, UpdateHintDialog.class, "/login/updatehintdialog", "login", new HashMap<String, Integer>() {{put("update_version_code", 8); put("update_url", 8); put("update_content", 8); put("update_version", 8); put("update_is_can_ignore", 0); put("update_is_force", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/account/list", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/login/account/list", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/account/ui", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/account/ui", "login", new HashMap<String, Integer>() {{put("showMoreLoginItems", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/mobile/ui", RouteMeta.build(RouteType.ACTIVITY, MobileLoginActivity.class, "/login/mobile/ui", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/rename", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/login/rename", "login", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // PROVIDER entries register a service implementation rather than a screen.
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/setting/PrivacySettingActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/login/setting/privacysettingactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/thirdbind/list", RouteMeta.build(RouteType.ACTIVITY, ThirdPartAccountActivity.class, "/login/thirdbind/list", "login", new HashMap<String, Integer>() {{put("from_app", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/ui", RouteMeta.build(RouteType.ACTIVITY, LoginTransferActivity.class, "/login/ui", "login", null, -1, Integer.MIN_VALUE));
  }
}
