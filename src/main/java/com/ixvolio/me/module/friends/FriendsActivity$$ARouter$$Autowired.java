/*
 * ARouter's injector for FriendsActivity: inject casts the target, fills presenterService by
 * navigating to "/presenter/service", and copies the "domain" string extra from the launch intent,
 * leaving domain null when that extra is absent.
 */
package com.ixvolio.me.module.friends;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class FriendsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendsActivity substitute = (FriendsActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
