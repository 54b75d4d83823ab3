/*
 * Sets the three service fields of the MyReplyDialog passed to inject by resolving ARouter paths.
 * Each path matches the name in that field's @Autowired annotation, and the navigation result is
 * cast to the field's interface type.
 */
package com.ixvolio.commonlibrary.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvolio.commonlibrary.arounter.interf.CommentService;
import com.ixvolio.commonlibrary.arounter.interf.LoginService;
import com.ixvolio.commonlibrary.arounter.interf.PictureService;

public class MyReplyDialog$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a MyReplyDialog, so inject
    // must only be given that dialog.
    MyReplyDialog substitute = (MyReplyDialog)target;
    substitute.mPictureService = ((PictureService) ARouter.getInstance().build("/picture/service").navigation());
    substitute.mCommentService = ((CommentService) ARouter.getInstance().build("/comment/service").navigation());
    substitute.mLoginService = ((LoginService) ARouter.getInstance().build("/login/service").navigation());
  }
}
