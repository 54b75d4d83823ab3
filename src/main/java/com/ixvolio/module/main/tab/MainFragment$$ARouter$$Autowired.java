/*
 * Fills MainFragment's injected fields when inject is called with that fragment. It looks up a
 * serialization service, resolves the presenter service by router path, and reads the openDrawer
 * flag from the fragment's arguments.
 */
package com.ixvolio.module.main.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MainFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainFragment substitute = (MainFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // A missing openDrawer key yields false, the default of Bundle.getBoolean.
    substitute.shouldOpenDrawer = substitute.getArguments().getBoolean("openDrawer");
  }
}
