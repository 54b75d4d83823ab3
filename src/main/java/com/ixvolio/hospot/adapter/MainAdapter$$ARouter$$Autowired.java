/*
 * Fills MainAdapter's presenterService when inject gets a MainAdapter: it builds the
 * "/presenter/service" route on the ARouter singleton and casts the result. A SerializationService
 * is looked up first.
 */
package com.ixvolio.hospot.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MainAdapter$$ARouter$$Autowired implements ISyringe {
  SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    MainAdapter substitute = (MainAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
