/*
 * Fills the @Autowired fields of the BanAdapter passed to inject: it fetches ARouter's
 * SerializationService and sets presenterService from the "/presenter/service" route. Any target
 * that is not a BanAdapter makes the cast throw ClassCastException.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class BanAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BanAdapter substitute = (BanAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
