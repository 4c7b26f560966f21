/*
 * Bridges native code and the Java side: native code calls these static methods to show or hide
 * ads, open the more-game and free-coin screens, share, read the music setting and start billing,
 * and each one forwards to the HualeFacade singleton. Payment outcomes travel back the other way
 * through the shared result listener, which turns each callback into one of four int codes and
 * hands it with the billing id to the native onPaymentResult.
 */
package com.valvolia;

import com.valvolia.ad.IAd;
import com.valvolia.fee.IPaymentResult;

public class HualeJNI {

	/**
	 * Result codes sent to native code as the ret argument of onPaymentResult.
	 */
	static final int PAYMENT_RESULT_SUCCESS = 0;
	static final int PAYMENT_RESULT_CANCEL = 1;
	static final int PAYMENT_RESULT_FAILURE = 2;
	static final int PAYMENT_RESULT_TIMEOUT = 3;

	/**
	 * One listener shared by every purchase; onStartComplete is ignored and the extra params of
	 * each outcome are dropped, so native code receives only the code and billing id.
	 */
	static IPaymentResult result = new IPaymentResult() {
		@Override
		public void onStartComplete(boolean isSuccess) {
		}

		@Override
		public void onSuccess(int billingid, Object... params) {
			onPaymentResult(PAYMENT_RESULT_SUCCESS, billingid);
		}

		@Override
		public void onCancel(int billingid, Object... params) {
			onPaymentResult(PAYMENT_RESULT_CANCEL, billingid);
		}

		@Override
		public void onFailure(int billingid, Object... params) {
			onPaymentResult(PAYMENT_RESULT_FAILURE, billingid);
		}

		@Override
		public void onTimesOut(int billingid, Object... params) {
			onPaymentResult(PAYMENT_RESULT_TIMEOUT, billingid);
		}
	};

	/**
	 * Implemented in native code; called from the listener above with ret set to a PAYMENT_RESULT
	 * code.
	 */
	public static native void onPaymentResult(int ret, int billingid);

	public static native void onFreeCoin(int value);

	@SuppressWarnings("unused")
	public static void showAd(int mode, int pos) {
		// mode and pos arrive as plain ints and are turned into the enum values by the enums' own
		// valueOf(int).
		HualeFacade.Instance().showAd(IAd.AD_MODE.valueOf(mode),
				IAd.AD_POS.valueOf(pos), null);
	}

	@SuppressWarnings("unused")
	public static void hideAd(int mode) {
		HualeFacade.Instance().hideAd(IAd.AD_MODE.valueOf(mode));
	}

	@SuppressWarnings("unused")
	public static void moreGame() {
		HualeFacade.Instance().showMoreGame();
	}

	@SuppressWarnings("unused")
	public static void freeCoin() {
		HualeFacade.Instance().showFreeCoin();
	}

	@SuppressWarnings("unused")
	public static void closeBanner() {
		HualeFacade.Instance().closeBanner();
	}

	@SuppressWarnings("unused")
	public static boolean isMusicOn() {
		return HualeFacade.Instance().isMusicOn();
	}

	@SuppressWarnings("unused")
	public static void share(String title, String text, boolean capture) {
		HualeFacade.Instance().share(title, text, capture);
	}

    @SuppressWarnings("unused")
    public static void share(boolean capture) {
        HualeFacade.Instance().share( capture);
    }

	@SuppressWarnings("unused")
	public static void doBilling(int iapid) {
		// The listener is registered before the purchase starts, so any result the facade reports
		// for this billing reaches native code.
		HualeFacade.Instance().setPaymentCallback(result);
		HualeFacade.Instance().doBilling(iapid);
	}
}
