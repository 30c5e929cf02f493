package dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

/**
 * The dashboard: it checks the app's licence first, and only a licensed copy opens its sections.
 */
public abstract class DashboardActivity extends Activity implements LicenseCheckerCallback {

    public static class Configuration {
        boolean licenseCheckerEnabled;
        String licenseKey;
        String randomString;
        String[] donationProductIds = {};
        String[] premiumRequestProductIds = {};
        int[] premiumRequestCounts = {};

        public Configuration setLicenseCheckerEnabled(boolean enabled) {
            licenseCheckerEnabled = enabled;
            return this;
        }

        public Configuration setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }

        public Configuration setRandomString(String randomString) {
            this.randomString = randomString;
            return this;
        }

        public Configuration setDonationProductsId(String[] productIds) {
            donationProductIds = productIds;
            return this;
        }

        /** @param counts how many premium requests each product of {@code productIds} grants */
        public Configuration setPremiumRequestProducts(String[] productIds, int[] counts) {
            premiumRequestProductIds = productIds;
            premiumRequestCounts = counts;
            return this;
        }
    }

    Configuration configuration;
    DashboardApplication application;

    public abstract Configuration createConfiguration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        application = (DashboardApplication) getApplication();
        setTheme(application.configuration.style.theme);
        super.onCreate(savedInstanceState);
        configuration = createConfiguration();
        if (configuration.licenseCheckerEnabled) {
            new LicenseChecker(this, configuration.licenseKey, configuration.randomString).checkAccess(this);
        } else {
            allow();
        }
    }

    /** The licensed path: opens the dashboard. */
    @Override
    public void allow() {
        setContentView(R.layout.dashboard);
    }

    @Override
    public void dontAllow() {
        Toast.makeText(this, R.string.not_licensed, Toast.LENGTH_LONG).show();
        finish();
    }
}
