/*
 * Reports a timed interval, with its name and label, through the facade's trackTiming on the UI
 * thread.
 */
package com.valvolia;

class TrackTimingRunnable implements Runnable {
    private final String category;
    /**
     * Duration in milliseconds, passed through without conversion.
     */
    private final long intervalInMilliseconds;
    private final String name;
    private final String label;

    TrackTimingRunnable(String title, long interval, String actionName, String label) {
        // The title argument is stored and sent as the category.
        this.category = title;
        this.intervalInMilliseconds = interval;
        this.name = actionName;
        this.label = label;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().trackTiming(category,intervalInMilliseconds,name,label);
    }
}
