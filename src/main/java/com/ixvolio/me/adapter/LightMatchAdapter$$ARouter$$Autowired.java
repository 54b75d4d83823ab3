/*
 * Fills a LightMatchAdapter's public presenterService field with the object the router resolves
 * for the path "/presenter/service". Before that, inject also fetches a SerializationService from
 * the router.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class LightMatchAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LightMatchAdapter, otherwise this cast throws ClassCastException.
    LightMatchAdapter substitute = (LightMatchAdapter)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
