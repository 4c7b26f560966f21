/*
 * Calls the facade's MYW_showTheyAlsePlay after MYW_ShowTheyAlsePlay posts it to the UI thread.
 */
package com.valvolia;

class MywShowTheyAlsePlayRunnable implements Runnable {
    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_showTheyAlsePlay();
    }
}
