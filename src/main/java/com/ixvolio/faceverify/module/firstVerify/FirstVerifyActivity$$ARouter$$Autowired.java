package com.ixvolio.faceverify.module.firstVerify;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class FirstVerifyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    FirstVerifyActivity substitute = (FirstVerifyActivity)target;
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
    // Keeps the field's current value when the intent has no "isIndulge" extra.
    substitute.isIndulge = substitute.getIntent().getBooleanExtra("isIndulge",substitute.isIndulge);
  }
}
