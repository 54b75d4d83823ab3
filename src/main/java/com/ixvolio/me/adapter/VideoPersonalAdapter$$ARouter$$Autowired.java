/*
 * Wires dependencies into a VideoPersonalAdapter. inject first fetches ARouter's
 * SerializationService into a field. It then casts the target to VideoPersonalAdapter and sets its
 * presenterService from the "/presenter/service" route, so any other target type throws
 * ClassCastException.
 */
package com.ixvolio.me.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoPersonalAdapter$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VideoPersonalAdapter substitute = (VideoPersonalAdapter)target;
        substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    }
}
