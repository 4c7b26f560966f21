/*
 * Carries a level-rank query from Unity onto the UI thread. The facade's getHualeLevelRank is
 * called with the stored arguments, and its listener turns the returned rank maps into JSON. That
 * JSON is sent to Unity as "OnGetHualeLevelRank", prefixed by the tag and a pipe.
 */
package com.valvolia;

import com.valvolia.rank.RankUtil;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

import java.util.HashMap;

class GetHualeLevelRankRunnable implements Runnable {
    private final String tag;
    private final int start;
    private final int count;
    private final int level;
    private final boolean weekly;

    GetHualeLevelRankRunnable(final String tag, final int start, final int count, final int level, final boolean weekly) {
        this.tag = tag;
        this.start = start;
        this.count = count;
        this.level = level;
        this.weekly = weekly;
    }

    @Override
    public void run() {
        // level travels in the gameMode position, between count and weekly.
        HualeFacade4Unity.getFacade().getHualeLevelRank(tag, start, count, level, weekly, new RankUtil.IRankResultListener() {
            @Override
            public void onResult(HashMap<String, String>... result) {
                String re = JSONHelper.toJSON(result);
                // A null JSON result is sent as an empty payload, so Unity still receives "tag|"
                // and can match the reply to its request by tag.
                UnityMassager.Send("OnGetHualeLevelRank", tag + "|" + (re==null?"":re));
            }
        });
    }
}
