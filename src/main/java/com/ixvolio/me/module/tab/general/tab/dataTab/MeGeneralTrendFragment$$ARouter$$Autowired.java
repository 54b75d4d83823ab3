package com.ixvolio.me.module.tab.general.tab.dataTab;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MeGeneralTrendFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    MeGeneralTrendFragment substitute = (MeGeneralTrendFragment)target;
    // This path must match the name in the field's @Autowired annotation.
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
  }
}
