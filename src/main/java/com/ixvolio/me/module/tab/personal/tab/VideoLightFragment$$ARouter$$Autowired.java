package com.ixvolio.me.module.tab.personal.tab;

import c.a.a.a.d.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoLightFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.b().a(SerializationService.class);
    VideoLightFragment substitute = (VideoLightFragment)target;
    // Resolves the service under the path named in the field's @Autowired. The two paths must stay
    // equal, and this runs before presenterService is used.
    substitute.presenterService = (PresenterService) a_2.b().a("/presenter/service").navigation();
  }
}
