/*
 * Free-coin provider built on the SponsorPay SDK. load starts the SDK with the app id and token
 * from the param object plus the facade's unique identifier; show opens the offer wall for the
 * configured currency; each onResume asks the currency server for coins earned since the last
 * request and passes that delta to the listener. Runtime exceptions from the SDK are logged and
 * not rethrown.
 */
package com.valvolia.free;

import android.app.Activity;

import com.valvolia.HualeFacade;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.utils.SponsorPayLogger;

import org.json.JSONObject;

public class SponsorpayAd extends AbsFreeCoin {

	private static final String TAG = "SponsorpayAd";

	private static final String KEY_SP_APPID = "sponsorpay_appid";
	private static final String KEY_SP_TOKEN = "sponsorpay_token";
	private static final String KEY_SP_CURRENCY = "sponsorpay_currency";

	@Override
	public void load(Activity activity, JSONObject param) {
		super.load(activity, param);
		// call to startup the Sponsorpay SDK
		try {
			// optString gives an empty string for a missing key, so absent settings reach the SDK
			// as empty values and do not throw here.
			SponsorPay.start(param.optString(KEY_SP_APPID),  
					HualeFacade.Instance().getUniqueIdentifier(),
					param.optString(KEY_SP_TOKEN), activity);
		} catch (RuntimeException e) {
			SponsorPayLogger.d(TAG, e.getLocalizedMessage());
		}

	}

	@Override
	public void show() {
		try {
			// The offer wall is started for result with request code 255.
			context.startActivityForResult(
					SponsorPayPublisher.getIntentForOfferWallActivity(context, true ,
							props.optString(KEY_SP_CURRENCY), null),
					255);
			// Tracked only when launching the offer wall did not throw.
			HualeFacade.Instance().trackEvent(
					"FREE_COIN", "SPONSORPAY_SHOW", 0L);
		} catch (RuntimeException ex) {
			SponsorPayLogger
					.e(TAG,
							"SponsorPay SDK Exception: ",
							ex);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume(IFreeResultListener result) {
		requestGetSponsorPayCoin(result);
	}

	private void requestGetSponsorPayCoin(final IFreeResultListener result) {
		// With a null listener there is nobody to credit, so no request is made.
		if (result != null) {
			try {
				SPCurrencyServerListener requestListener = new SPCurrencyServerListener() {
					// Reports an error notification on the Virtual Currency
					// API request
					@Override
					public void onSPCurrencyServerError(
							CurrencyServerAbstractResponse response) {
						SponsorPayLogger.e(TAG, "GetSponsorPayCoin :"
								+ response.getErrorMessage());
					}

					// Handle a delta of coins response
					@Override
					public void onSPCurrencyDeltaReceived(
							CurrencyServerDeltaOfCoinsResponse response) {
						SponsorPayLogger.e(TAG, "GetSponsorPayCoin:"
								+ response.getErrorMessage());
						// The delta is narrowed to int before it is passed on; the tracking event
						// follows the credit.
						result.onResult((int) response.getDeltaOfCoins());
						
						HualeFacade.Instance().trackEvent(
								"FREE_COIN",
								"SPONSORPAY_GETCOIN_SUCCESS",0L);
					}
				};

				// Perform call to the SponsorPay SDK requesting an update on
				// the
				// virtual currency balance that the user
				// might have earned since the last update request
				SponsorPayPublisher.requestNewCoins(context, requestListener,
						props.optString(KEY_SP_CURRENCY));

			} catch (RuntimeException ex) {
				// Exceptions thrown while setting up or sending the request are logged; errors
				// reported later by the server go to onSPCurrencyServerError instead.
				SponsorPayLogger
						.e(TAG,
								"SponsorPay SDK Exception: ",
								ex);
			}
		}
	}
}
