/*
 * Presenter for the match report list.
 */
package com.ixvolio.match.module.reportTab;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

public class MatchReportPresenter extends BasePresenter {
    /**
     * Takes the fragment but stores no reference to it.
     */
    public MatchReportPresenter(MatchReportFragment matchReportFragment) {
    }
}
