package com.ixvolio.hospot.module.articleDetail;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ArticleDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Reads the intent extras. If openComment or autoVote is absent, the field's current value is
    // kept, and alias becomes null.
    serializationService = a_2.b().a(SerializationService.class);
    ArticleDetailActivity substitute = (ArticleDetailActivity)target;
    substitute.alias = substitute.getIntent().getStringExtra("alias");
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
    substitute.openComment = substitute.getIntent().getBooleanExtra("openComment", substitute.openComment);
    substitute.autoVote = substitute.getIntent().getIntExtra("autoVote", substitute.autoVote);
  }
}
