/*
 * Builds ACTION_VIEW intents for fixed web pages and for app scheme URLs, and starts detail
 * screens from them. Scheme URLs come from getUrl, which picks a path by type code and appends
 * encoded query parameters; createSchemeIntent and getAliasIntent wrap that. The startToDetailUI
 * overloads choose between a scheme URL and a ready-made URL string. The builder methods only
 * return intents; starting an activity happens only in startToDetailUI.
 */
package com.ixvolio.commonlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyIntentUtils {

    /**
     * Both support intents open fixed HTTPS addresses that differ only in their query parameters;
     * nothing is taken from the caller.
     */
    public static Intent startServiceQQ() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https" +
                "://support.example/client?k=YOUR_SERVICE_APP_KEY&wp=1&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID&gid=YOUR_GROUP_ID"));
    }
    public static Intent startServiceQQVip() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https" +
                "://support.example/client?k=YOUR_SERVICE_APP_KEY&wp=1&gid=YOUR_VIP_GROUP_ID&robotShuntSwitch=1&robotId=YOUR_ROBOT_ID"));
    }

    public static Intent startFCM() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nppa.gov.cn/nppa/contents/279/98792.shtml"));
    }

    public static Intent startCancelAccount() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://app" +
                ".example/person"));
    }

    public static Intent startVideoADLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/act/highlight_top"));
    }

    /**
     * Wraps a single "alias" parameter in a map so the alias reaches getUrl and is URL-encoded
     * like any other value.
     */
    public static Intent getAliasIntent(Context context, String type, String alias) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("alias", alias);
        return createSchemeIntent(context, type, map);
    }

    public static Intent createSchemeIntent(Context context, String type, Map<String, String> params) {
        String url = getUrl(context, type, params);
        return createUriIntent(url);
    }

    public static Intent createUriIntent(String url) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
    }

    public static String getUrl(Context context, String paramType, Map<String, String> params) {
        String path = "";
        // Comparing with "0".equals rather than paramType.equals means a null type does not throw.
        // Null falls through to the web path, as does any other unrecognised value such as "3".
        if ("0".equals(paramType)) {
            path = "/news/detail";// 新闻
        } else if ("1".equals(paramType)) {
            path = "/video/detail";// 视频
        } else if ("2".equals(paramType)) {
            path = "/community/detail";// 圈
        } else {
            path = "/web/content";// web
        }
        // Scheme and host come from string resources, so the URL prefix can change without
        // touching this method; only the path is chosen in code.
        String url = context.getString(R.string.library_scheme) + "://" + context.getString(R.string.library_host) + path;
        if (params != null && !params.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Only values are encoded with Uri.encode; keys go in as they are. Entries follow
                // the map's iteration order, so a HashMap gives no fixed parameter order.
                stringBuilder.append(key).append("=").append(Uri.encode(value)).append("&");
            }
            CharSequence paramStr = stringBuilder.subSequence(0, stringBuilder.length() - 1);
            url = url + "?" + paramStr;
        }
        return url;
    }

    public static void startToDetailUI(Context context, String data, String mType, Map<String, String> params) {
        // A non-empty data string is opened as it is; only an empty one falls back to the scheme
        // URL built from mType and params. A null data throws, and a null mType throws when data
        // is empty.
        if (data.isEmpty()) {
            //如果是视频跳转到视频详情页
            if (mType.equals("1")) {
                Intent intent = MyIntentUtils.createSchemeIntent(context, mType, params);
                ActivityUtils.startActivity(intent);
            } else {
                Intent intent = MyIntentUtils.createSchemeIntent(context, mType, params);
                ActivityUtils.startActivity(intent);
            }
        } else {
            ActivityUtils.startActivity(MyIntentUtils.createUriIntent(data));
        }
    }


    public static void startToDetailUI(Context context, String strUrl, int strIs_vip, String token, String mType, Map<String, String> params) {
        if (strUrl.isEmpty()) {
            //如果是视频跳转到视频详情页
            if (mType.equals("1")) {
                Intent intent = MyIntentUtils.createSchemeIntent(context, mType, params);
                ActivityUtils.startActivity(intent);
            } else {
                Intent intent = MyIntentUtils.createSchemeIntent(context, mType, params);
                ActivityUtils.startActivity(intent);
            }
        } else {
            // Only a non-empty strUrl goes through the VIP check. When strIs_vip is 1, the URL
            // opens only if token is non-empty; otherwise an error toast appears and nothing
            // starts. Any other strIs_vip value opens the URL directly.
            if (strIs_vip == 1) {//1 需要vip
                //判断登录状态,如果未登录提示登陆如果登陆跳转
                //未登录
                if (token.isEmpty()) {
                    MyToastUtils.showError("请登录后重试");
                } else {
                    ActivityUtils.startActivity(MyIntentUtils.createUriIntent(strUrl));
                }
            } else {
                ActivityUtils.startActivity(MyIntentUtils.createUriIntent(strUrl));
            }
        }
    }

}
