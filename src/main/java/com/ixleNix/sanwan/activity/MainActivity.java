/*
 * White-background splash screen that opens GameShellActivity when the splash ends.
 */
package com.ixleNix.sanwan.activity;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class MainActivity extends QuickSdkSplashActivity {


    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * 结束了，跳转到游戏的主界面
     */
    @Override
    public void onSplashStop() {
        Intent intent = new Intent(MainActivity.this, GameShellActivity.class);
        startActivity(intent);
        // Removes the splash from the back stack so Back won't return to it.
        finish();
    }
}
