/*
 * Fills a CommentChildListAdapter's presenterService by building and navigating the
 * "/presenter/service" route through ARouter. The target passed to inject is cast to that adapter,
 * so any other type fails. It also fetches a SerializationService into its own field.
 */
package com.ixvolio.commonlibrary.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class CommentChildListAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentChildListAdapter substitute = (CommentChildListAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
