/*
 * Strips every "<end>" marker from post content and returns only the text before the first "<***>"
 * marker. Null content yields an empty string.
 */
package com.ixvolio.community.utils;

public class CommunityUtils {

    public static String getContentDesc(String content) {
        if (content == null) {
            return "";
        }

        content = content.replace("<end>","");

        if (content.contains("<***>")) {
            return content.split("\\<\\*\\*\\*\\>", -1)[0];
        }
        return content;
    }

}
