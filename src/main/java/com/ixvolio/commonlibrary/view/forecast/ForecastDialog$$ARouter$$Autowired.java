/*
 * Fills ForecastDialog's autowired fields: it fetches the serialization service, then resolves the
 * presenter service by its route path and assigns it to the target.
 */
package com.ixvolio.commonlibrary.view.forecast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ForecastDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ForecastDialog, or this cast throws.
    ForecastDialog substitute = (ForecastDialog)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
