/*
 * Empty presenter for the team list; its constructor ignores the fragment argument.
 */
package com.ixvolio.match.module.groupTab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class GroupTabPresenter extends BasePresenter {

    public GroupTabPresenter(GroupTabFragment fragment) {
    }
}
