/*
 * Free-coin provider built on Tapjoy. The shared tp field is refreshed from Tapjoy's singleton by
 * getTapjoy on every use; while no instance exists, getTapjoy asks Tapjoy to connect using the app
 * id and secret from props and returns null, so callers skip their work until the connection is
 * up. onResume reads the point balance, spends all of it and credits the spent amount to the
 * listener, and it resumes display-ad refresh, which onPause turns off. The TJEventCallback
 * methods log event progress, and sendEvent sends named events with this object as callback.
 */
package com.valvolia.free;

import android.app.Activity;
import android.util.Log;

import com.valvolia.HualeFacade;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

import org.json.JSONObject;

public class TapjoyAd extends AbsFreeCoin  implements TJEventCallback{

	private static final String TAG = "TapjoyAd";

	private static final String KEY_TJ_APPID = "tapjoy_appid";
	private static final String KEY_TJ_SECRETKEY = "tapjoy_secretkey";
	private static final String KEY_TJ_CURRENCY = "tapjoy_currency";

	// Declare the Tapjoy Connect object
	private TapjoyConnect tp;
	//---- Tapjoy Flags ---
	private Hashtable<String, String> flags = new Hashtable<String, String>();
	//---- Tapjoy Flags END ---

	@Override
	public void load(Activity activity, JSONObject param) {
		super.load(activity, param);
		// Must be set before getTapjoy, because the flags are passed into the connect request.
		flags.put("enable_logging", "true");
		// Init the Tapjoy
		tp = getTapjoy();
	}

	private TapjoyConnect getTapjoy() {
		tp = TapjoyConnect.getTapjoyConnectInstance();
		// Every call made while the instance is still null issues another connect request, for
		// example an onResume followed quickly by show asks twice.
		if (tp == null) {
			TapjoyConnect.requestTapjoyConnect(context,
					props.optString(KEY_TJ_APPID), props
							.optString(KEY_TJ_SECRETKEY), flags,
					new TapjoyConnectNotifier() {
						@Override
						public void connectSuccess() {
							onConnectSuccess();
						}

						@Override
						public void connectFail() {
							onConnectFail();
						}
					});
		}
		// Null right after a connect request has been issued; callers treat that as not ready.
		return tp;
	}

