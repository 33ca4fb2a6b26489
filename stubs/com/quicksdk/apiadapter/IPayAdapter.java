// Stand-in for QuickSDK's IPayAdapter (com.quicksdk, not served here).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    String getPayParams();

    void charge(Activity activity, OrderInfo order, GameRoleInfo roleInfo);

    void pay(Activity activity, String sdkOrderId, String channelId, OrderInfo order, GameRoleInfo roleInfo);
}
