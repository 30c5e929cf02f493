/*
 * Stand-in for Google Play's licensing service client, which is not on Maven Central and whose
 * server can't be reached here: it takes the app's licence key and random string and always
 * refuses. Only the members that the dashboard calls.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(Context context, String licenseKey, String randomString) {
    }

    /** Asks the licensing server about this copy of the app: the stand-in's answer is always no. */
    public void checkAccess(LicenseCheckerCallback callback) {
        // Answers at once; the real checker answers only after its server replies.
        callback.dontAllow();
    }
}
