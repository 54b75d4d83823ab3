/*
 * Fills VideoPlayerActivity's injected fields by fetching the serialization service, resolving the
 * presenter service through the "/presenter/service" route, and reading page, position, matchCode
 * and domain from the launching intent.
 */
package com.ixvolio.me.module.video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPlayerActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayerActivity substitute = (VideoPlayerActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // getIntExtra falls back to the field's current value, so an absent page or position keeps it;
    // absent strings become null.
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.matchCode = substitute.getIntent().getStringExtra("matchCode");
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
