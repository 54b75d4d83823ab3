/*
 * Sets MatchReportPresenter's presenterService by building the "/presenter/service" route and
 * casting what navigation returns to PresenterService. It must run before the presenter calls
 * loadNewsDetail.
 */
package com.ixvolio.match.module.courseDetailTab.matchReport;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

// Fills the @Autowired fields of MatchReportPresenter from the router
public class MatchReportPresenter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MatchReportPresenter substitute = (MatchReportPresenter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
