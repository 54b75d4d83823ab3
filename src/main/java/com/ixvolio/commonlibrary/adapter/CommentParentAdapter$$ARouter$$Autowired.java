/*
 * Fills the injected members of a CommentParentAdapter: inject first fetches the
 * SerializationService into its own field, then casts the target and sets its presenterService to
 * whatever ARouter navigation returns for the "/presenter/service" path.
 */
package com.ixvolio.commonlibrary.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class CommentParentAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // CommentParentAdapter.
    CommentParentAdapter substitute = (CommentParentAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
