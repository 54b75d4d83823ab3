/*
 * Implements ARouter's ISyringe for CombatTeamPopupWindow. inject casts the target and sets its
 * mCombatTeamService to the service ARouter resolves for "/combatTeam/service", the same path as
 * the field's @Autowired name. It also looks up the SerializationService and keeps it in a public
 * field.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.CombatTeamService;

public class CombatTeamPopupWindow$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target of another type fails this cast with a ClassCastException.
    CombatTeamPopupWindow substitute = (CombatTeamPopupWindow)target;
    substitute.mCombatTeamService = (CombatTeamService) ARouter.getInstance().build("/combatTeam/service").navigation();
  }
}
