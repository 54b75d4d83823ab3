/*
 * Fills the presenterService field of a RankOrdinaryAdapter. inject first resolves ARouter's
 * SerializationService into its own field, then looks up the route "/presenter/service" and casts
 * the result to PresenterService.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class RankOrdinaryAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is only stored here; the target's field is set from the route
    // lookup below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankOrdinaryAdapter substitute = (RankOrdinaryAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
