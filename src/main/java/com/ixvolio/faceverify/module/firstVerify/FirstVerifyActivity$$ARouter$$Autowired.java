/*
 * Fills the autowired fields of FirstVerifyActivity: it looks up a serialization service, fetches
 * the presenter service registered at "/presenter/service", and reads isIndulge from the launching
 * intent.
 */
package com.ixvolio.faceverify.module.firstVerify;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class FirstVerifyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FirstVerifyActivity substitute = (FirstVerifyActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // When the intent lacks the "isIndulge" extra, the field keeps its current value, which is
    // false unless already set.
    substitute.isIndulge = substitute.getIntent().getBooleanExtra("isIndulge",substitute.isIndulge);
  }
}
