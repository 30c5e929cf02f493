/*
 * Runs the icon pack's dashboard screen. onCreate applies the application's theme and builds the
 * subclass's Configuration, then either starts a licence check or goes straight to allow().
 * allow() inflates the views, turns every static int field of the application's drawable class
 * into an icon row and shows those rows. The options menu is offered only after allow() has run,
 * and it switches the one ListView between icons, other apps, launcher apps to request, premium
 * request products and donations. The request section keeps the launcher apps it queried so that
 * sendRequest can map ticked positions back to them, and premium purchases and requests share a
 * count kept in the "dashboard" preferences.
 */
package dashboard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The dashboard: it checks the app's licence first, and only a licensed copy opens its sections.
 */
public abstract class DashboardActivity extends Activity implements LicenseCheckerCallback {

    /**
     * Chained setters fill the activity's own settings. The three product arrays start empty, so a
     * section whose products are never set lists no rows.
     */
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

    /** The category of the icons that the other apps' keys name. */
    private static final String APPS_CATEGORY = "Apps";

    /** Where the premium requests bought and not yet used are kept. */
    static final String PREMIUM_REQUESTS = "premium_requests";

    // the keys of a row: SimpleAdapter binds IMAGE, TITLE and SUBTITLE to the views of TO
    private static final String NAME = "name";
    private static final String CATEGORY = "category";
    private static final String IMAGE = "image";
    private static final String TITLE = "title";
    private static final String SUBTITLE = "subtitle";
    private static final String[] FROM = {IMAGE, TITLE, SUBTITLE};
    private static final int[] TO = {android.R.id.icon, android.R.id.text1, android.R.id.text2};

    Configuration configuration;
    DashboardApplication application;
    /**
     * Every icon row, built once in allow(). showIcons only filters this list and never changes
     * it.
     */
    private final List<Map<String, Object>> icons = new ArrayList<>();
    private EditText search;
    private ListView list;
    private TextView empty;
    private Button send;
    /**
     * The launcher apps as last queried by the Request section, in the same order as its rows;
     * null until that section has been opened.
     */
    private List<ResolveInfo> launcherApps;

