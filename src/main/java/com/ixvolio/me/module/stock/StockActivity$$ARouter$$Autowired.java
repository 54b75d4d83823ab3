/*
 * Fills StockActivity's domain field from the launching intent when Router.inject runs.
 */
package com.ixvolio.me.module.stock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StockActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockActivity substitute = (StockActivity)target;
    // The "domain" extra is read as a string and is null if the intent does not carry it.
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
