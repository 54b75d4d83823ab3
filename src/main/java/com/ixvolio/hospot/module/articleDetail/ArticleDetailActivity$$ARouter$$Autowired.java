/*
 * Fills the routed fields of ArticleDetailActivity: inject reads the alias, openComment and
 * autoVote extras from the launching Intent and looks up the PresenterService by its route path.
 */
package com.ixvolio.hospot.module.articleDetail;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleDetailActivity substitute = (ArticleDetailActivity)target;
    substitute.alias = substitute.getIntent().getStringExtra("alias");
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    // The boolean and int extras fall back to the field's current value, so a missing extra keeps
    // the activity's default; alias has no fallback.
    substitute.openComment = substitute.getIntent().getBooleanExtra("openComment", substitute.openComment);
    substitute.autoVote = substitute.getIntent().getIntExtra("autoVote", substitute.autoVote);
  }
}
