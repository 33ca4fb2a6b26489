// Stand-in for QuickSDK's splash activity (com.quicksdk, not served here): shows the background colour, then hands on.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixleNix.sanwan.AppConstant;

public abstract class QuickSdkSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, AppConstant.SPLASH_DEPLOY_TIMES);
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
