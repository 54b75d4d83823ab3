/*
 * Injects dependencies into a ReplyMeMessageActivity: inject looks up a SerializationService
 * through ARouter, casts the target to ReplyMeMessageActivity and sets its messageService to what
 * ARouter returns for "/message/service"; any other target type fails the cast.
 */
package com.ixvolio.message.module.reply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;

public class ReplyMeMessageActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplyMeMessageActivity substitute = (ReplyMeMessageActivity)target;
    substitute.messageService = (MessageService)ARouter.getInstance().build("/message/service").navigation();
  }
}
