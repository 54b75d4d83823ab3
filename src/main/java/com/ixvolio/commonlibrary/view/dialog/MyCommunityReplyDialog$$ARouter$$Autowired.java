/*
 * Fills MyCommunityReplyDialog's presenterService field through ARouter. inject casts the given
 * target to the dialog and stores the object ARouter returns when navigating to the
 * "/presenter/service" path.
 */
package com.ixvolio.commonlibrary.view.dialog;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MyCommunityReplyDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type makes this cast throw ClassCastException.
    MyCommunityReplyDialog substitute = (MyCommunityReplyDialog)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
