/*
 * Fills MainFragment.presenterService with the service ARouter resolves at the path
 * "/presenter/service", and looks up a SerializationService. The target passed in must be a
 * MainFragment, or the cast fails.
 */
package com.ixvolio.hospot.module.tab.main;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MainFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainFragment substitute = (MainFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
