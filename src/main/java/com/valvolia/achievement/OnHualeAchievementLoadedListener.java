/*
 * Callback that receives the achievement list read by HualeFacade.loadAchievements.
 */
package com.valvolia.achievement;

public interface OnHualeAchievementLoadedListener {
    void onAchievementsLoaded(HualeAchievement[] achievements);
}
