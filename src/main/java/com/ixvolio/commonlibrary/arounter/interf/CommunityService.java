/*
 * Declares an ARouter provider for community replies, the community Fragment and opening a
 * community detail screen by id.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CommunityService extends IProvider {
    /**
     * Same parameter list as PresenterService.addReply.
     */
    void addReply(String postId, String parentId, String remark, String userId, String fatherUserId, ResultCallback callback);
    Fragment getFragment();
    void startCommunityDetailUI(String communityId);
    void updateLoginStatus();
}
