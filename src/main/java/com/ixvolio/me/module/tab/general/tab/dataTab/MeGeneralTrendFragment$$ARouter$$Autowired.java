/*
 * Fills the injected field of a MeGeneralTrendFragment. inject resolves the route
 * "/presenter/service" through ARouter and stores the resulting PresenterService in the fragment's
 * presenterService field, after looking up a SerializationService into this object's own field.
 */
package com.ixvolio.me.module.tab.general.tab.dataTab;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MeGeneralTrendFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MeGeneralTrendFragment; any other object makes this cast throw
    // ClassCastException.
    MeGeneralTrendFragment substitute = (MeGeneralTrendFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
