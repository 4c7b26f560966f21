/*
 * Writes a rank value for a tag, player name and level through the facade's setHualeLevelRank.
 * SetHualeLevelRank runs it on the UI thread.
 */
package com.valvolia;

class SetHualeLevelRankRunnable implements Runnable {
    private final String tag;
    private final String name;
    private final int value;
    private final int level;

    SetHualeLevelRankRunnable(String tag, String name, int points, int gameMode) {
        this.tag = tag;
        this.name = name;
        this.value = points;
        // The caller's gameMode argument is stored as level.
        this.level = gameMode;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().setHualeLevelRank(tag, name, value, level);
    }
}
