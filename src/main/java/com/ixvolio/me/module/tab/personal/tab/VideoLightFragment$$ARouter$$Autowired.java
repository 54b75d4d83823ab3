/*
 * Fills the ARouter-injected fields of VideoLightFragment: inject looks up the serialization
 * service, then resolves the "/presenter/service" path and stores the result in the fragment's
 * presenterService.
 */
package com.ixvolio.me.module.tab.personal.tab;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoLightFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException if the target is not a VideoLightFragment.
    VideoLightFragment substitute = (VideoLightFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
