/*
 * Calls the facade's MYW_showSns once MYW_ShowSns posts it to the UI thread.
 */
package com.valvolia;

class MywShowSnsRunnable implements Runnable {
    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_showSns();
    }
}
