package dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
    static final String APPS_CATEGORY = "Apps";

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
    private final List<Map<String, Object>> icons = new ArrayList<>();
    private EditText search;
    private ListView list;
    private TextView empty;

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
        search = findViewById(R.id.search);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        list.setEmptyView(empty);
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
        Set<String> appKeys = new HashSet<>();
        for (DashboardApplication.OtherApp app : application.configuration.otherApps) {
            appKeys.add(app.key);
        }
        for (Field field : application.drawableClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                Map<String, Object> icon = row(drawable(field.getName()), title(field.getName()), null);
                icon.put(NAME, field.getName());
                icon.put(CATEGORY, appKeys.contains(field.getName()) ? APPS_CATEGORY : null);
                icons.add(icon);
            }
        }
        showIcons("");
        invalidateOptionsMenu();
    }

    @Override
    public void dontAllow() {
        Toast.makeText(this, R.string.not_licensed, Toast.LENGTH_LONG).show();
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
        search.setVisibility(section == R.id.icons ? View.VISIBLE : View.GONE);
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
            list.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps[position].link))));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Shows the icons whose name holds the text, in any case, less the excluded categories; all for no text. */
    private void showIcons(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        List<String> excluded = Arrays.asList(application.configuration.excludedCategoriesForSearch);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> icon : icons) {
            if (query.isEmpty() || ((String) icon.get(NAME)).toLowerCase(Locale.ROOT).contains(query)
                    && !excluded.contains(icon.get(CATEGORY))) {
                found.add(icon);
            }
        }
        show(R.layout.item, found, getText(R.string.no_icons));
    }

    private void show(int layout, List<Map<String, Object>> rows, CharSequence emptyText) {
        empty.setText(emptyText);
        list.setAdapter(new SimpleAdapter(this, rows, layout, FROM, TO));
    }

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
            return application.drawableClass.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No drawable " + name, e);
        }
    }

    /** The title of an icon: el_corte_ingles gives El Corte Ingles. */
    static String title(String name) {
        StringBuilder title = new StringBuilder();
        for (String word : name.split("_")) {
            title.append(title.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }
}
