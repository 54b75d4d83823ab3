/*
 * Fills the presenterService field of a MePresenter by building and navigating to the ARouter path
 * "/presenter/service" and casting the result to PresenterService. It also stores ARouter's
 * SerializationService in its own field.
 */
package com.ixvolio.me.module.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MePresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MePresenter substitute = (MePresenter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
