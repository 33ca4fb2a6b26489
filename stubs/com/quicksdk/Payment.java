// Stand-in for QuickSDK's Payment (com.quicksdk, not served here): carries the pay to the channel adapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.game9917.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    /** No QuickSDK order id is made here, so the adapter pays under the game's own order id. */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        PayAdapter.getInstance().pay(activity, null, String.valueOf(AppConfig.getInstance().getChannelType()),
                orderInfo, roleInfo);
    }
}
