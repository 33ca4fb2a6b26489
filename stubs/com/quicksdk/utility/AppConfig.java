// Stand-in for QuickSDK's AppConfig (com.quicksdk, not served here): the channel settings of the app's manifest
// and the product that Sdk.init was given.
package com.quicksdk.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private Context context;
    private String productCode;
    private String productKey;

    public static AppConfig getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProduct(String productCode, String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
    }

    public String getConfigValue(String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getChannelType() {
        return Integer.parseInt(getConfigValue("quicksdk_channel_type"));
    }

    public String getProductCode() {
        return productCode;
    }
}
