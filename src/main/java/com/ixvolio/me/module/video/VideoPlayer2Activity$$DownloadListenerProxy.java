/*
 * Forwards Aria download-task events to a VideoPlayer2Activity: completion, failure and running
 * each call its matching onDownload method.
 */
package com.ixvolio.me.module.video;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VideoPlayer2Activity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public VideoPlayer2Activity obj;

  @Override public void setListener(Object obj) {
    // Must be set before any task callback arrives, because each callback dereferences obj.
    this.obj = (VideoPlayer2Activity) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task, e);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }
}
