/*
 * Fills in the presenterService field of a HospotFragment passed to inject, by navigating ARouter
 * to "/presenter/service" and casting the result to PresenterService. It also looks up a
 * SerializationService through ARouter and keeps it in a field.
 */
package com.ixvolio.hospot.module.hospot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class HospotFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Any target that is not a HospotFragment makes this cast throw ClassCastException.
        HospotFragment substitute = (HospotFragment)target;
        substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
    }
}
