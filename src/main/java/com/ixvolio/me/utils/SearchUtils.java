/*
 * Reads and appends search history kept as one comma-joined string under the "searchContent" key
 * in SPUtils' shared preferences. saveContent only appends, so duplicates and empty pieces pile up
 * in storage, and getContent filters them out on every read.
 */
package com.ixvolio.me.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUtils {

    public static List<String> getContent() {//从SP中读取搜索历史
        String str = SPUtils.getInstance().getString("searchContent");
        // SPUtils returns an empty string when the key has never been written, so no saved history
        // yields null here rather than an empty list.
        if (!str.isEmpty()) {
            String[] array = str.split(",");
            List<String> list = new ArrayList<>();
            for (String s : array) {
                // Skips the empty first piece left by saveContent's leading comma and keeps only
                // the first, oldest copy of a repeated term.
                if (!s.isEmpty() && !list.contains(s)) {
                    list.add(s);
                }
            }
            return list;
        }
        return null;
    }

    public static void saveContent(String searchStr) {//保存搜索内容到SP中
        if (!searchStr.isEmpty()) {
            String str = SPUtils.getInstance().getString("searchContent");
            // The first save turns "" into ",abc".
            str = str + "," + searchStr;
            SPUtils.getInstance().put("searchContent", str);
        }
    }
}
