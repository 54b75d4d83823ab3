/*
 * Fills TokenActivity's @Autowired field: inject looks up ARouter's SerializationService and the
 * PresenterService registered at /presenter/service, then assigns the latter to presenterService.
 * TokenActivity calls Router.inject before it uses that field.
 */
package com.ixvolio.faceverify.module.token;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class TokenActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TokenActivity substitute = (TokenActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
