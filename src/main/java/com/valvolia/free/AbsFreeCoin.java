/*
 * Base for offer-wall providers. load stores the activity and the config, then the facade forwards
 * show, pause and resume, and resume reports coins through the listener.
 */
package com.valvolia.free;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A free-coin provider (offer wall), created by HualeFacade from the class name that the config's
 * "free" gives.
 */
public abstract class AbsFreeCoin {

    protected Activity context;
    protected JSONObject props;

    public void load(Activity activity, JSONObject param) {
        // Subclasses read their settings from props after this runs.
        context = activity;
        props = param;
    }

    public abstract void show();

    public abstract void onPause();

    public abstract void onResume(IFreeResultListener result);

    // Only providers with events override this.
    public void sendEvent(String eventName) {
    }
}
