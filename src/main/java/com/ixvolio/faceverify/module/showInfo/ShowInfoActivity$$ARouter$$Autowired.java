/*
 * Fills ShowInfoActivity's @Autowired field: inject looks up ARouter's SerializationService and
 * the PresenterService registered at /presenter/service, then assigns the latter to the activity's
 * presenterService. The activity calls Router.inject before it first uses that field.
 */
package com.ixvolio.faceverify.module.showInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ShowInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowInfoActivity substitute = (ShowInfoActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
