/*
 * Fills a DrawerFragment's autowired field through ARouter: inject looks up the
 * SerializationService, then casts the target and sets presenterService from the
 * "/presenter/service" route. A target of any other type makes the cast throw ClassCastException.
 */
package com.ixvolio.module.main.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class DrawerFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DrawerFragment substitute = (DrawerFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
