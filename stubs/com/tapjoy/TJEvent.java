package com.tapjoy;

import android.content.Context;

/** Stand-in for the Tapjoy SDK: an event, sent once connected, that reports to its callback. */
public class TJEvent {
    private final String name;
    private final TJEventCallback callback;

    public TJEvent(Context context, String name, TJEventCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    /**
     * Always reports no content; Tapjoy's event asks its server first.
     */
    public void send() {
        if (TapjoyConnect.getTapjoyConnectInstance() == null) {
            callback.sendEventFail(this, new TJError(1, "not connected"));
            return;
        }
        TapjoyLog.i("Tapjoy", "event " + name + " sent");
        callback.sendEventCompleted(this, false);
    }
}
