/*
 * Injects dependencies into a UserInfoActivity. The inject method looks up the
 * SerializationService and sets the activity's presenterService by navigating to the
 * "/presenter/service" route.
 */
package com.ixvolio.login.module.userInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    // The cast requires this route to resolve to a PresenterService implementation; any other type
    // makes inject throw a ClassCastException.
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
