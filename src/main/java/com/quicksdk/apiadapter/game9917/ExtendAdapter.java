/*
 * Reports that the channel offers no extra functions: isFunctionSupported returns false,
 * callFunction returns an empty string, and both parameterised variants do nothing, so a callback
 * passed to callFunctionWithParamsCallBack is never invoked.
 */
package com.quicksdk.apiadapter.game9917;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {

    /**
     * Copied from ActivityAdapter.tag when the singleton is created, so later changes to that tag
     * do not reach it.
     */
    private String tag = ActivityAdapter.tag;

    private static class AdapterHolder {
        private static final ExtendAdapter INSTANCE = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    @Override
    public String callFunction(Activity activity, int functionId) {
        Log.d(tag, "callFunction");
        return "";
    }

    @Override
    public void callFunctionWithParams(Activity activity, int functionId,
                                       Object... params) {
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity,
                                               int functionId, BaseCallBack callback, Object... params) {
    }

    @Override
    public boolean isFunctionSupported(int functionId) {
        Log.d(tag, "isSupportedFunc");
        return false;
    }

}
