/*
 * Callbacks on top of BaseView through which the presenter delivers a loaded list of videos and a
 * loaded block of comments to the player screen.
 */
package app.shared.me.contract.video;

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;

import java.util.List;

/**
 * What VideoPlayerPresenter hands to the (ViewPager2) video player.
 */
public interface VideoPlayerView extends BaseView {
    void onVideosLoaded(List<LightVideoBean> videos);

    void onCommentsLoaded(CommentDataBean data);
}
