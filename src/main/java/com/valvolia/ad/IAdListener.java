/*
 * Events an ad provider reports back; the meaning of params is left to each provider.
 */
package com.valvolia.ad;

public interface IAdListener {
    void onAdShow(Object... params);

    void onAdHide(Object... params);

    void onAdFailed(Object... params);

    void onAdClick(Object... params);
}
