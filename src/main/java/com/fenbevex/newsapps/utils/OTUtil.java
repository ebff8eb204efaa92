package com.fenbevex.newsapps.utils;

/**
 * Custom UX parameters for the OneTrust SDK (OTUXParams): the preference-center buttons
 * ("Do Not Sell My Info") in the station colour.
 */
public class OTUtil {

    public static String otCustomBtn = "{"
            + "\"preferenceCenterUI\":{"
            + "\"buttons\":{"
            + "\"acceptAll\":{\"backgroundColor\":\"#0D47A1\",\"textColor\":\"#FFFFFF\"},"
            + "\"rejectAll\":{\"backgroundColor\":\"#0D47A1\",\"textColor\":\"#FFFFFF\"},"
            + "\"savePreferences\":{\"backgroundColor\":\"#0D47A1\",\"textColor\":\"#FFFFFF\"}}}"
            + "}";
}
