/*
 * Reads and writes rank boards through RankServer and hands results to a listener as maps of
 * strings. Each server entry is a name-score pair whose list index sets its place. getRank slices
 * the list, getMyselfRank searches it, and both deliver their answer before returning.
 */
package com.valvolia.rank;

import standin.RankServer;

import java.util.HashMap;
import java.util.List;

/**
 * Sets and reads boards on the rank server. A level board is the tag with the game mode. Each entry
 * is a map with "rank", "name" and "score".
 */
public class RankUtil {

    public interface IRankResultListener {
        void onResult(HashMap<String, String>... ranks);
    }

    /**
     * Tag rules with mode 3 gives board rules_3.
     */
    public static String levelBoard(String tag, int gameMode) {
        return tag + "_" + gameMode;
    }

    public static void setRank(String board, String name, int score) {
        RankServer.submit(board, name, score);
    }

    // entries from place start (0 is the first), count of them
    @SuppressWarnings("unchecked")
    public static void getRank(String board, int start, int count, boolean weekly, IRankResultListener listener) {
        List<String[]> list = RankServer.ranking(board, weekly);
        // With 3 entries, start 1 and count 1 give end = min(3, 2) = 2, so one entry, at place
        // index 1, which entry reports as rank 2.
        int end = Math.min(list.size(), start + count);
        // A start past the end makes the span negative, and max turns that into an empty array.
        HashMap<String, String>[] ranks = new HashMap[Math.max(0, end - start)];
        for (int i = start; i < end; i++) ranks[i - start] = entry(i, list.get(i));
        listener.onResult(ranks);
    }

    // the player's own entry, or none for a player not on the board
    @SuppressWarnings("unchecked")
    public static void getMyselfRank(String board, String name, boolean weekly, IRankResultListener listener) {
        List<String[]> list = RankServer.ranking(board, weekly);
        for (int i = 0; i < list.size(); i++) {
            // Takes the first entry whose name, the pair's first element, equals name exactly.
            if (list.get(i)[0].equals(name)) {
                listener.onResult(entry(i, list.get(i)));
                return;
            }
        }
        // No arguments means an empty array, which JSONHelper writes as [].
        listener.onResult();
    }

    public static long getWeeklyLeftTime(String board) {
        // Milliseconds until the board's week ends; negative once that time has passed.
        return RankServer.weekEnd(board) - System.currentTimeMillis();
    }

    private static HashMap<String, String> entry(int place, String[] nameScore) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Places are 1-based: list index 0 is rank 1.
        map.put("rank", String.valueOf(place + 1));
        map.put("name", nameScore[0]);
        map.put("score", nameScore[1]);
        return map;
    }
}
