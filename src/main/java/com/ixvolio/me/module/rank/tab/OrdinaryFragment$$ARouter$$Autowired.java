/*
 * Looks up the PresenterService registered under "/presenter/service" and stores it in the
 * fragment's presenterService field. inject must run before any code calls presenterService. If
 * that route yields a different type, the cast throws ClassCastException.
 */
package com.ixvolio.me.module.rank.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class OrdinaryFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrdinaryFragment substitute = (OrdinaryFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
