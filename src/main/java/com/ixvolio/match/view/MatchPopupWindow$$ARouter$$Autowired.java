/*
 * When inject is called with a MatchPopupWindow, fills that popup's injectable field from the
 * ARouter registry. It first looks up the SerializationService. It then casts the target and
 * assigns presenterService from the "/presenter/service" route. Any other target type throws
 * ClassCastException.
 */
package com.ixvolio.match.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class MatchPopupWindow$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(final Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MatchPopupWindow substitute = (MatchPopupWindow) target;
        substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    }
}
