/*
 * Fills the annotated fields of a MatchFragment through ARouter. inject casts its target to
 * MatchFragment and sets presenterService to the object ARouter returns for the
 * "/presenter/service" path. The serialization service it fetches is kept only on this object.
 */
package com.ixvolio.match.module.match;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MatchFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MatchFragment substitute = (MatchFragment)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
  }
}
