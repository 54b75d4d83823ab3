/*
 * Fills a PriorityFragment's injected field: it first looks up ARouter's SerializationService,
 * then resolves the path "/presenter/service" to a PresenterService and stores it on the target.
 * The target must be a PriorityFragment, or the cast fails.
 */
package com.ixvolio.me.module.rank.tab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class PriorityFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PriorityFragment substitute = (PriorityFragment)target;
        substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
    }
}
