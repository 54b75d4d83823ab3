/*
 * Receives the ability fragment's season reload call; the constructor and loadMatchAbility both
 * have empty bodies.
 */
package com.ixvolio.me.module.tab.ability;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MeAbilityPresenter extends BasePresenter {
    public MeAbilityPresenter(MeAbilityFragment fragment) {
    }

    public void loadMatchAbility(String domain, String year, String season) {

    }
}
