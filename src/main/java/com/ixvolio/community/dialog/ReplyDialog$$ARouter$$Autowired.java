/*
 * Resolves the "/presenter/service" route through ARouter and stores the result in the target's
 * presenterService, after first fetching ARouter's SerializationService into its own field. The
 * target must be a ReplyDialog, or the cast throws ClassCastException.
 */
package com.ixvolio.community.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class ReplyDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplyDialog substitute = (ReplyDialog)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
