/*
 * Copies the "alias" and "sourceType" string extras of the launching intent into the matching
 * public fields of LiveWebDetailActivity; a missing extra leaves that field null.
 */
package com.ixvolio.live.module.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveWebDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a LiveWebDetailActivity, or this cast throws a ClassCastException.
    LiveWebDetailActivity substitute = (LiveWebDetailActivity)target;
    substitute.alias = substitute.getIntent().getStringExtra("alias");
    substitute.sourceType = substitute.getIntent().getStringExtra("sourceType");
  }
}
