/*
 * Injects the routed dependencies of VerifyFailActivity: inject casts its argument to that
 * activity and fills presenterService from the /presenter/service route.
 */
package com.ixvolio.faceverify.module.verifyFail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyFailActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Fetched on each inject call, though the assignment below does not use it.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VerifyFailActivity substitute = (VerifyFailActivity)target;
        substitute.presenterService = (com.ixvolio.commonlibrary.arounter.interf.PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    }
}