	public void onConnectSuccess() {
		// Re-read from the singleton, since tp may still hold the null returned while connecting.
		tp = getTapjoy();
		if (tp != null) {
			// These notifiers only log; coins are credited through getTapjoyGold and
			// spendVirtualCurrency, not here.
			tp.setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
				public void earnedTapPoints(int amount) {
					TapjoyLog.i(TAG, "viewWillOpen");
				}
			});
			tp.setTapjoyViewNotifier(new TapjoyViewNotifier() {

				@Override
				public void viewWillOpen(int viewType) {
					TapjoyLog.i(TAG, "viewWillOpen");
				}

				@Override
				public void viewWillClose(int viewType) {
					TapjoyLog.i(TAG, "viewWillClose");
				}

				@Override
				public void viewDidOpen(int viewType) {
					// Handle Tapjoy view opened
					TapjoyLog.i(TAG, "viewDidOpen");
				}

				@Override
				public void viewDidClose(int viewType) {
					// Handle Tapjoy view closed
					TapjoyLog.i(TAG, "viewDidClose");
				}
			});
		}
	}

	public void onConnectFail() {
		Log.e(TAG, "Tapjoy connect call failed.");
	}

	/**
	 * Does nothing until Tapjoy is connected or when result is null; failures are only logged, and
	 * points whose spend fails are not credited, so a later query reports them again.
	 */
	public void getTapjoyGold(final IFreeResultListener result) {
		tp = getTapjoy();
		if (tp != null && result != null) {
			tp.getTapPoints(new TapjoyNotifier() {
				public void getUpdatePointsFailed(String error) {
					TapjoyLog.i(TAG, "getUpdatePointsFailed : " + error);
				}

				public void getUpdatePoints(String currencyName, int pointTotal) {
					// A zero balance has nothing to spend, so no spend request is sent and result
					// is not called.
					if (pointTotal > 0) {
						TapjoyLog.i(TAG, currencyName + " : " + pointTotal);
						// The points are spent first so the server balance drops back, and only
						// a spend that succeeds gives them to result; the next query does not
						// report them again. For example, 50 is spent, then 50 is given to result.
						spendVirtualCurrency(pointTotal, result);
					}
				}
			});

		}
	}

	/**
	 * result is called without a null check; getTapjoyGold only comes here after checking it. If
	 * tp is null the spend is skipped and nothing is credited.
	 */
	public void spendVirtualCurrency(final int amount, final IFreeResultListener result) {
		tp = getTapjoy();
		if (tp != null) {
			tp.spendTapPoints(amount, new TapjoySpendPointsNotifier() {
				public void getSpendPointsResponseFailed(String error) {
					TapjoyLog.i(TAG, "spendTapPoints error : " + error);

				}

				public void getSpendPointsResponse(String currencyName,
						int pointTotal) {
					// pointTotal from the response is only logged; the credited value is amount,
					// the number that was asked to be spent.
					TapjoyLog.i(TAG, "spendTapPoints : " + pointTotal);
					HualeFacade.Instance().trackEvent(
							"FREE_COIN",
							"TAPJOY_GETCOIN_SUCCESS",0L);
					result.onResult(amount);
				}
			});
		}
	}

	@Override
	public void show() {
		// Does nothing while not connected, though the call may start a connect request.
		tp = getTapjoy();
		if (tp != null) {
			tp.showOffers();
			HualeFacade.Instance().trackEvent(
					"FREE_COIN", "TAPJOY_SHOW",0L);
		}
	}

	@Override
	public void onResume(IFreeResultListener result) {
		tp = getTapjoy();
		if (tp != null) {
			// Called before appResume; getTapjoyGold looks up the instance again and skips the
			// query when result is null.
			getTapjoyGold(result);
			tp.enableDisplayAdAutoRefresh(true);
			tp.appResume();
		}
	}

	@Override
	public void onPause() {
		tp = getTapjoy();
		if (tp != null) {
			// Undoes what onResume enables: ad refresh stops and Tapjoy is told the app is paused.
			tp.enableDisplayAdAutoRefresh(false);
			tp.appPause();
		}
	}

	@Override
	public void contentDidDisappear(TJEvent event) {
		Log.w(TAG, "Content did disappear \n" + "eventName: "
				+ event.getName());
	}

	@Override
	public void contentDidShow(TJEvent event) {
		Log.w(TAG, "Content did show \n" + "eventName: "
				+ event.getName());
	}

	@Override
	public void didRequestAction(TJEvent event, TJEventRequest request) {
		Log.w(TAG, "Should intiate action of type " + request.type
				+ " with identifier " + request.identifier + " "
				+ request.quantity);
		// Always report the requested action back to Tapjoy as completed
		if (request.callback != null) {
			// A request without a callback is only logged.
			request.callback.completed();
		}
	}

	@Override
	public void sendEventCompleted(TJEvent event, boolean contentAvailable) {
		Log.w(TAG, "Send event completed \n" + "eventName: "
				+ event.getName() + "\n" + "contentAvailable: "
				+ contentAvailable);
	}

	@Override
	public void sendEventFail(TJEvent event, TJError error) {
		Log.e(TAG, "Send event failed [eventId: " + event.getName()
				+ "] error: "
				+ error.code + ": " + error.message);
	}

	@Override
	public void sendEvent(String eventName) {
		Log.w(TAG, "Sending event : \n" + "eventName: " + eventName);
		// Passing this as the callback routes the event's outcome to sendEventCompleted or
		// sendEventFail and its content to the other callbacks here.
		TJEvent event = new TJEvent(context, eventName, this);
		event.send();
	}

}
