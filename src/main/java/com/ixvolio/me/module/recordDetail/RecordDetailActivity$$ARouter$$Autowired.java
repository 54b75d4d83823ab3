/*
 * Fills a RecordDetailActivity's injected fields: it looks up ARouter's SerializationService, then
 * copies the "domain" and "matchCode" string extras from the activity's intent. A missing extra
 * leaves the field null.
 */
package com.ixvolio.me.module.recordDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecordDetailActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RecordDetailActivity substitute = (RecordDetailActivity)target;
        substitute.domain = substitute.getIntent().getStringExtra("domain");
        substitute.matchCode = substitute.getIntent().getStringExtra("matchCode");
    }
}
