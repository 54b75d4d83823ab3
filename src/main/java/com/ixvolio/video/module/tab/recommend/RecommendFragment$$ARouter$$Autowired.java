package com.ixvolio.video.module.tab.recommend;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class RecommendFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    RecommendFragment substitute = (RecommendFragment)target;
    // The path must match the @Autowired name on presenterService. Otherwise the field stays unset
    // and loadCurrentUser fails.
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
  }
}
