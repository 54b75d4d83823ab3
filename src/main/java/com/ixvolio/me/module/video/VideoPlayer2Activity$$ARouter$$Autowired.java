/*
 * Fills the @Autowired fields of VideoPlayer2Activity. presenterService comes from the
 * "/presenter/service" router path, and page, matchCode, videoId, videoSource, type and
 * openComment come from the launching Intent's extras.
 */
package com.ixvolio.me.module.video;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPlayer2Activity$$ARouter$$Autowired implements ISyringe{
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPlayer2Activity substitute = (VideoPlayer2Activity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // For int and boolean extras, the field's current value is the fallback, so a missing extra
    // leaves the field unchanged.
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
    // String extras have no fallback and are null when absent; initView then sets defaults for
    // them.
    substitute.matchCode = substitute.getIntent().getStringExtra("matchCode");
    substitute.videoId = substitute.getIntent().getStringExtra("videoId");
    substitute.videoSource = substitute.getIntent().getStringExtra("videoSource");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.openComment = substitute.getIntent().getBooleanExtra("openComment",substitute.openComment);
  }
}
