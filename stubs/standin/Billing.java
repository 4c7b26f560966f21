package standin;

import com.valvolia.fee.IPaymentResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing service. It answers unpaid; only a test's own call (setPaying, in this
 * package) makes it pay. It remembers the numbers paid for.
 */
public class Billing {
    private static boolean paying;
    private static final Set<Integer> purchased = new HashSet<Integer>();

    static void setPaying(boolean pays) {
        paying = pays;
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isPurchased(int number) {
        return purchased.contains(number);
    }

    public static void pay(int number, String item, int num, String extra, IPaymentResult result) {
        Printed.println("Billing: " + num + " x " + item + " (" + extra + ")");
        if (!paying) {
            result.onFailure(number, item, "unpaid");
            return;
        }
        purchased.add(number);
        result.onSuccess(number, item, num);
    }
}
