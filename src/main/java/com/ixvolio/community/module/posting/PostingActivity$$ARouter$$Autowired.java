/*
 * Fills PostingActivity's presenterService by looking up the route "/presenter/service" through
 * ARouter and casting the result; inject expects a PostingActivity as its target and throws
 * ClassCastException for anything else.
 */
package com.ixvolio.community.module.posting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

/**
 * Injects the @Autowired fields of PostingActivity.
 */
public class PostingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostingActivity substitute = (PostingActivity)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
