/*
 * An ARouter IProvider contract with two calls. One fetches forecasts by page and module category.
 * The other sends a forecast id with an option id. Both deliver results through ResultCallback.
 */
package com.ixvolio.commonlibrary.arounter.interf;

import com.ixvolio.commonlibrary.router.ResultCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ForecastService extends IProvider {
    /**
     * 根据moduleCategory获取预测
     * @param page            页码
     * @param moduleCategory  模块分类
     */
    void getModuleForecast(String page, String moduleCategory, ResultCallback resultCallback);

    void postAnswer(String forecasts_id, String option_id, ResultCallback resultCallback);
}
