package standin;

/**
 * Stand-in for the MYW social network: the best score, posts, the shown panels and the nickname
 * that a person signed in with (signIn, called by the host example).
 */
public class Myw {
    private static int best;
    private static String nickName = "";

    public static void signIn(String nick) {
        nickName = nick;
    }

    public static String nickName() {
        return nickName;
    }

    public static void submitScore(int score, String msg) {
        best = Math.max(best, score);
        post(score + " " + msg);
    }

    public static int bestScore() {
        return best;
    }

    public static void post(String msg) {
        Printed.println("MYW: " + nickName + " posts " + msg);
    }

    public static void submitAchievement(int achievement, String bonus, String msg) {
        post("achievement " + achievement + " " + bonus + " " + msg);
    }

    public static void show(String panel) {
        Printed.println("MYW: shows " + panel);
    }
}
