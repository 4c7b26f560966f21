/*
 * Contract for an ad provider: HualeFacade calls load once with the activity and the whole config,
 * then show, hide and close on request. Mode and position arrive as ordinals and map through the
 * int valueOf overloads.
 */
package com.valvolia.ad;

import android.app.Activity;

import org.json.JSONObject;

/**
 * An ad network, created by HualeFacade from the class name that the config's "ad" gives.
 */
public interface IAd {

    enum AD_MODE {
        BANNER, INTERSTITIAL;

        // Unity and the native game pass the ordinal.
        public static AD_MODE valueOf(int mode) {
            // Ordinal lookup, so 1 gives INTERSTITIAL; a value outside 0 to 1 throws
            // ArrayIndexOutOfBoundsException.
            return values()[mode];
        }
    }

    enum AD_POS {
        TOP, CENTER, BOTTOM;

        public static AD_POS valueOf(int pos) {
            // 0 is TOP, 1 CENTER, 2 BOTTOM; any other value throws the same way.
            return values()[pos];
        }
    }

    void load(Activity activity, JSONObject config);

    void showAd(AD_MODE mode, AD_POS pos, IAdListener listener);

    void hideAd(AD_MODE mode);

    void closeBanner();
}
