/*
 * Copies the launching intent's string extras "domain", "matchType", "year" and "season" into the
 * fields of the same names on an HonorActivity. An extra that is absent leaves its field null.
 */
package com.ixvolio.me.module.honor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HonorActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an HonorActivity, or this cast throws ClassCastException.
    HonorActivity substitute = (HonorActivity)target;
    substitute.domain = substitute.getIntent().getStringExtra("domain");
    substitute.matchType = substitute.getIntent().getStringExtra("matchType");
    substitute.year = substitute.getIntent().getStringExtra("year");
    substitute.season = substitute.getIntent().getStringExtra("season");
  }
}
