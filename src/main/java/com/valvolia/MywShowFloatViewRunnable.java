/*
 * Posted by MYW_ShowFloatView, it calls the facade's MYW_showFloatView on the UI thread with the
 * ranking flag captured at creation.
 */
package com.valvolia;

class MywShowFloatViewRunnable implements Runnable {
    private final boolean isShowRank;

    MywShowFloatViewRunnable(boolean isShowRank) {
        this.isShowRank = isShowRank;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_showFloatView(isShowRank);
    }
}
