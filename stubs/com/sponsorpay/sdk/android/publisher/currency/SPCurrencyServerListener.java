package com.sponsorpay.sdk.android.publisher.currency;

/** Stand-in for the SponsorPay SDK: the currency server's listener. */
public interface SPCurrencyServerListener {
    void onSPCurrencyServerError(CurrencyServerAbstractResponse response);

    void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);
}
