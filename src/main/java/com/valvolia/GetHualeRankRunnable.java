/*
 * Fetches count rank entries starting at start, with the weekly flag, through the facade's
 * getHualeRank. It sends the JSON result to Unity as "OnGetHualeRank".
 */
package com.valvolia;

import com.valvolia.rank.RankUtil;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

import java.util.HashMap;

class GetHualeRankRunnable implements Runnable {
    private final String tag;
    private final int start;
    private final int count;
    private final boolean weekly;

    GetHualeRankRunnable(final String tag, final int start, final int count, final boolean weekly) {
        this.tag = tag;
        this.start = start;
        this.count = count;
        this.weekly = weekly;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().getHualeRank(tag, start, count, weekly, new RankUtil.IRankResultListener() {
            @Override
            public void onResult(HashMap<String, String>... ranks) {
                String re = JSONHelper.toJSON(ranks);
                // The tag heads the payload as "tag|json"; when the JSON is null, Unity receives
                // just "tag|", so the message is sent even without data.
                UnityMassager.Send("OnGetHualeRank", tag + "|" + (re == null ? "" : re));
            }
        });
    }
}
