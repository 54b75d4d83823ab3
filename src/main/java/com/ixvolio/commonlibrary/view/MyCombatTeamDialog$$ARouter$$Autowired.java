/*
 * Fills the injected field of a MyCombatTeamDialog. inject first looks up a SerializationService
 * through ARouter, then casts the target and sets its mConbatTeamService from the router path
 * "/combatTeam/service".
 */
package com.ixvolio.commonlibrary.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;

public class MyCombatTeamDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a MyCombatTeamDialog.
    MyCombatTeamDialog substitute = (MyCombatTeamDialog)target;
    substitute.mConbatTeamService = (CombatTeamService) ARouter.getInstance().build("/combatTeam/service").navigation();
  }
}
