/*
 * ARouter's injector for FollowActivity: inject casts the target and reads the "position" int
 * extra from its launch intent, keeping the field's current value when that extra is absent.
 */
package com.ixvolio.me.module.follow;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FollowActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowActivity substitute = (FollowActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
