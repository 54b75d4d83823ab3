/*
 * Fills the routed fields of a PostingDetailActivity: alias and autoVote come from the launching
 * intent, and presenterService comes from an ARouter lookup by path. When the autoVote extra is
 * absent, the field keeps its current value.
 */
package com.ixvolio.community.module.postingDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostingDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so inject must only receive a PostingDetailActivity.
    PostingDetailActivity substitute = (PostingDetailActivity)target;
    substitute.alias = substitute.getIntent().getStringExtra("alias");
    substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    substitute.autoVote = substitute.getIntent().getIntExtra("autoVote", substitute.autoVote);
  }
}