    public abstract Configuration createConfiguration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        application = (DashboardApplication) getApplication();
        // The theme goes in before super.onCreate and before any layout is inflated, so the views
        // take its attributes.
        setTheme(application.configuration.style.theme);
        super.onCreate(savedInstanceState);
        configuration = createConfiguration();
        // With the check on, nothing is shown until the LicenseChecker answers through allow() or
        // dontAllow().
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
        search = findViewById(R.id.search);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        send = findViewById(R.id.send);
        list.setEmptyView(empty);
        send.setOnClickListener(view -> sendRequest());
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                showIcons(text.toString());
            }
        });
        // The other apps' keys, so that their drawables can be filed under the Apps category,
        // which search can leave out.
        Set<String> appKeys = new HashSet<>();
        for (DashboardApplication.OtherApp app : application.configuration.otherApps) {
            appKeys.add(app.key);
        }
        // Every public static int field of the drawable class becomes a row, with its name kept
        // under NAME for search and its id read back through drawable(). For example, field
        // el_corte_ingles gives the title El Corte Ingles and no subtitle.
        for (Field field : application.drawableClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                Map<String, Object> icon = row(drawable(field.getName()), title(field.getName()), null);
                icon.put(NAME, field.getName());
                icon.put(CATEGORY, appKeys.contains(field.getName()) ? APPS_CATEGORY : null);
                icons.add(icon);
            }
        }
        // Empty text shows every icon, the excluded categories included.
        showIcons("");
        // onCreateOptionsMenu declined while list was null, so the menu is rebuilt now that the
        // dashboard exists.
        invalidateOptionsMenu();
    }

    @Override
    public void dontAllow() {
        toast(getText(R.string.not_licensed));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (list == null) {
            return false; // not licensed: the dashboard offers nothing
        }
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int section = item.getItemId();
        // One ListView serves every section. The search box shows only for icons, the send button
        // only for requests, and only the request section lets rows be ticked.
        search.setVisibility(section == R.id.icons ? View.VISIBLE : View.GONE);
        send.setVisibility(section == R.id.request ? View.VISIBLE : View.GONE);
        list.setChoiceMode(section == R.id.request ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        // Clears the previous section's click action, so a click in the icons or request list
        // never buys a product or opens a link left over from an earlier section.
        list.setOnItemClickListener(null);
        if (section == R.id.icons) {
            showIcons(search.getText().toString());
        } else if (section == R.id.apps) {
            DashboardApplication.OtherApp[] apps = application.configuration.otherApps;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (DashboardApplication.OtherApp app : apps) {
                rows.add(row(drawable(app.key), app.name, app.tagline));
            }
            show(R.layout.item, rows, null);
            // Positions match the order of otherApps, because the rows were added in that order.
            list.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps[position].link))));
        } else if (section == R.id.request) {
            // Kept in the field so sendRequest can turn ticked positions back into apps. Reopening
            // the section queries again and picks up apps installed since.
            launcherApps = getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ResolveInfo app : launcherApps) {
                rows.add(row(0, app.loadLabel(getPackageManager()).toString(), null));
            }
            show(android.R.layout.simple_list_item_multiple_choice, rows, null);
        } else if (section == R.id.premium) {
            List<Map<String, Object>> rows = new ArrayList<>();
            // The counts array is read at the same index as the product ids, so it must be at
            // least as long.
            for (int i = 0; i < configuration.premiumRequestProductIds.length; i++) {
                rows.add(row(0, configuration.premiumRequestProductIds[i],
                        getString(R.string.premium_count, configuration.premiumRequestCounts[i])));
            }
            show(R.layout.item, rows, null);
            list.setOnItemClickListener((parent, view, position, id) ->
                    buy(configuration.premiumRequestProductIds[position], () -> {
                        // Adds to what is left rather than replacing it: a product granting 5 on
                        // top of 2 unused requests gives 7.
                        int granted = preferences().getInt(PREMIUM_REQUESTS, 0) + configuration.premiumRequestCounts[position];
                        preferences().edit().putInt(PREMIUM_REQUESTS, granted).apply();
                        toast(getString(R.string.premium_granted, granted));
                    }));
        } else if (section == R.id.donate) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String product : configuration.donationProductIds) {
                rows.add(row(0, product, null));
            }
            show(R.layout.item, rows, null);
            list.setOnItemClickListener((parent, view, position, id) ->
                    buy(configuration.donationProductIds[position], () -> toast(getText(R.string.thanks))));
        } else {
            // Items not handled here go to the framework's default, which returns false for them.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Shows the icons whose name holds the text, in any case, less the excluded categories; all for no text. */
    private void showIcons(String text) {
        // Lower-casing both sides in Locale.ROOT makes the match ignore case, so PiXlY finds
        // pixly_3d.
        String query = text.toLowerCase(Locale.ROOT);
        List<String> excluded = Arrays.asList(application.configuration.excludedCategoriesForSearch);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> icon : icons) {
            // && binds tighter than ||, so the category exclusion applies only to a non-empty
            // query; the empty query passes every icon.
            if (query.isEmpty() || ((String) icon.get(NAME)).toLowerCase(Locale.ROOT).contains(query)
                    && !excluded.contains(icon.get(CATEGORY))) {
                found.add(icon);
            }
        }
        // The no-icons text shows through the list's empty view only when nothing matched.
        show(R.layout.item, found, getText(R.string.no_icons));
    }

    /**
     * Hands the ticked launcher apps on with ACTION_SEND: their labels and components, then the
     * app filter, app map and theme resources for them that the app's Configuration switches on.
     */
    private void sendRequest() {
        // Holds the tick of each row position; a position never ticked reads false.
        SparseBooleanArray ticked = list.getCheckedItemPositions();
        List<ResolveInfo> apps = new ArrayList<>();
        for (int i = 0; i < launcherApps.size(); i++) {
            if (ticked.get(i)) {
                apps.add(launcherApps.get(i));
            }
        }
        // With nothing ticked the user only gets a toast and no intent is started.
        if (apps.isEmpty()) {
            toast(getText(R.string.select_app));
            return;
        }
        // while bought premium requests remain, a request is a premium one and uses them up
        int premium = preferences().getInt(PREMIUM_REQUESTS, 0);
        // While premium requests remain, a request larger than the remaining count is refused
        // whole. With 5 left, ticking 6 gives the limit toast and sends nothing, while ticking 2
        // sends and leaves 3. With none left the request goes out as an ordinary one with no
        // limit.
        if (premium > 0 && apps.size() > premium) {
            toast(getString(R.string.premium_limit, premium));
            return;
        }
        StringBuilder text = new StringBuilder();
        // Each file's heading and opening tag go in now; its closing tag is added only if its
        // switch is on.
        StringBuilder appFilter = new StringBuilder("appfilter.xml\n<resources>\n");
        StringBuilder appMap = new StringBuilder("appmap.xml\n<appmap>\n");
        StringBuilder themeResources = new StringBuilder("theme_resources.xml\n<Theme version=\"1\">\n");
        for (ResolveInfo app : apps) {
            String label = app.loadLabel(getPackageManager()).toString();
            String component = app.activityInfo.packageName + "/" + app.activityInfo.name;
            // Builds the drawable name. NFD splits accented letters so their marks can be dropped,
            // each run of other characters becomes one underscore, and underscores at either edge
            // go. Maps+ Go gives maps_go, and Café (Beta) gives cafe_beta.
            String name = Normalizer.normalize(label, Normalizer.Form.NFD).toLowerCase(Locale.ROOT)
                    .replaceAll("\\p{M}", "").replaceAll("[^a-z0-9]+", "_").replaceAll("^_|_$", "");
            // All three files name the app by the same drawable name.
            text.append(label).append('\n').append(component).append("\n\n");
            appFilter.append("    <item component=\"ComponentInfo{").append(component)
                    .append("}\" drawable=\"").append(name).append("\" />\n");
            appMap.append("    <item class=\"").append(app.activityInfo.name)
                    .append("\" name=\"").append(name).append("\" />\n");
            themeResources.append("    <AppIcon name=\"").append(component)
                    .append("\" image=\"").append(name).append("\" />\n");
        }
        DashboardApplication.Configuration config = application.configuration;
        // The switches are read on every send, so a switch changed at runtime takes effect on the
        // next request.
        if (config.generateAppFilter) {
            text.append(appFilter).append("</resources>\n\n");
        }
        if (config.generateAppMap) {
            text.append(appMap).append("</appmap>\n\n");
        }
        if (config.generateThemeResources) {
            text.append(themeResources).append("</Theme>\n\n");
        }
        CharSequence appName = getApplicationInfo().loadLabel(getPackageManager());
        // The subject names this app's own label and uses the premium wording while bought
        // requests remain.
        Intent request = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getString(premium > 0 ? R.string.premium_request_subject : R.string.request_subject, appName))
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(request, getString(R.string.send)));
        // The count is spent as soon as the chooser is started, whatever the user then picks.
        if (premium > 0) {
            preferences().edit().putInt(PREMIUM_REQUESTS, premium - apps.size()).apply();
        }
    }

    /** Buys the product through Play billing; only a paid purchase runs {@code onPaid}. */
    private void buy(String productId, Runnable onPaid) {
        // Every purchase answer comes back through this callback; an unpaid one only shows the
        // not_purchased toast.
        BillingClient.launchBillingFlow(productId, (product, paid) -> {
            if (paid) {
                onPaid.run();
            } else {
                toast(getText(R.string.not_purchased));
            }
        });
    }

    /**
     * A private preferences file shared by the premium grant and sendRequest, so bought requests
     * persist across launches.
     */
    private SharedPreferences preferences() {
        return getSharedPreferences("dashboard", MODE_PRIVATE);
    }

    private void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces the adapter, so a section's rows start unticked and the empty text set
     * here belongs to that section alone; null leaves the empty view blank.
     */
    private void show(int layout, List<Map<String, Object>> rows, CharSequence emptyText) {
        empty.setText(emptyText);
        list.setAdapter(new SimpleAdapter(this, rows, layout, FROM, TO));
    }

    /**
     * Rows without a picture pass 0 as their image.
     */
    private static Map<String, Object> row(int image, String title, String subtitle) {
        Map<String, Object> row = new HashMap<>();
        row.put(IMAGE, image);
        row.put(TITLE, title);
        row.put(SUBTITLE, subtitle);
        return row;
    }

    /** The id of the drawable that the app's drawable class names so. */
    private int drawable(String name) {
        try {
            // Static fields are read with a null receiver. A name with no such field ends in an
            // IllegalArgumentException, so every other app's key must name a drawable.
            return application.drawableClass.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No drawable " + name, e);
        }
    }

    /** The title of an icon: el_corte_ingles gives El Corte Ingles. */
    private static String title(String name) {
        StringBuilder title = new StringBuilder();
        // Each underscore-separated word gets its first letter upper-cased, and the words are
        // joined by single spaces.
        for (String word : name.split("_")) {
            title.append(title.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }
}
