package com.ixvolio.hospot.module.videoDetail.tab.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentTabPresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentTabPresenter substitute = (CommentTabPresenter)target;
    // The route path has to match the @Autowired name on the field. This runs from
    // Router.inject in the presenter constructor.
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
