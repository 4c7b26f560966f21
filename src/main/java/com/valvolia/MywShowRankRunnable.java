/*
 * Calls the facade's MYW_showRank once MYW_ShowRank posts it to the UI thread.
 */
package com.valvolia;

class MywShowRankRunnable implements Runnable {
    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_showRank();
    }
}
