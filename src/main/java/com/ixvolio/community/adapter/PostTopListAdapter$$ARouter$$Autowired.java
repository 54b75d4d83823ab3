/*
 * Fills a PostTopListAdapter's presenterService field by resolving the "/presenter/service" route
 * through ARouter and casting the result to PresenterService. It first fetches ARouter's
 * SerializationService into its own field.
 */
package com.ixvolio.community.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostTopListAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostTopListAdapter substitute = (PostTopListAdapter)target;
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
