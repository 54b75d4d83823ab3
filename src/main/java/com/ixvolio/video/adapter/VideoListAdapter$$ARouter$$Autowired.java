/*
 * Fills the adapter's presenterService at runtime: inject casts the target to VideoListAdapter and
 * assigns whatever ARouter returns for the path "/presenter/service", after first looking up a
 * SerializationService.
 */
package com.ixvolio.video.adapter;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;

public class VideoListAdapter$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoListAdapter substitute = (VideoListAdapter)target;
    substitute.presenterService = (PresenterService)ARouter.getInstance().build("/presenter/service").navigation();
  }
}
