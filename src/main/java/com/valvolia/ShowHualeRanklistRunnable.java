/*
 * Opens the rank list through the facade's showHualeRanklist once ShowHualeRanklist posts it to
 * the UI thread.
 */
package com.valvolia;

class ShowHualeRanklistRunnable implements Runnable {
    @Override
    public void run() {
        HualeFacade4Unity.getFacade().showHualeRanklist();
    }
}
