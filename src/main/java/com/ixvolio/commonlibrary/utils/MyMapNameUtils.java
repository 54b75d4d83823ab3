/*
 * Turns map identifiers into display labels: getName strips any prefix up to the first underscore
 * and uppercases the rest, while getNameSwitch maps seven known names to three-letter
 * abbreviations. Both return "" for empty input and throw on null.
 */
package com.ixvolio.commonlibrary.utils;

/**
 * 地图名称展示工具
 */
public class MyMapNameUtils {

    public static String getName(String mapName)
    {
        if (mapName.isEmpty())
            return "";
        else if (mapName.contains("_"))
        {
            // Splits at the first underscore only: "de_dust2" gives "DUST2", "a_b_c" gives "B_C",
            // and "de_" gives "".
            return mapName.substring(mapName.indexOf("_") + 1).toUpperCase();
        } else
            return mapName.toUpperCase();
    }

    public static String getNameSwitch(String mapName)
    {
        if (mapName.isEmpty())
            return "";
        else
        {
            // Matches only the all-lowercase or leading-capital spelling, so "INFERNO" or
            // "de_inferno" falls through and is returned unchanged, not uppercased.
            if (mapName.equals("inferno") || mapName.equals("Inferno"))
            {
                return "INF";
            }
            else if (mapName.equals("vertigo") || mapName.equals("Vertigo"))
            {
                return "VTG";
            }
            else if (mapName.equals("mirage") || mapName.equals("Mirage"))
            {
                return "MRG";
            }
            else if (mapName.equals("nuke") || mapName.equals("Nuke"))
            {
                return "NKE";
            }
            else if (mapName.equals("ancient") || mapName.equals("Ancient"))
            {
                return "ANC";
            }
            else if (mapName.equals("dust2") || mapName.equals("Dust2"))
            {
                return "DST";
            }
            else if (mapName.equals("overpass") || mapName.equals("Overpass"))
            {
                return "OVP";
            }
            return mapName;
        }
    }



}
