/*
 * Fills RecommendFragment's autowired field: inject casts the target to RecommendFragment, so any
 * other object throws ClassCastException, and assigns presenterService from whatever ARouter
 * resolves for the "/presenter/service" route.
 */
package com.ixvolio.video.module.tab.recommend;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class RecommendFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendFragment substitute = (RecommendFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
