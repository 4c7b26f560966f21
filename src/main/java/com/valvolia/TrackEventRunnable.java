/*
 * Forwards an action, label and value to the facade's three-argument trackEvent on the UI thread;
 * it is the category-less counterpart of TrackEventCategoryRunnable.
 */
package com.valvolia;

class TrackEventRunnable implements Runnable {
    private final String action;
    private final String label;
    private final Long value;

    TrackEventRunnable(String action, String label, Long value) {
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackEvent(action, label,value);
    }
}
