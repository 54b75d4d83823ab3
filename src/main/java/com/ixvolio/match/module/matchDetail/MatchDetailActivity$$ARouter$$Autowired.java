/*
 * Fills the annotated fields of a MatchDetailActivity. eventAlias comes from the "alias" intent
 * extra, and pageIndex from the "page" extra, which keeps its value of 0 when that extra is
 * absent. presenterService comes from the ARouter "/presenter/service" path. This must run before
 * initTabs, which reads all three.
 */
package com.ixvolio.match.module.matchDetail;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MatchDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MatchDetailActivity substitute = (MatchDetailActivity)target;
    substitute.eventAlias = substitute.getIntent().getStringExtra("alias");
    substitute.pageIndex = substitute.getIntent().getIntExtra("page", substitute.pageIndex);
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
