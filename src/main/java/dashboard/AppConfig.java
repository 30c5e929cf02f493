/*
 * Fixed values for the dashboard's Configuration: the licence check is on, and the ids of the
 * donation and premium request products are given along with the number of requests each premium
 * product grants.
 */
package dashboard;

/**
 * The values that the app's MainActivity hands to the dashboard: the licence check, and the
 * products sold for donations and premium icon requests.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean isLicenseCheckEnabled() {
        return true;
    }

    /** The Play Console's licence key goes here; this placeholder is no key. */
    public static String getLicenseKey() {
        return "YOUR_LICENSE_KEY";
    }

    public static String getRandomString() {
        return "q7Xr2mVw9KdL4tZb";
    }

    public static String[] getDonationProductIds() {
        return new String[]{"donation_small", "donation_medium", "donation_large"};
    }

    public static String[] getPremiumRequestProductIds() {
        return new String[]{"premium_request_5", "premium_request_10", "premium_request_20"};
    }

    /** How many premium requests each product of {@link #getPremiumRequestProductIds()} grants. */
    public static int[] getPremiumRequestCounts() {
        // Keep the same length and order as the premium product ids, because the premium section
        // reads both arrays at the same index.
        return new int[]{5, 10, 20};
    }
}
