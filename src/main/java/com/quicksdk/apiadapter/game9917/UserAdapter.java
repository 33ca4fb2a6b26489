/*
 * Runs login, logout, account switching and role reporting against the channel SDK, and reports
 * results through QuickSDK's login, logout and switch-account notifiers. A successful channel
 * login or account switch builds a UserInfo and passes it, with the matching notifier, to
 * Connect.login. The stored UserInfo is what getUserInfo returns and what ActivityAdapter.onResume
 * checks before showing the float view. Logout success clears it and removes the float view.
 * Failures arrive either as channel messages or as exceptions; each kind has its own overload that
 * logs it and forwards it to the right notifier, leaving the second argument empty.
 */
package com.quicksdk.apiadapter.game9917;

import android.app.Activity;
import android.util.Log;

import com.maiy.sdk.MaiySDKManager;
import com.maiy.sdk.domain.LoginErrorMsg;
import com.maiy.sdk.domain.LogincallBack;
import com.maiy.sdk.domain.OnLoginListener;
import com.maiy.sdk.domain.OnLogoutListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

	/**
	 * Null until loginSuccessed or switchAccountSuccessed runs, and null again after
	 * logoutSuccessed; it is set before Connect.login is called.
	 */
	private UserInfo userInfo = null;
	private String tag = ActivityAdapter.tag;

	private static class AdapterHolder {
		private static final UserAdapter INSTANCE = new UserAdapter();
	}

	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		try {
			MaiySDKManager .getInstance(activity).showLogin(activity, false, new OnLoginListener() {

				@Override
				public void loginSuccess(LogincallBack logincallBack) {
					// The channel username serves as both the UID and the user name, and the sign
					// serves as the token.
					loginSuccessed(activity, logincallBack.username, logincallBack.username, logincallBack.sign);
					//显示浮标
					MaiySDKManager .getInstance(activity).showFloatView();
				}

				@Override
				public void loginError(LoginErrorMsg loginErrorMsg) {
					// Only the message text of the channel error is forwarded.
					loginFailed(loginErrorMsg.msg);
				}
			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}
	
	
	/**
	 * Builds the same UserInfo as loginSuccessed and replaces any stored user, but passes the
	 * switch-account notifier to Connect.login.
	 */
	public void switchAccountSuccessed(Activity activity,String uid,String userName,String token) {
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}


	public void loginSuccessed(Activity activity,String uid,String userName,String token) {
		Log.d(tag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (null != QuickSDK.getInstance().getLoginNotifier()) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String msg) {
		Log.e(tag, "login failed content："+msg);
		if (null != QuickSDK.getInstance().getLoginNotifier()) {
			// A null message is sent as an empty string, so the notifier never receives null from
			// this overload.
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}


	public void loginFailed(Throwable e) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (null != QuickSDK.getInstance().getLoginNotifier()) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
		}
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(tag, "logout");
		try {
			MaiySDKManager.getInstance(activity).showLogout(activity, new OnLogoutListener() {
				@Override
				public void logoutSuccess() {
					// Clears the stored user and notifies QuickSDK before the float view for the
					// current state type is removed.
					UserAdapter.getInstance().logoutSuccessed();
					// 调用remove方法来移除浮动窗口
					MaiySDKManager.getInstance(activity).removeFloatView(
							MaiySDKManager.getInstance(activity).getStateType());
					
				}

				@Override
				public void logoutError(String msg) {
					// A channel logout error keeps the stored user, since only logoutSuccessed
					// clears it.
					UserAdapter.getInstance().logoutFailed(msg);
				}

			});
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}

	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		userInfo = null;
		if (null != QuickSDK.getInstance().getLogoutNotifier()) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void logoutFailed(Throwable e) {

		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (null != QuickSDK.getInstance().getLogoutNotifier()) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
		}
	}

	public void logoutFailed(String msg) {
		Log.e(tag, "logout failed content："+msg);
		if (null != QuickSDK.getInstance().getLogoutNotifier()) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}

	/**
	 *@Description: when logged in returns the userInfo, otherwise null
	 *@return: UserInfo
	 */
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	/**
	 * Unlike the login path, a canceled or failed account switch goes to the switch-account
	 * notifier.
	 */
	public void switchAccountCanceled() {
		Log.d(tag, "login canceled");
		if (null != QuickSDK.getInstance().getSwitchAccountNotifier()) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}
	public void switchAccountFailed(String msg) {
		Log.e(tag, "login failed content："+msg);
		if (null != QuickSDK.getInstance().getSwitchAccountNotifier()) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}
	/**
	 *@Description: stores the role info for later pay calls and uploads it to the channel
	 *@return: void
	 */
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCallLogin) {
		Log.d(tag, "setGameRoleInfo");
		// Stores the role so that PayAdapter.pay can read the role ID later; pay also stores its
		// own roleInfo argument there, so whichever call ran last wins.
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);
		Log.d(tag, "CheckGameRoleInfo.getGameRoleID()===" + CheckGameRoleInfo.getGameRoleID() + "");
		Log.d(tag, "CheckGameRoleInfo.getGameRoleName()===" + CheckGameRoleInfo.getGameRoleName() + "");
		Log.d(tag, "CheckGameRoleInfo.getGameRoleLevel()===" + CheckGameRoleInfo.getGameRoleLevel() + "");
		Log.d(tag, "CheckGameRoleInfo.getServerID()===" + CheckGameRoleInfo.getServerID() + "");
		Log.d(tag, "CheckGameRoleInfo.getServerName()===" + CheckGameRoleInfo.getServerName() + "");
		Log.d(tag, "roleInfo.getGameRoleID()===" + roleInfo.getGameRoleID() + "");
		Log.d(tag, "roleInfo.getGameRoleName()===" + roleInfo.getGameRoleName() + "");
		 Log.d(tag, "roleInfo.getGameRoleLevel()==="+roleInfo.getGameRoleLevel()+"");
		   Log.d(tag, "roleInfo.getServerID()==="+roleInfo.getServerID()+"");
		 Log.d(tag, "roleInfo.getServerName()==="+roleInfo.getServerName()+"");
		// Uploads values read from roleInfo directly rather than from CheckGameRoleInfo; the last
		// argument is always null.
		MaiySDKManager.getInstance(activity).setRoleDate(activity,
				roleInfo.getGameRoleID(), roleInfo.getGameRoleName(),
				roleInfo.getGameRoleLevel(), roleInfo.getServerID(),
				roleInfo.getServerName(),
				null);// 角色数据的上传

	}

}
