/*
 * Persists one favourite team's ID, name, logo and tag as strings in the default SPUtils store.
 * Each putter writes the key its matching getter reads, so putTeamTag pairs with getTag. The key
 * strings are used as spelled, so renaming one would leave values saved under the old key
 * unreadable.
 */
package com.ixvolio.commonlibrary.utils;

import com.blankj.utilcode.util.SPUtils;

public class MyFavoriteCombatUtils {

    public static void putTeamID(String teamID)
    {
        SPUtils.getInstance().put("favorateCombatTeamId",teamID);
    }

    public static void putTeamName(String teamName)
    {
        SPUtils.getInstance().put("favorateCombatTeamName",teamName);
    }

    public static void putTeamLogo(String logo)
    {
        SPUtils.getInstance().put("favorateCombatTeamLogo",logo);
    }

    public static void putTeamTag(String tag)
    {
        SPUtils.getInstance().put("favorateCombatTeamTag",tag);
    }

    public static String getTag()
    {
        return SPUtils.getInstance().getString("favorateCombatTeamTag");
    }

    public static String getTeamID()
    {
        return SPUtils.getInstance().getString("favorateCombatTeamId");
    }

    public static String getTeamLogo()
    {
        return SPUtils.getInstance().getString("favorateCombatTeamLogo");
    }

    public static String getTeamName()
    {
        return SPUtils.getInstance().getString("favorateCombatTeamName");
    }

}
