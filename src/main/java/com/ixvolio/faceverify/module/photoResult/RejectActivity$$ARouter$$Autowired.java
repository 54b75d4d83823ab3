/*
 * Copies the desc, name and IdCard string extras of a RejectActivity's launching intent into its
 * same-named fields. A missing extra leaves the field null, and the activity checks for that
 * before use.
 */
package com.ixvolio.faceverify.module.photoResult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RejectActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RejectActivity substitute = (RejectActivity)target;
    substitute.desc = substitute.getIntent().getStringExtra("desc");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.IdCard = substitute.getIntent().getStringExtra("IdCard");
  }
}
