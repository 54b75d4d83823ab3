package com.ixvolio.me.module.friends;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

/**
 * Used by Router.inject to fill presenterService by routing to "/presenter/service", and to read
 * domain from the intent.
 */
public class FriendsActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    FriendsActivity substitute = (FriendsActivity)target;
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
    // getStringExtra returns null when the extra is missing.
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
