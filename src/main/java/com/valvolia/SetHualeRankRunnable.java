/*
 * Submits points for a tag and player name through the facade's setHualeRank. No listener is
 * passed, so nothing is sent back to Unity from here.
 */
package com.valvolia;

class SetHualeRankRunnable implements Runnable {
    private final String tag;
    private final String name;
    private final int value;

    SetHualeRankRunnable(String tag, String name, int points) {
        this.tag = tag;
        this.name = name;
        this.value = points;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().setHualeRank(tag, name, value);
    }
}
