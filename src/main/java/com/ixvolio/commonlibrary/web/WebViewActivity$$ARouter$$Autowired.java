/*
 * Fills WebViewActivity's Autowired fields. presenterService comes from route
 * "/presenter/service", and hideShare from the "isHideShare" boolean extra, with its current value
 * as the default. url comes from "alias" and token from "token". Each value is read from
 * getIntent(), so running it after setIntent picks up the newer Intent.
 */
package com.ixvolio.commonlibrary.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.presenterService = (PresenterService) ARouter.getInstance().build("/presenter/service").navigation();
    substitute.hideShare = substitute.getIntent().getBooleanExtra("isHideShare", substitute.hideShare);
    substitute.url = substitute.getIntent().getStringExtra("alias");
    substitute.token = substitute.getIntent().getStringExtra("token");
  }
}
