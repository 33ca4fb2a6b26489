/*
 * Starts a channel payment for a QuickSDK order and reports the outcome to QuickSDK's pay
 * notifier. pay stores the order and the SDK order id, flags atPay and opens the channel pay
 * screen. A channel error ends the payment as failed and a channel logout ends it as canceled,
 * while the channel's success callback only logs. Success is reported later by
 * ActivityAdapter.onResume, which clears atPay and calls paySuccessed while the flag is set. The
 * notifier methods other than payFailed(String) read the stored order, so they expect pay to have
 * stored one.
 */
package com.quicksdk.apiadapter.game9917;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.maiy.sdk.MaiySDKManager;
import com.maiy.sdk.domain.OnPayListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

	private OrderInfo orderInfo = null;
	private String orderId = null;
	private String tag = ActivityAdapter.tag;
	/**
	 * True from the moment the pay screen is requested until a channel error, a logout, an
	 * exception or the next onResume clears it.
	 */
	private boolean atPay=false;

	private static class AdapterHolder {
		private static final PayAdapter INSTANCE = new PayAdapter();
	}

	public static PayAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * get the callbackUrl it is must be add the quick callBackUrl pre-in the name
	 *  http://callback.sdk.quicksdk.net/callback/
	 *   example : "http://callback.sdk.quicksdk.net/callback/" + AppConfig.getChannelType() + "/" + AppConfig.getProductCode()
	 */
	public String getCallbackURL() {
		return "http://callback.sdk.quicksdk.net/callback/" + AppConfig.getInstance().getChannelType() + "/"
				+ AppConfig.getInstance().getProductCode();
	}

	/**
	 *@Description: the goods description, prefixed with the count unless it is 1
	 *@return: String
	 */
	public String getGoodsDes() {
		// The ternary yields either an empty string or the count, e.g. count 3 and name "Gem" give
		// "3Gem", while count 1 gives just "Gem".
		return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
	}

	/**
	 *@Description: the order id passed to pay, or the CP order id when that is empty
	 *@return: String
	 */
	public String getOrderId() {
		return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderID() : orderId;

	}


	@Override
	public String getPayParams() {
		return null;
	}

	@Override
	public void charge(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
		
	}

	@Override
	public void pay(final Activity activity, final String sdkOrderId, String channelId, final OrderInfo order, final GameRoleInfo roleInfo) {
		Log.d(tag, "pay");
		if (null == order) {
			Log.e(tag, "pay orderInfo is null error, return");
			// Runs before orderInfo is replaced, so the failure carries the previous order's CP
			// id, or an empty one if there was none.
			payFailed("没有订单信息");
			return;
		}
		this.orderId = sdkOrderId;
		this.orderInfo = order;
		try {
			CheckGameRoleInfo.setGameRoleInfo(roleInfo);
			// Set before showPay is called; any exception below resets it, so a failed launch is
			// not later reported as success on resume.
			this.atPay=true;
			Log.d(tag, "CheckGameRoleInfo.getGameRoleID()===" + CheckGameRoleInfo.getGameRoleID() + "");
			Log.d(tag, "(int) orderInfo.getAmount()===" + (int) orderInfo.getAmount() + "");
			Log.d(tag, "roleInfo.getServerID()===" + roleInfo.getServerID() + "");
			Log.d(tag, "orderInfo.getGoodsName()===" + orderInfo.getGoodsName() + "");
			Log.d(tag, "getGoodsDes()===" + getGoodsDes() + "");
			Log.d(tag, "getOrderId()===" + getOrderId() + "");
			// The amount is cast to int before it becomes a string, so any fractional part is
			// dropped, e.g. 6.5 is sent as "6".
			MaiySDKManager.getInstance(activity).showPay(activity,
					CheckGameRoleInfo.getGameRoleID(), (int)order.getAmount()+"",
					roleInfo.getServerID(), order.getGoodsName(), getGoodsDes(),
					getOrderId(), new OnPayListener() {

						@Override
						public void paySuccess(int resultCode) {
							Log.d(tag, "status" + resultCode);
						}

						@Override
						public void payError(String msg) {
							PayAdapter.this.atPay=false;
							payFailed(msg);
						}

						@Override
						public void payLogout() {
							PayAdapter.this.atPay=false;
							payCanceled();
						}
					});
		} catch (Exception e) {
			this.atPay=false;
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	public boolean isAtPay() {
		return atPay;
	}

	public void setAtPay(boolean atPay) {
		this.atPay = atPay;
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		if (null != QuickSDK.getInstance().getPayNotifier()) {
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}
	public void payFailed(String msg) {
		Log.e(tag, "pay failed: " + msg);
		if (null != QuickSDK.getInstance().getPayNotifier()) {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg, "");
		}
	}


	public void payFailed(Throwable e) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(e);
		if (null != QuickSDK.getInstance().getPayNotifier()) {
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
		}
	}

	/**
	 * Sends orderId exactly as pay received it, which may be empty, whereas getOrderId falls back
	 * to the CP order id.
	 */
	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (null != QuickSDK.getInstance().getPayNotifier()) {
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}
}
