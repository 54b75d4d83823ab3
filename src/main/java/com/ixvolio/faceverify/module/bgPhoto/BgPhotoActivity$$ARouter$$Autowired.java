/*
 * Fills the @Autowired field of BgPhotoActivity through ARouter: inject looks up the
 * SerializationService into its own field, casts the target to BgPhotoActivity and sets
 * presenterService from the "/presenter/service" route. A target of any other type makes the cast
 * throw ClassCastException.
 */
package com.ixvolio.faceverify.module.bgPhoto;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class BgPhotoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BgPhotoActivity substitute = (BgPhotoActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
