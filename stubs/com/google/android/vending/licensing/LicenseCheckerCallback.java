/*
 * Stand-in for the callback of Google Play's licensing service client, which is not on Maven
 * Central: only the members that the dashboard calls.
 */
package com.google.android.vending.licensing;

/** Hears the outcome of {@link LicenseChecker#checkAccess}. */
public interface LicenseCheckerCallback {

    /** The licence is valid. */
    void allow();

    /** The licence is not valid. */
    void dontAllow();
}
