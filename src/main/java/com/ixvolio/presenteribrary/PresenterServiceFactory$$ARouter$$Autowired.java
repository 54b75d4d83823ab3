/*
 * Fills a PresenterServiceFactory with five module service providers. inject casts its target to
 * that class and assigns the hospot, match, data, community and me fields from the providers
 * ARouter finds at each module's path. It looks up a SerializationService first and keeps it in a
 * field.
 */
package com.ixvolio.presenteribrary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.CommunityService;
import com.ixvolio.commonlibrary.arounter.interf.HospotService;
import com.ixvolio.commonlibrary.arounter.interf.MatchService;
import com.ixvolio.commonlibrary.arounter.interf.MeService;
import com.ixvolio.data.arouterInterf.DataService;

public class PresenterServiceFactory$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PresenterServiceFactory substitute = (PresenterServiceFactory)target;
    substitute.hospotService = (HospotService)ARouter.getInstance().build("/hospot/service").navigation();
    substitute.matchService = (MatchService)ARouter.getInstance().build("/match/service").navigation();
    // The "/data/service" path matches the @Route on DataServiceImpl, so this lookup returns that
    // provider.
    substitute.dataService = (DataService)ARouter.getInstance().build("/data/service").navigation();
    substitute.communityService = (CommunityService)ARouter.getInstance().build("/community/service").navigation();
    substitute.meService = (MeService)ARouter.getInstance().build("/me/service").navigation();
  }
}
