/*
 * Forwards MYW_SubmitDynamic's message text to the facade's MYW_submitDynamic on the UI thread.
 */
package com.valvolia;

class MywSubmitDynamicRunnable implements Runnable {
    private final String dynamic;

    MywSubmitDynamicRunnable(String dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_submitDynamic(dynamic);
    }
}
