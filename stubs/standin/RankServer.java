package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Huale rank server: the best score per name per board, with the time it was set,
 * all-time and for this week. Weeks start on Monday 00:00, local time.
 */
public class RankServer {
    // board -> name -> {score, time set}
    private static final Map<String, Map<String, long[]>> allTime = new HashMap<String, Map<String, long[]>>();
    private static final Map<String, Map<String, long[]>> thisWeek = new HashMap<String, Map<String, long[]>>();

    public static synchronized void submit(String board, String name, int score) {
        long now = System.currentTimeMillis();
        keepBest(allTime, board, name, score, now, 0);
        keepBest(thisWeek, board, name, score, now, weekStart());
    }

    // a best set before since counts as none
    private static void keepBest(Map<String, Map<String, long[]>> boards, String board, String name, int score, long now, long since) {
        if (!boards.containsKey(board)) boards.put(board, new HashMap<String, long[]>());
        long[] best = boards.get(board).get(name);
        if (best == null || best[1] < since || score > best[0]) boards.get(board).put(name, new long[]{score, now});
    }

    /** The board's {name, score}, best first; equal scores in the order they were set. */
    public static synchronized List<String[]> ranking(String board, boolean weekly) {
        Map<String, long[]> scores = (weekly ? thisWeek : allTime).get(board);
        final List<Map.Entry<String, long[]>> entries = new ArrayList<Map.Entry<String, long[]>>();
        if (scores != null) {
            long weekStart = weekStart();
            for (Map.Entry<String, long[]> e : scores.entrySet())
                if (!weekly || e.getValue()[1] >= weekStart) entries.add(e);
        }
        entries.sort((a, b) -> a.getValue()[0] != b.getValue()[0]
                ? Long.compare(b.getValue()[0], a.getValue()[0]) : Long.compare(a.getValue()[1], b.getValue()[1]));
        List<String[]> list = new ArrayList<String[]>();
        for (Map.Entry<String, long[]> e : entries) list.add(new String[]{e.getKey(), String.valueOf(e.getValue()[0])});
        return list;
    }

    /** The time in milliseconds of the board's next weekly reset. */
    public static long weekEnd(String board) {
        return millis(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
    }

    private static long weekStart() {
        return millis(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
