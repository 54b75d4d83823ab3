/*
 * Declares an ARouter provider for follow actions, light video creation, credit queries, sharing,
 * and the friend search and user info screens.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MeService extends IProvider  {
    void addFollow(String followedId, ResultCallback callback);
    void cancelFollow(String followedId, ResultCallback callback);
    void createLightVideo(String videoUrl, String title, ResultCallback callback);
    /**
     * Overload that adds a cover URL between the video URL and the title.
     */
    void createLightVideo(String videoUrl, String coverUrl,String title, ResultCallback callback);
    void evaluateCreditGrade(ResultCallback callback);
    void getCreditStatus(ResultCallback callback);
    Fragment getFragment();
    void queryLightNum(String domain, ResultCallback callback);
    /**
     * Takes no callback, so the caller gets no result from sharing.
     */
    void share(String shareTitle, String shareUrl, String shareText);
    void startToSearchFriendUI();
    void startToUserInfoTwoUI(String userId);
    void startToUserInfoUI(String userId);
}
