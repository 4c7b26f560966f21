/*
 * Holds a score and its message from MYW_SubmitScore and submits both through the facade's
 * MYW_submitScore when run on the UI thread.
 */
package com.valvolia;

class MywSubmitScoreRunnable implements Runnable {
    private final int score;
    private final String dynamic;

    MywSubmitScoreRunnable(int score, String dynamic) {
        this.score = score;
        this.dynamic = dynamic;
    }


    @Override
    public void run() {
        HualeFacade4Unity.getFacade().MYW_submitScore(score, dynamic);
    }
}
