/*
 * Fills the detail activity's @Autowired fields through ARouter: it looks up the serialization
 * service, resolves the presenter service by its route path and reads forecastId from the
 * launching intent's extras.
 */
package com.ixvolio.forecast.module.myforecastdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MyForecastDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyForecastDetailActivity substitute = (MyForecastDetailActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // getStringExtra returns null when the extra is absent, so forecastId stays null and
    // loadDetail then passes null to the presenter.
    substitute.forecastId = substitute.getIntent().getStringExtra("forecastId");
  }
}
