/*
 * Generated ARouter helper that fills VideoTabFragment's presenterService from the
 * "/presenter/service" route when Router.inject runs in initView.
 */
package com.ixvolio.hospot.module.videoDetail.tab.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoTabFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoTabFragment substitute = (VideoTabFragment)target;
    // The cast assumes that this route yields a PresenterService.
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
