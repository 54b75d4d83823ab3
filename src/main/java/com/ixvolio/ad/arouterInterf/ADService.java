package com.ixvolio.ad.arouterInterf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;

/**
 * Provider looked up through the router; the implementation registers at "/ad/service".
 */
public interface ADService extends IProvider, Serializable {
    /**
     * Requests the ad data and passes the result to the callback.
     */
    void getAd(ResultCallback callBack);

}
