package com.ixvolio.commonlibrary.base.app;

import android.app.Application;

/**
 * 模块化开发里面的Application基类
 */
public interface ApplicationImpl {
    /**
     * Application onCreate阶段需要执行的初始化代码
     * 建议：第三方sdk初始化工具和一些延迟的初始化操作在这里加
     */
    void onCreate(Application application);
    /**
     * Application onCreate后置初始化
     * 建议：重要的操作，比如奔溃信息收集需要在这里设置。
     */
    void afterInit(Application application);
}
