/*
 * Connects QuickSDK's init and exit requests to the channel SDK and reports them through
 * QuickSDK's init and exit notifiers. init reports success as soon as the channel SDK's init
 * returns without throwing, and exit reports success at once without showing any channel dialog.
 * Each notifier is checked for null before use. Exceptions thrown in init or exit go to
 * ExCollector before the failure is passed on. printThrowableInfo is shared with the user and pay
 * adapters to log full stack traces.
 */
package com.quicksdk.apiadapter.game9917;

import android.app.Activity;
import android.util.Log;

import com.maiy.sdk.MaiySDKManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    private boolean showExitDialog = false;
    /**
     * Static and copied once when the class is initialised, so it holds whatever
     * ActivityAdapter.tag was at that moment.
     */
    private static String tag = ActivityAdapter.tag;

    private static class AdapterHolder {
        private static final SdkAdapter INSTANCE = new SdkAdapter();
    }

    public static SdkAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    public static void printThrowableInfo(Throwable e) {
        Log.e(tag, "====printThrowableInfo begin====");
        StringWriter writer = new StringWriter();
        // Prints the trace into a string so that it can be logged as one entry under the adapter's
        // tag.
        e.printStackTrace(new PrintWriter(writer));
        Log.e(tag, writer.toString());
        Log.e(tag, "====printThrowableInfo end====");
    }

    @Override
    public void init(Activity activity) {
        Log.d(tag, "init");
        try {
            MaiySDKManager.init(activity);
            initSuccessed();

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    public void initSuccessed() {
        Log.d(tag, "init successed");
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(String msg) {
        Log.e(tag, "init failed:" + msg);
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            // A null message is sent as an empty string; the Throwable overload below passes
            // getMessage as it is.
            QuickSDK.getInstance().getInitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void initFailed(Throwable e) {
        Log.e(tag, "init failed");
        printThrowableInfo(e);
        if (null != QuickSDK.getInstance().getInitNotifier()) {
            QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
        }
    }

    @Override
    public void exit(Activity activity) {
        Log.d(tag, "exit");
        try {
            exitSuccessed();

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    public void exitSuccessed() {
        Log.d(tag, "exit successed");
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(String msg) {
        Log.e(tag, "exit failed :" + msg);
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void exitFailed(Throwable e) {
        Log.e(tag, "exit failed");
        printThrowableInfo(e);
        if (null != QuickSDK.getInstance().getExitNotifier()) {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    @Override
    public boolean isShowExitDialog() {
        // Always false, since nothing in this class sets it.
        return showExitDialog;
    }

    @Override
    public String getChannelSdkVersion() {
        // Fixed strings reported to QuickSDK as the channel SDK version and sub-version.
        return "2.0.4";
    }

    @Override
    public String getSdkSubVersion() {
        return "5";
    }


    @Override
    public void checkUpdate(Activity activity) {

    }

}
