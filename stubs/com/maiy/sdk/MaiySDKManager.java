// Stand-in for the channel's SDK manager (com.maiy.sdk, not served here): sign-in and pay stay open
// until answered through the kept listener; it pays nothing by itself.
package com.maiy.sdk;

import android.app.Activity;
import android.content.Context;

import com.maiy.sdk.domain.OnLoginListener;
import com.maiy.sdk.domain.OnLogoutListener;
import com.maiy.sdk.domain.OnPayListener;

public class MaiySDKManager {
    private static MaiySDKManager instance;

    public OnLoginListener loginListener;
    public OnPayListener payListener;
    public String[] payRequest;
    public String[] roleData;
    private boolean floatShowing;

    public static void init(Context context) {
        getInstance(context);
    }

    public static synchronized MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        return instance;
    }

    public void showLogin(Activity activity, boolean autoLogin, OnLoginListener listener) {
        loginListener = listener;
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String goodsName,
                        String goodsDesc, String orderId, OnPayListener listener) {
        payRequest = new String[]{roleId, money, serverId, goodsName, goodsDesc, orderId};
        payListener = listener;
    }

    public void showLogout(Activity activity, OnLogoutListener listener) {
        loginListener = null;
        listener.logoutSuccess();
    }

    public void setRoleDate(Context context, String roleId, String roleName, String level, String serverId,
                            String serverName, Object extra) {
        roleData = new String[]{roleId, roleName, level, serverId, serverName};
    }

    public void showFloatView() {
        floatShowing = true;
    }

    public void hideAllFloatView() {
        floatShowing = false;
    }

    public int getStateType() {
        return floatShowing ? 1 : 0;
    }

    public void removeFloatView(int stateType) {
        floatShowing = false;
    }

    public void recycle() {
        instance = null;
    }
}
