/*
 * Fills Main2Activity's autowired fields from the extras of its current intent.
 */
package com.ixvolio.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Main2Activity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Main2Activity substitute = (Main2Activity)target;
    // Each field's own value is passed as the default, so a missing extra leaves the field as it
    // was; onNewIntent clears the fields first for this reason.
    substitute.openDrawer = substitute.getIntent().getBooleanExtra("openDrawer", substitute.openDrawer);
    substitute.openMe = substitute.getIntent().getBooleanExtra("openMe", substitute.openMe);
    substitute.openTab = substitute.getIntent().getIntExtra("openTab", substitute.openTab);
  }
}
