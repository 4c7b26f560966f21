package standin;

import java.util.Map;

/**
 * Stand-in for the analytics service: a session that starts and stops, and hits, printed.
 */
public class Analytics {
    public static void startSession() {
        Printed.println("Analytics: session start");
    }

    public static void stopSession() {
        Printed.println("Analytics: session stop");
    }

    public static void send(Map<String, Object> hit) {
        Printed.println("Analytics: hit " + hit);
    }
}
