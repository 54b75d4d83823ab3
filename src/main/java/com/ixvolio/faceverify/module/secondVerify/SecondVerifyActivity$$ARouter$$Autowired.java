/*
 * Sets a SecondVerifyActivity's presenterService to the object ARouter returns for the path
 * "/presenter/service", cast to PresenterService. The activity sends its qualification, upload,
 * device-code and verification requests through that object.
 */
package com.ixvolio.faceverify.module.secondVerify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class SecondVerifyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecondVerifyActivity substitute = (SecondVerifyActivity)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
