/*
 * ARouter injector for MatchRecordAdapter. It resolves the "/presenter/service" route and stores
 * the result in the adapter's presenterService field, and it also fetches a SerializationService
 * that this class never uses again.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MatchRecordAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MatchRecordAdapter, or this cast throws ClassCastException.
    MatchRecordAdapter substitute = (MatchRecordAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
