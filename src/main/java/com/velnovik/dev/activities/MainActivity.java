/*
 * Gives the dashboard base activity its configuration by filling a new Configuration from static
 * AppConfig getters for license checking, donation products and premium-request products.
 */
package com.velnovik.dev.activities;

import dashboard.AppConfig;
import dashboard.DashboardActivity;

public class MainActivity extends DashboardActivity {

    @Override
    public DashboardActivity.Configuration createConfiguration() {
        // Each setter is called on the result of the previous call, and the result of the last
        // setter is what gets returned.
        return new DashboardActivity.Configuration()
                .setLicenseCheckerEnabled(AppConfig.isLicenseCheckEnabled())
                .setLicenseKey(AppConfig.getLicenseKey())
                .setRandomString(AppConfig.getRandomString())
                .setDonationProductsId(AppConfig.getDonationProductIds())
                .setPremiumRequestProducts(AppConfig.getPremiumRequestProductIds(), AppConfig.getPremiumRequestCounts());
    }
}
