/*
 * Sets the adapter's presenterService from the ARouter route "/presenter/service" when inject is
 * called with a PlayerOfMatchDetailAdapter. The target is cast without a check. It also stores the
 * SerializationService in its own field.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class PlayerOfMatchDetailAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerOfMatchDetailAdapter substitute = (PlayerOfMatchDetailAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
