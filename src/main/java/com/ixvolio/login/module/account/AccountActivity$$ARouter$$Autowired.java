/*
 * ARouter injector for AccountActivity: inject looks up the serialization service, casts the
 * target and sets its presenterService to whatever the "/presenter/service" route resolves to. A
 * target that is not an AccountActivity makes the cast throw ClassCastException.
 */
package com.ixvolio.login.module.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccountActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountActivity substitute = (AccountActivity)target;
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
