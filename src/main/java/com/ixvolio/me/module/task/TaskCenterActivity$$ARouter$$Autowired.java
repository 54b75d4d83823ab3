/*
 * Fills TaskCenterActivity's presenterService field by asking ARouter for the object registered at
 * route path "/presenter/service", and stores ARouter's SerializationService in its own field; the
 * activity relies on this before calling presenterService.
 */
package com.ixvolio.me.module.task;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class TaskCenterActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskCenterActivity substitute = (TaskCenterActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
