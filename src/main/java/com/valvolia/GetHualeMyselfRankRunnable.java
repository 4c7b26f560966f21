/*
 * Runs the player's own rank lookup through the facade and forwards the JSON result to Unity as
 * "OnGetHualeMyselfRank".
 */
package com.valvolia;

import com.valvolia.rank.RankUtil;
import com.valvolia.utils.JSONHelper;
import com.valvolia.utils.UnityMassager;

import java.util.HashMap;

class GetHualeMyselfRankRunnable implements Runnable {
    private final String tag;
    private final String name;
    private final boolean weekly;

    GetHualeMyselfRankRunnable(final String tag, final String name, boolean weekly) {
        this.tag = tag;
        this.name = name;
        this.weekly = weekly;
    }

    @Override
    public void run() {
        HualeFacade4Unity.getFacade().getHualeMyselfRank(tag, name, weekly, new RankUtil.IRankResultListener() {
            @Override
            public void onResult(HashMap<String, String>... ranks) {
                String re = JSONHelper.toJSON(ranks);
                // Unlike the other rank replies, this one is prefixed by name rather than tag, so
                // Unity must match it by the player name it sent; a null JSON becomes an empty
                // payload after the pipe.
                UnityMassager.Send("OnGetHualeMyselfRank", name + "|" + (re==null?"":re));
            }
        });
    }
}
