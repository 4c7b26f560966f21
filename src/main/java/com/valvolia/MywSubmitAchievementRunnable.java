/*
 * Carries MYW_SubmitAchievement's arguments to the UI thread and passes them, in the same order,
 * to the facade's MYW_submitAchievement.
 */
package com.valvolia;

class MywSubmitAchievementRunnable implements Runnable {
    private final int achievementId;
    /**
     * Receives the value Unity passes as bonus.
     */
    private final String achievementName;
    private final String dynamic;

    MywSubmitAchievementRunnable(int achievementId, String achievementName, String dynamic) {
        this.achievementId = achievementId;
        this.achievementName = achievementName;
        this.dynamic = dynamic;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_submitAchievement(achievementId, achievementName, dynamic);
    }
}
