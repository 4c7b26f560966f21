package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in helper: what the stand-in services show or do is printed here and kept for the tests.
 */
public class Printed {
    public static final List<String> lines = new ArrayList<String>();

    public static void println(String line) {
        System.out.println(line);
        lines.add(line);
    }
}
