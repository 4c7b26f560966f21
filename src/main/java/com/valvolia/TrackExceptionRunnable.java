/*
 * Reports an error description and whether it was fatal through the facade's trackException, after
 * TrackException posts it to the UI thread.
 */
package com.valvolia;

class TrackExceptionRunnable implements Runnable {
    private final String description;
    private final boolean fatal;

    TrackExceptionRunnable(String describe, boolean fatal) {
        this.description = describe;
        this.fatal = fatal;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackException(description,fatal);
    }
}
