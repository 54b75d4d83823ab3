/*
 * Fills the autowired field of a PersonalFragment: it first fetches ARouter's
 * SerializationService, then resolves the route "/presenter/service" and stores the result in the
 * fragment's presenterService.
 */
package com.ixvolio.me.module.tab.personal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class PersonalFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PersonalFragment substitute = (PersonalFragment)target;
        // The cast assumes that whatever is registered at this path implements PresenterService.
        substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();

    }
}
