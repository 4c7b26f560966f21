/*
 * Posts an analytics event with an explicit category to the facade's four-argument trackEvent. The
 * boxed Long value is forwarded as is, so a null stays null.
 */
package com.valvolia;

class TrackEventCategoryRunnable implements Runnable {
    private final String category;
    private final String action;
    private final String label;
    private final Long value;
    TrackEventCategoryRunnable(String category, String action, String label, Long value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackEvent(category,action, label,value);
    }
}
