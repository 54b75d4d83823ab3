/*
 * Fills ChangeNamePresenter's presenterService field by resolving the "/presenter/service" path
 * through the ARouter singleton, so inject must receive a ChangeNamePresenter or the cast fails.
 * It also stores a SerializationService, looked up by type, in its own public field.
 */
package com.ixvolio.login.module.changeName;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ChangeNamePresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeNamePresenter substitute = (ChangeNamePresenter)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
