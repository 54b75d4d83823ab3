/*
 * Fills the @Autowired field of a LoginPresenter. inject casts its target and sets
 * presenterService to the object the router returns for "/presenter/service"; it also keeps a
 * SerializationService lookup in its own field.
 */
package com.ixvolio.login.module.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class LoginPresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPresenter substitute = (LoginPresenter)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
