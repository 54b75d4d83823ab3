package com.ixvolio.module.splash;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    // Uses the same path as the @Autowired name on the field; Router.inject in onCreate runs this
    // before loadAD needs the service.
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
  }
}
