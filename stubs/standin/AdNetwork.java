package standin;

import android.app.Activity;

import com.valvolia.ad.IAd;
import com.valvolia.ad.IAdListener;

import java.util.EnumMap;

import org.json.JSONObject;

/**
 * Stand-in for an ad network: shows and hides ads (no pixels) and reports to the listener of the
 * shown ad, when there is one. tap(mode) stands for a person tapping the shown ad.
 */
public class AdNetwork implements IAd {
    private static AdNetwork loaded;
    private final EnumMap<AD_MODE, IAdListener> shown = new EnumMap<AD_MODE, IAdListener>(AD_MODE.class);

    @Override
    public void load(Activity activity, JSONObject config) {
        loaded = this;
    }

    @Override
    public void showAd(AD_MODE mode, AD_POS pos, IAdListener listener) {
        Printed.println("AdNetwork: " + mode + " shown at " + pos);
        shown.put(mode, listener);
        if (listener != null) listener.onAdShow(mode, pos);
    }

    @Override
    public void hideAd(AD_MODE mode) {
        if (!shown.containsKey(mode)) return;
        Printed.println("AdNetwork: " + mode + " hidden");
        IAdListener listener = shown.remove(mode);
        if (listener != null) listener.onAdHide(mode);
    }

    @Override
    public void closeBanner() {
        hideAd(AD_MODE.BANNER);
    }

    public static void tap(int mode) {
        AD_MODE m = AD_MODE.valueOf(mode);
        IAdListener listener = loaded.shown.get(m);
        if (listener != null) listener.onAdClick(m);
    }
}
