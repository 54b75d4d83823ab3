package com.ixvolio.commonlibrary.view.videoplayer.controller;

import android.content.Context;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;

import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the highlight feed's inline player: no layout of its own (the row's PrepareView is
 * added as a component). It knows the feed (video type), the list, the position playing and its
 * author's domain.
 */
public class VideoController extends BaseVideoController {
    public String videoType;
    public List<LightVideoBean> data;
    public int curPos = -1;
    public String domain;

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setData(List<LightVideoBean> data) {
        this.data = data;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
