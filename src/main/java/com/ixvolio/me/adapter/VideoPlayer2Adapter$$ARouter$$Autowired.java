/*
 * Injects a VideoPlayer2Adapter. It casts target to that type, so any other object throws
 * ClassCastException, then assigns presenterService from the "/presenter/service" route and stores
 * a SerializationService in its own field.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPlayer2Adapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayer2Adapter substitute = (VideoPlayer2Adapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
