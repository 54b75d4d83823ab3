package com.ixvolio.commonlibrary.view.wheelpicker.widgets;

/**
 * 三级联动
 */
public interface IWheelAreaPicker {

    /**
     * 隐藏三级联动
     */
    void hideArea();

    /**
     * 获取 省 名称
     */
    String getProvince();

    /**
     * 获取 市名称
     */
    String getCity();

    /**
     * 获取区/县名称
     */
    String getArea();

}
