/*
 * Fills the presenter's route-annotated field. inject looks up the serialization service, casts
 * the target to VideoPlayerPresenter and sets its presenterService from the "/presenter/service"
 * route.
 */
package com.ixvolio.me.module.video;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPlayerPresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayerPresenter substitute = (VideoPlayerPresenter)target;
    // The cast throws ClassCastException for any target that is not a VideoPlayerPresenter.
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
