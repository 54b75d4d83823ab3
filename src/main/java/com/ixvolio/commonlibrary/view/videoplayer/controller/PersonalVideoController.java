package com.ixvolio.commonlibrary.view.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.router.Router;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the muted preview in a player's highlight list: tapping the playing video opens
 * it in the player (/me/videoPlayer) on its page of 20.
 */
public class PersonalVideoController extends BaseVideoController {

    public String domain;
    public List<LightVideoBean> data = new ArrayList<>();
    /**
     * The list row that plays (1-based: row 0 is the header).
     */
    public int curPos = -1;

    public PersonalVideoController(Context context) {
        super(context);
        setOnClickListener(v -> openPlayer());
    }

    public PersonalVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> openPlayer());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setData(List<LightVideoBean> data) {
        this.data = data;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public void openPlayer() {
        if (curPos < 1 || curPos > data.size()) {
            return;
        }
        Router.build("/me/videoPlayer")
                .withInt("page", (curPos - 1) / 20 + 1)
                .withString("videoId", data.get(curPos - 1).getHighlight_id())
                .navigation();
    }
}
