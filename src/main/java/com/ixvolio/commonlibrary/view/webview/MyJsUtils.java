/*
 * Static helpers that run JavaScript in a com.tencent.smtt.sdk WebView through javascript: URLs.
 * One helper calls page functions on window.app. The others collect image addresses or attach a
 * click handler to the first element with class news-wrap. Those scripts report back through
 * objects the host registers on window, named imagelistener and viewlistener, and through
 * window.webkit.messageHandlers where the page has it.
 */
package com.ixvolio.commonlibrary.view.webview;

import com.tencent.smtt.sdk.WebView;

/**
 * 注入js脚本到html中
 */

public class MyJsUtils {

    /**
     * The two URLs are loaded in this order, so listInit is requested before getList.
     */
    public static void refresh(WebView webView) {
        webView.loadUrl("javascript:window.app.listInit()");
        webView.loadUrl("javascript:window.app.getList(1,0)");
    }

    /**
     *  js注入，收集页面所有图片地址并交给 imagelistener.getImage
     */
    public static void addJsOfPreImage(WebView webView) {
        // The src property gives each image's resolved URL, not the raw attribute text. A page
        // with no img elements passes an empty array.
        webView.loadUrl(
                "javascript:(function(){ " +
                        "var objs = document.getElementsByTagName(\"img\");"+
                        " var array=new Array();  for(var j=0;j<objs.length;j++){"+
                        " array[j]=objs[j].src; } "+
                        " window.imagelistener.getImage(array);  " +
                        " })()");
    }

    /**
     * js注入到h5中
     * 点击链接时调用 imagelistener.link(href)；
     * 点击图片时调用 imagelistener.imagePosition(src)
     */
    public static void addJsOfLinkOrPreImage(WebView webView) {
        // One listener on the container handles clicks on every descendant via e.target. The
        // target must itself be the a or img element: a click on a span inside a link matches
        // neither branch. An empty href or src, or 'javascript:;', is ignored. Default navigation
        // is prevented, so a link is only reported, not followed. Each bridge call is guarded with
        // &&, so it runs only where that object exists. Each call of this method adds another
        // listener, so repeated injection reports one click several times.
        webView.loadUrl(
                "javascript:(function(){ " +
                        "var n_d = document.getElementsByClassName('news-wrap')[0];\n" +
                        "n_d.addEventListener('click', function (e) {\n" +
                        "    e.stopPropagation && e.stopPropagation();\n" +
                        "    e.preventDefault && e.preventDefault();\n" +
                        "    var target = e.target || window.event.target; \n" +
                        "    if (target.nodeName.toLowerCase() == 'a') {\n" +
                        "        var href = target.getAttribute('href');\n" +
                        "        if (href == '' || href == 'javascript:;') return;\n" +
                        "        window.webkit &&\n" +
                        "            window.webkit.messageHandlers &&\n" +
                        "            window.webkit.messageHandlers.route &&\n" +
                        "            window.webkit.messageHandlers.route.postMessage(href);\n" +
                        "        window.imagelistener &&\n" +
                        "            window.imagelistener.link &&\n" +
                        "            window.imagelistener.link(href);\n" +
                        "    } else if (target.nodeName.toLowerCase() == 'img') {\n" +
                        "        var src = target.getAttribute('src');\n" +
                        "        if (src == '' || src == 'javascript:;') return;\n" +
                        "        window.webkit &&\n" +
                        "            window.webkit.messageHandlers &&\n" +
                        "            window.webkit.messageHandlers.clickImage &&\n" +
                        "            window.webkit.messageHandlers.clickImage.postMessage(src);\n" +
                        "        window.imagelistener &&\n" +
                        "            window.imagelistener.imagePosition &&\n" +
                        "            window.imagelistener.imagePosition(src);\n" +
                        "    }\n" +
                        "})" +
                        "})()");

    }

    /**
     * 点击 H5 页面时调用 viewlistener.finish() 通知客户端
     */
    public static void addJsOfViewFinish(WebView webView) {
        // There is no tag check here. On an element with no href, getAttribute returns null, which
        // equals neither '' nor 'javascript:;'. So a click on plain text inside news-wrap still
        // reaches viewlistener.finish.
        webView.loadUrl(
                "javascript:(function(){ " +
                        "var n_d = document.getElementsByClassName('news-wrap')[0];\n" +
                        "n_d.addEventListener('click', function (e) {\n" +
                        "    e.stopPropagation && e.stopPropagation();\n" +
                        "    e.preventDefault && e.preventDefault();\n" +
                        "    var target = e.target || window.event.target; \n" +
                        "        var href = target.getAttribute('href');\n" +
                        "        if (href == '' || href == 'javascript:;') return;\n" +
                        "        window.webkit &&\n" +
                        "            window.webkit.messageHandlers &&\n" +
                        "            window.webkit.messageHandlers.route &&\n" +
                        "            window.webkit.messageHandlers.route.postMessage(href);\n" +
                        "        window.viewlistener &&\n" +
                        "            window.viewlistener.finish &&\n" +
                        "            window.viewlistener.finish();\n" +
                        "" +
                        "})" +
                        "})()");

    }

}
