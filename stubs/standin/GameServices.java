package standin;

import com.valvolia.achievement.HualeAchievement;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the game services: sign-in, leaderboards (the best score kept), achievements and
 * cloud slots. Each call is refused while signed out.
 */
public class GameServices {
    private static boolean signedIn;
    private static final Map<String, Long> leaderboards = new TreeMap<String, Long>();
    private static final Map<String, HualeAchievement> achievements = new LinkedHashMap<String, HualeAchievement>();
    private static final Map<Integer, String> slots = new HashMap<Integer, String>();

    public static boolean isSignedIn() {
        return signedIn;
    }

    public static void signIn() {
        signedIn = true;
    }

    public static void signOut() {
        signedIn = false;
    }

    private static boolean refused(String call) {
        if (!signedIn) Printed.println("GameServices: " + call + " refused, signed out");
        return !signedIn;
    }

    public static void submitScore(String category, long score) {
        if (refused("submitScore")) return;
        Long best = leaderboards.get(category);
        if (best == null || score > best) leaderboards.put(category, score);
    }

    // one board, or all of them for null
    public static void showLeaderboard(String category) {
        if (refused("showLeaderboard")) return;
        for (Map.Entry<String, Long> board : leaderboards.entrySet())
            if (category == null || category.equals(board.getKey()))
                Printed.println("GameServices: leaderboard " + board.getKey() + ": " + board.getValue());
    }

    private static HualeAchievement achievement(String id) {
        if (!achievements.containsKey(id)) achievements.put(id, new HualeAchievement(id));
        return achievements.get(id);
    }

    public static void unlock(String id) {
        if (!refused("unlock")) achievement(id).state = HualeAchievement.UNLOCKED;
    }

    public static void reveal(String id) {
        if (refused("reveal")) return;
        HualeAchievement a = achievement(id);
        if (a.state.equals(HualeAchievement.HIDDEN)) a.state = HualeAchievement.REVEALED;
    }

    public static void increment(String id, int steps) {
        if (refused("increment")) return;
        reveal(id);
        achievement(id).steps += steps;
    }

    public static HualeAchievement[] achievements() {
        if (refused("achievements")) return null;
        return achievements.values().toArray(new HualeAchievement[0]);
    }

    public static void showAchievements() {
        if (refused("showAchievements")) return;
        for (HualeAchievement a : achievements.values())
            Printed.println("GameServices: achievement " + a.id + " " + a.state + " " + a.steps);
    }

    public static void save(int slot, String json) {
        if (!refused("save")) slots.put(slot, json);
    }

    public static String load(int slot) {
        return refused("load") ? null : slots.get(slot);
    }
}
