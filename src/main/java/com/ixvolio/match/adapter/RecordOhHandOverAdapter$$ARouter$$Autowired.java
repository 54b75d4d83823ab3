/*
 * Fills a RecordOhHandOverAdapter's presenterService field by asking ARouter for the object
 * registered under the route "/presenter/service". inject casts its target, so it must be given a
 * RecordOhHandOverAdapter.
 */
package com.ixvolio.match.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class RecordOhHandOverAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // This service is looked up but not used elsewhere in this method.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordOhHandOverAdapter substitute = (RecordOhHandOverAdapter)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
