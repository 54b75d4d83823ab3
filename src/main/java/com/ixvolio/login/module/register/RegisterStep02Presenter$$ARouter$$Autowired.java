/*
 * Fills RegisterStep02Presenter's dependencies. It looks up SerializationService into its own
 * field, then navigates to "/presenter/service" and assigns the result, cast to PresenterService,
 * to the target's presenterService. A target that is not a RegisterStep02Presenter fails the cast.
 */
package com.ixvolio.login.module.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class RegisterStep02Presenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RegisterStep02Presenter substitute = (RegisterStep02Presenter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
