/*
 * Declares an ARouter provider for adding comments, listing them page by page and supplying a
 * comment BaseFragment. Every add and list method reports its outcome through a ResultCallback
 * rather than a return value.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;

public interface CommentService extends IProvider {
      void addComment(String object, String content,String replyUserId, String replyId, ResultCallback callback);
      /**
       * Unlike the other three add methods, this one takes no replyUserId, only the reply id.
       */
      void addRecordComment(String object, String content, String replyId, ResultCallback callback);
      void addUpLoadVideoComment(String object, String content,String replyUserId, String replyId, ResultCallback callback);
      void addVideoComment(String object, String content,String replyUserId, String replyId, ResultCallback callback);
      BaseFragment getFragment();
      /**
       * All three list methods use this parameter order: page number, then the news, section and
       * content ids.
       */
      void getCommentList(int page, String newsId, String sectionId, String contentId, ResultCallback callback);
      void getUpLoadVideoCommentList(int page, String newsId, String sectionId, String contentId, ResultCallback callback);
      void getVideoCommentList(int page, String newsId, String sectionId, String contentId, ResultCallback callback);
}
