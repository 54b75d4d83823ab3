package com.ixvolio.commonlibrary.view.dialog;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MyCommunityReplyDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up alongside the injection and kept in a field.
    serializationService = a_2.b().a(SerializationService.class);
    MyCommunityReplyDialog substitute = (MyCommunityReplyDialog)target;
    // The route lookup result is cast straight to PresenterService.
    substitute.presenterService = (PresenterService)a_2.b().a("/presenter/service").navigation();
  }
}
