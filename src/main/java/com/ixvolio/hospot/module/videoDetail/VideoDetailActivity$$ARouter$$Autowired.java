/*
 * Fills a VideoDetailActivity's fields when inject is called on it. The alias and openComment
 * values come from the launching intent's extras, and presenterService is looked up through
 * ARouter by the "/presenter/service" path.
 */
package com.ixvolio.hospot.module.videoDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    substitute.alias = substitute.getIntent().getStringExtra("alias");
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // The field's current value is the default, so openComment stays as it was (false unless set
    // earlier) when the intent has no such extra.
    substitute.openComment = substitute.getIntent().getBooleanExtra("openComment", substitute.openComment);
  }
}
