/*
 * Relays Aria download events to a VideoPlayerActivity: setListener stores the target, and
 * completion, failure and running events call its matching onDownload methods, so setListener must
 * run before any event arrives.
 */
package com.ixvolio.me.module.video;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VideoPlayerActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public VideoPlayerActivity obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (VideoPlayerActivity) obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    this.obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.onDownloadFail(task,e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    this.obj.onDownloadRunning(task);
  }
}
