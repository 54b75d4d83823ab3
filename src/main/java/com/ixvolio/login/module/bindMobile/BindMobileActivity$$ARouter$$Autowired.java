/*
 * ARouter injector for BindMobileActivity: inject fetches the serialization service, casts the
 * target to BindMobileActivity and sets its presenterService from the "/presenter/service" route.
 * A target of any other type throws ClassCastException.
 */
package com.ixvolio.login.module.bindMobile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindMobileActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindMobileActivity substitute = (BindMobileActivity)target;
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
