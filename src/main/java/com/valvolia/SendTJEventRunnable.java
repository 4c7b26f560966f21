/*
 * Sends the named event through the facade's sendTJEvent after SendTJEvent posts it to the UI
 * thread.
 */
package com.valvolia;

class SendTJEventRunnable implements Runnable {
    private final String eventName;

    SendTJEventRunnable(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().sendTJEvent(eventName);
    }
}
