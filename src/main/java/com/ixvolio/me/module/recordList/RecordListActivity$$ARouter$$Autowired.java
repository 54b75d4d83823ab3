/*
 * Copies the string extras matchModel, year, season, hotType and domain from a
 * RecordListActivity's launching intent into its matching fields, after looking up ARouter's
 * SerializationService.
 */
package com.ixvolio.me.module.recordList;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecordListActivity substitute = (RecordListActivity)target;
    // getStringExtra returns null for an absent key, so each field is set to null when the intent
    // lacks that extra.
    substitute.matchModel = substitute.getIntent().getStringExtra("matchModel");
    substitute.year = substitute.getIntent().getStringExtra("year");
    substitute.season = substitute.getIntent().getStringExtra("season");
    substitute.hotType = substitute.getIntent().getStringExtra("hotType");
    substitute.domain = substitute.getIntent().getStringExtra("domain");
  }
}
