/*
 * Receives two separate load results from RecordListPresenter, the match records and the player's
 * profile stats, each through its own callback.
 */
package com.ixvolio.me.module.recordList;

import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;

/**
 * What RecordListPresenter hands to the match record list.
 */
public interface RecordListView extends BaseView {
    void onRecordsLoaded(RecordDataBean recordData);

    void onMatchInfoLoaded(UserMatchInfoBean matchInfoData);
}
