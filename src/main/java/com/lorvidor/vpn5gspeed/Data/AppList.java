/*
 * Gson model of the more-apps answer; MoreAppsAdapter lists each DATum by appName and opens its
 * appPackage.
 */
package com.lorvidor.vpn5gspeed.Data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "more apps" answer: {"data": [{"app_name": ..., "app_package": ..., "app_icon": ...}]}.
 */
public class AppList {
    /**
     * A key absent from the JSON leaves its field null.
     */
    @SerializedName("data")
    public List<DATum> data;

    public static class DATum {
        @SerializedName("app_name")
        public String appName;
        @SerializedName("app_package")
        public String appPackage;
        @SerializedName("app_icon")
        public String appIcon;
    }
}
