package com.ixvolio.commonlibrary.base.config;

/**
 * 应用常量配置
 */
public class AppConfig {
}
