/*
 * Fills the activity's routed fields: it looks up the serialization service, resolves
 * presenterService from the "/presenter/service" route, and reads the openDrawer, openMe and
 * openTab extras from the activity's current intent, keeping each field's present value when its
 * extra is absent.
 */
package com.ixvolio.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    substitute.openDrawer = substitute.getIntent().getBooleanExtra("openDrawer", substitute.openDrawer);
    substitute.openMe = substitute.getIntent().getBooleanExtra("openMe", substitute.openMe);
    substitute.openTab = substitute.getIntent().getIntExtra("openTab", substitute.openTab);
  }
}
