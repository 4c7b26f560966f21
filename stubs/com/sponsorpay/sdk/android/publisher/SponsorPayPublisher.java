package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import java.util.HashMap;

/**
 * Stand-in for the SponsorPay SDK's publisher calls: the offer wall's intent, and the coins earned
 * since the last request (an error before start).
 */
public class SponsorPayPublisher {
    private static double requested;

    public static Intent getIntentForOfferWallActivity(Context context, boolean closeOnRedirect, String currencyName,
                                                       HashMap<String, String> params) {
        // Ignores closeOnRedirect and params, unlike the SDK's intent for its offer-wall activity.
        return new Intent("com.sponsorpay.OFFER_WALL").putExtra("currency", currencyName);
    }

    /**
     * Answers at once from local counts; the SDK asks SponsorPay's currency server.
     */
    public static void requestNewCoins(Context context, SPCurrencyServerListener listener, String currencyName) {
        if (!SponsorPay.isStarted()) {
            listener.onSPCurrencyServerError(new CurrencyServerAbstractResponse("SponsorPay is not started"));
            return;
        }
        double delta = SponsorPay.earned() - requested;
        requested = SponsorPay.earned();
        listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(delta));
    }
}
