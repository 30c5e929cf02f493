/*
 * Stand-in for Google Play billing's client, which is not on Maven Central and whose service can't
 * be reached here: every purchase answers unpaid, unless a test's own call to setPaid(true) makes
 * it answer paid. Nothing in the app calls setPaid. Only the members that the dashboard calls.
 */
package com.android.billingclient.api;

public final class BillingClient {

    /** Hears how a purchase ended. */
    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    private static boolean paid;

    private BillingClient() {
    }

    /** For tests only: makes the purchases that follow answer paid, or unpaid again. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }

    /** Buys the product and tells the listener whether it was paid. */
    public static void launchBillingFlow(String productId, PurchaseListener listener) {
        // Answers at once with the stored flag, unlike Play Billing, which reports later through
        // PurchasesUpdatedListener.
        listener.onPurchaseFinished(productId, paid);
    }
}
