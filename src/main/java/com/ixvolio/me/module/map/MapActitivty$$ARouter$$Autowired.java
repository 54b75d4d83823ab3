/*
 * Copies five string extras from the launching Intent into the same-named public fields of
 * MapActitivty when the router's injection runs on it, so the activity can read them right after
 * calling Router.inject.
 */
package com.ixvolio.me.module.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapActitivty$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a MapActitivty; any other object throws ClassCastException
    // here.
    MapActitivty substitute = (MapActitivty)target;
    // An extra that is absent leaves its field null; the activity checks year for that but passes
    // the others on unchanged.
    substitute.domain = substitute.getIntent().getStringExtra("domain");
    substitute.map = substitute.getIntent().getStringExtra("map");
    substitute.matchModel = substitute.getIntent().getStringExtra("matchModel");
    substitute.year = substitute.getIntent().getStringExtra("year");
    substitute.season = substitute.getIntent().getStringExtra("season");
  }
}
