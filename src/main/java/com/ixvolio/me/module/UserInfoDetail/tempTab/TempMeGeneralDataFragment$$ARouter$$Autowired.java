package com.ixvolio.me.module.UserInfoDetail.tempTab;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class TempMeGeneralDataFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    TempMeGeneralDataFragment substitute = (TempMeGeneralDataFragment)target;
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
  }
}
