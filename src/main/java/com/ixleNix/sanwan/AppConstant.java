/*
 * Holds string keys whose values equal the ISDKlogic method names, a 3000 ms splash time, and
 * static fields any class can change.
 */
package com.ixleNix.sanwan;

public class AppConstant {
    public static final String VERSION_GAME_FW = "version";
    public static final String SDK_LOGIN = "login";
    public static final String SDK_LOGINOUT = "loginOut";
    public static final String SDK_ADD_PLAYER = "addPlayerInfo";
    public static final String SDK_PAY = "pay";
    public static final String SDK_FUNC_TYPE = "functionType";

    //显示启动logo的时间
    public static final int SPLASH_DEPLOY_TIMES = 3000;

    public static String GAME_URL = "http://login.shell.example/sanwan8.html";

    public String game_url = "";

    /**
     * Static and mutable: one flag per process, starting false.
     */
    public static boolean isInit = false;
}
