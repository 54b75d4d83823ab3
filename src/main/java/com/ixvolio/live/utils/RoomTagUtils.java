/*
 * Maps a tag code in string form to its display label: codes "1" to "7" have fixed labels, and any
 * other value yields an empty string.
 */
package com.ixvolio.live.utils;

public class RoomTagUtils {

    public static String getTag(String tag) {
        String name = "";
        // A null tag throws NullPointerException here, as any switch on a null String does.
        switch (tag) {
            case "1":
                name = "5E钢枪萌妹";
                break;
            case "2":
                name = "5EPL精英";
                break;
            case "3":
                name = "5E突破王者";
                break;
            case "4":
                name = "5E残局大师";
                break;
            case "5":
                name = "5E白给精英";
                break;
            case "6":
                name = "5E狙击之王";
                break;
            case "7":
                name = "5E王牌解说";
                break;
            default:
                break;
        }

        return name;
    }

}
