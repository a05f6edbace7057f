package billing;

import android.app.Activity;

/**
 * Stand-in for the store's billing service, which does not run in this build: a purchase always
 * answers unpaid. Only a test's own call to setPaidForTest makes it answer paid.
 */
public class Billing {
    private static boolean paid;

    /** For tests only: whether purchases answer paid. */
    public static void setPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Asks to buy the product; true only when it was paid. */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }
}
