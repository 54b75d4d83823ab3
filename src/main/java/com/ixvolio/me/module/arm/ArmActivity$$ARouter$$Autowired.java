/*
 * Copies the "domain", "matchType", "year" and "season" string extras from the launching Intent
 * into the matching public fields of an ArmActivity when ARouter injection runs on it.
 */
package com.ixvolio.me.module.arm;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArmActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ArmActivity, or this cast throws ClassCastException.
    ArmActivity substitute = (ArmActivity)target;
    // An absent extra leaves the field null, because getStringExtra returns null for a missing
    // key.
    substitute.domain = substitute.getIntent().getStringExtra("domain");
    substitute.matchType = substitute.getIntent().getStringExtra("matchType");
    substitute.year = substitute.getIntent().getStringExtra("year");
    substitute.season = substitute.getIntent().getStringExtra("season");
  }
}
