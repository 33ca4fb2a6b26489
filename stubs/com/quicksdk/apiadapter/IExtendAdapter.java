// Stand-in for QuickSDK's IExtendAdapter (com.quicksdk, not served here).
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int functionId);

    void callFunctionWithParams(Activity activity, int functionId, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callback, Object... params);

    boolean isFunctionSupported(int functionId);
}
