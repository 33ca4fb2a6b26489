// Stand-in for QuickSDK's User (com.quicksdk, not served here): carries sign-in, sign-out and role reports to the channel adapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.game9917.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserAdapter.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        UserAdapter.getInstance().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        UserAdapter.getInstance().setGameRoleInfo(activity, roleInfo, isCreateRole);
    }
}
