/*
 * Injects dependencies into a PraiseFragment: inject looks up a SerializationService through
 * ARouter, then casts the target to PraiseFragment and sets its messageService to whatever ARouter
 * returns for the "/message/service" route, so any other target type fails the cast.
 */
package com.ixvolio.message.module.praise.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;

public class PraiseFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PraiseFragment substitute = (PraiseFragment)target;
    substitute.messageService = (MessageService)ARouter.getInstance().build("/message/service").navigation();
  }
}
