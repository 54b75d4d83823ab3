/*
 * Fills CourseDetailActivity's injected fields through ARouter: it looks up the presenter service
 * by its route path, copies the "alias" extra into sessionId, and reads the "page" extra into
 * initialPage, keeping the field's current value when that extra is absent.
 */
package com.ixvolio.match.module.courseDetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    substitute.sessionId = substitute.getIntent().getStringExtra("alias");
    substitute.initialPage = substitute.getIntent().getIntExtra("page", substitute.initialPage);
  }
}
