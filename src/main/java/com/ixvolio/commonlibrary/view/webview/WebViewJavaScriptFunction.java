package com.ixvolio.commonlibrary.view.webview;

/**
 * WebView中JS调起App调用后的回调方法。
 */
public interface WebViewJavaScriptFunction {

    /**
     * 回调方法
     * @param args 给JS提供的信息
     */
    void onJsFunctionCalled(String args);
}
