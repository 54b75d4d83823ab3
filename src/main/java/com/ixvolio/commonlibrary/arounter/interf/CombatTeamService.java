/*
 * Declares an ARouter provider whose single method hands combat team data to a ResultCallback.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CombatTeamService extends IProvider {
    void getCombatTeamData(ResultCallback callback);
}
