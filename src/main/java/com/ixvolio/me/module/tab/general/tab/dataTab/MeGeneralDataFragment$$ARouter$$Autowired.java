/*
 * Injects routed dependencies into a MeGeneralDataFragment given as Object: it fetches a
 * SerializationService and stores the PresenterService found at route "/presenter/service" in the
 * fragment's presenterService field, which loadUserInfo later calls.
 */
package com.ixvolio.me.module.tab.general.tab.dataTab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MeGeneralDataFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeGeneralDataFragment substitute = (MeGeneralDataFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
