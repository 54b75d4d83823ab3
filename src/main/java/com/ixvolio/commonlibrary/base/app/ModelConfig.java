/*
 * Lists the module Application class names that LibApplication instantiates by reflection, in this
 * order, on each pass.
 */
package com.ixvolio.commonlibrary.base.app;

/**
 * 保存所有模块Application类名的列表，通过反射实现应用层与组件层的解耦
 */
public class ModelConfig {
    public static final String[] MODULESLIST = {
            "com.ixvolio.app.MyApplication",
            "com.ixvolio.faceverify.app.FaceVeriryApplication",
            "com.ixvolio.message.app.MessageApplication",
    };
}
