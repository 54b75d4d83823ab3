/*
 * Fills MeGeneralFragment's presenterService through ARouter: inject first looks up a
 * SerializationService into its own field, then casts the target to MeGeneralFragment and
 * navigates to "/presenter/service", so any other target type fails the cast with
 * ClassCastException.
 */
package com.ixvolio.me.module.tab.general;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MeGeneralFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeGeneralFragment substitute = (MeGeneralFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
