/*
 * Holds the dashboard's shared settings for the whole process. onCreate asks the subclass once for
 * its Configuration and drawable class, and DashboardActivity later reads both through
 * getApplication(). The Configuration's switches decide which resource files a request carries,
 * and its style gives the activity's theme. Its other apps fill the Apps section and its category
 * list drives search exclusion, while the drawable class is scanned by reflection for icons.
 */
package dashboard;

import android.app.Application;

/**
 * The dashboard's application: it builds the app's Configuration once and keeps it, with the
 * app's drawable class, for the dashboard's activity.
 */
public abstract class DashboardApplication extends Application {

    Configuration configuration;
    /**
     * A raw Class, read only through reflection for its public static int fields.
     */
    Class drawableClass;

    /** The class whose public static int fields are the app's icons. */
    public abstract Class getDrawableClass();

    public abstract Configuration createConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();
        // Both are set before any activity's onCreate runs, so the dashboard can rely on them.
        configuration = createConfiguration();
        drawableClass = getDrawableClass();
    }

    /** The looks the dashboard can wear, each naming its theme. */
    public enum Style {
        STYLE_4(R.style.Dashboard_Style4);

        final int theme;

        Style(int theme) {
            this.theme = theme;
        }
    }

    /** Another app of the same maker, shown in the dashboard's Apps section. */
    public static class OtherApp {
        final String key;
        final String name;
        final String tagline;
        final String link;

        /** @param key the name of the app's drawable, which also files it in the "Apps" category */
        public OtherApp(String key, String name, String tagline, String link) {
            this.key = key;
            this.name = name;
            this.tagline = tagline;
            this.link = link;
        }
    }

    public static class Configuration {
        boolean generateAppFilter;
        boolean generateAppMap;
        boolean generateThemeResources;
        /**
         * Has no default, and DashboardActivity reads style.theme when it is created, so this must
         * be set.
         */
        Style style;
        /**
         * Empty by default, so an app that sets nothing gets an empty Apps section and no search
         * exclusion.
         */
        OtherApp[] otherApps = {};
        String[] excludedCategoriesForSearch = {};

        public void setGenerateAppFilter(boolean generate) {
            generateAppFilter = generate;
        }

        public void setGenerateAppMap(boolean generate) {
            generateAppMap = generate;
        }

        public void setGenerateThemeResources(boolean generate) {
            generateThemeResources = generate;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        public void setOtherApps(OtherApp[] otherApps) {
            this.otherApps = otherApps;
        }

        public void setExcludedCategoriesForSearch(String[] categories) {
            excludedCategoriesForSearch = categories;
        }
    }
}
