/*
 * Fills the presenterService field of a GeneralTabFragment by building the "/presenter/service"
 * route through ARouter and casting the result. It also looks up a SerializationService and stores
 * it in its own field.
 */
package com.ixvolio.me.module.tab.general.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class GeneralTabFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GeneralTabFragment substitute = (GeneralTabFragment)target;
    // The route string must match the name in the fragment's @Autowired annotation, or the cast
    // result will not be the expected service.
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
