package com.ixvolio.commonlibrary.utils;

import com.blankj.utilcode.util.SPUtils;

public class MyFavoriteCombatUtils {

    public static void putTeamID(String teamID)
    {
        SPUtils.a().b("favorateCombatTeamId",teamID);
    }

    public static void putTeamName(String teamName)
    {
        SPUtils.a().b("favorateCombatTeamName",teamName);
    }

    public static void putTeamLogo(String logo)
    {
        SPUtils.a().b("favorateCombatTeamLogo",logo);
    }

    public static void putTeamTag(String tag)
    {
        SPUtils.a().b("favorateCombatTeamTag",tag);
    }

    public static String getTag()
    {
        return SPUtils.a().b("favorateCombatTeamTag");
    }

    public static String getTeamID()
    {
        return SPUtils.a().b("favorateCombatTeamId");
    }

    public static String getTeamLogo()
    {
        return SPUtils.a().b("favorateCombatTeamLogo");
    }

    public static String getTeamName()
    {
        return SPUtils.a().b("favorateCombatTeamName");
    }

}
