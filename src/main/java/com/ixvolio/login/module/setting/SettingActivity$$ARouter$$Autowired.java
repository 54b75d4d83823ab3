/*
 * Fills SettingActivity's dependencies. It looks up SerializationService into its own field, then
 * navigates to "/presenter/service" and assigns the result, cast to PresenterService, to the
 * target's presenterService field.
 */
package com.ixvolio.login.module.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SettingActivity substitute = (SettingActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
