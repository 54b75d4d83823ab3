/*
 * Relays CreditActivity's two requests to the PresenterService at /presenter/service and passes
 * each result straight back: evaluation results to onEvaluateResult, status results to
 * handleCreditStatus. The constructor stores the activity and calls Router.inject(this) for the
 * service, so both methods are usable once it returns.
 */
package com.ixvolio.me.module.credit;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;

public class CreditPresenter extends BasePresenter {

    public CreditActivity activity;
    
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public CreditPresenter(CreditActivity activity) {
        this.activity = activity;
        Router.inject(this);
    }

    public void evaluateGrade() {
        presenterService.evaluateCreditGrade(result -> activity.onEvaluateResult((BaseResultModel) result));
    }

    public void loadCreditStatus() {
        presenterService.getCreditStatus(result -> activity.handleCreditStatus(result));
    }
}
