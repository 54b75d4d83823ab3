/*
 * Copies the "domain" string extra from the launching intent into RankActivity.domain. Before
 * that, it looks up the router's SerializationService. inject must run before anything reads
 * domain.
 */
package com.ixvolio.me.module.rank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankActivity substitute = (RankActivity)target;
    // getStringExtra returns null when the extra is absent, so domain can be null here.
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
