/*
 * Fills the Autowired fields of NoBarWebActivity: url is read from the launch Intent's "alias"
 * string extra, so it is null when that extra is missing.
 */
package com.ixvolio.commonlibrary.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoBarWebActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoBarWebActivity substitute = (NoBarWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("alias");
  }
}
