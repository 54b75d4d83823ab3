/*
 * Receives the stats screen's load results: the player's profile, which feeds either the season
 * dialog or the page, plus the highlight counts and rounds.
 */
package com.ixvolio.me.module.tab.general;

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.HighlightVideoTotalBean;

import java.util.List;

/**
 * What MeGeneralPresenter hands to the stats screen.
 */
public interface MeGeneralView extends BaseView {
    /**
     * Takes the same bean as bindUserInfo.
     */
    void showSeasonDialog(UserMatchInfoBean userMatchInfoBean);

    void bindUserInfo(UserMatchInfoBean userMatchInfoBean);

    void bindVideoTotal(HighlightVideoTotalBean highlightVideoTotalBean);

    void bindVideoList(List<HighlightVideoListBean> highlightVideoListBeans);
}
