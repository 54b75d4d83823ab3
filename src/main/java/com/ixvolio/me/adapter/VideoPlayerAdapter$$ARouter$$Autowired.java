/*
 * Fills the adapter's presenterService when inject is called: it caches a SerializationService
 * from ARouter, casts the target to VideoPlayerAdapter, and sets the field by navigating the
 * /presenter/service route.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPlayerAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a VideoPlayerAdapter.
    VideoPlayerAdapter substitute = (VideoPlayerAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
