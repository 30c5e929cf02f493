/*
 * Sets up the application for a dashboard app. It gives its base class the generated drawable
 * resource class and builds a Configuration that says which resources to generate, which style to
 * use, which other apps to list and which search category to leave out. createConfiguration
 * creates one fresh Configuration, applies every setter to that single object in turn and then
 * returns it, so the object is only complete once the method has finished. The class keeps no
 * fields, so nothing is carried over from one call to the next.
 */
package com.velnovik.dev.applications;

import com.velnovik.dev.R;

import dashboard.DashboardApplication;

/**
 * Subclasses DashboardApplication and overrides only getDrawableClass and createConfiguration; all
 * other behavior, including when these two are invoked, is inherited unchanged.
 */
public class VelnoVik extends DashboardApplication {
    /**
     * Returns a Class object rather than a resource id. R.drawable is the class generated for this
     * app's package, and its static int fields hold one id per drawable, so a caller holding the
     * Class can look up an id by field name through reflection. The return type is the raw Class,
     * which accepts R.drawable.class without a type argument.
     */
    @Override
    public Class getDrawableClass() {
        // R is imported from com.velnovik.dev, so these are the drawables of this app's own
        // package and not those of a library's R class.
        return R.drawable.class;
    }

    /**
     * Builds the whole application Configuration from scratch on every call; nothing is cached, so
     * two calls give two distinct objects with the same settings.
     */
    @Override
    public DashboardApplication.Configuration createConfiguration() {
        // Marked final only so the local reference cannot be reassigned; the object itself stays
        // mutable, and every later line changes it through its setters.
        final DashboardApplication.Configuration config = new DashboardApplication.Configuration();
        // Each of the three generation flags is set to true explicitly instead of relying on
        // whatever value the Configuration constructor leaves it at, so removing one of these
        // lines returns that flag to the constructor's default.
        config.setGenerateAppFilter(true);
        // Like the line above, this only stores a flag on config; nothing is generated inside this
        // method.
        config.setGenerateAppMap(true);
        // The third flag; like the other two it is a plain setter call used as a statement, so any
        // value it returns is discarded.
        config.setGenerateThemeResources(true);
        // Selects STYLE_4 from the nested Style type; the choice is fixed in code, since nothing
        // in this method reads user or runtime input to pick it.
        config.setStyle(DashboardApplication.Style.STYLE_4);
        //Load apps
        final DashboardApplication.OtherApp[] apps = new DashboardApplication.OtherApp[]{
                new DashboardApplication.OtherApp("glossy_app", "GLOSSY", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.glossy"),
                new DashboardApplication.OtherApp("glossy_3d_app", "GLOSSY 3D", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.glossy_3d"),
                new DashboardApplication.OtherApp("glossy_dark_app", "GLOSSY DARK", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.glossy_dark"),
                new DashboardApplication.OtherApp("glossy_dark_3d_app", "GLOSSY DARK 3D", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.glossy_dark_3d"),
                new DashboardApplication.OtherApp("artistic_app", "ARTISTIC", "Artistic - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.artistic"),
                new DashboardApplication.OtherApp("artistic_3d_app", "ARTISTIC 3D", "Artistic 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.artistic_3d"),
                new DashboardApplication.OtherApp("crios_app", "CRiOS X", "CRiOS X - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios"),
                new DashboardApplication.OtherApp("crios_carbon_app", "CRiOS HD", "CRiOS HD - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios_carbon"),
                new DashboardApplication.OtherApp("crios_3d_app", "CRiOS 3D", "CRiOS 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios_3d"),
                new DashboardApplication.OtherApp("crios_circle_app", "CRiOS Circle", "CRiOS Circle - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios_circle"),
                new DashboardApplication.OtherApp("crios_circle_3d_app", "CRiOS Circle 3D", "CRiOS Circle 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios_circle_3d"),
                new DashboardApplication.OtherApp("crios_fluo_app", "CRiOS Fluo", "CRiOS Fluo - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crios_fluo"),
                new DashboardApplication.OtherApp("color_os_app", "Color OS", "Color OS - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.color_os"),
                new DashboardApplication.OtherApp("color_os_3d_app", "Color OS 3D", "Color OS 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.color_os_3d"),
                new DashboardApplication.OtherApp("crispy_hd_app", "Crispy HD", "Crispy HD - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crispyhd"),
                new DashboardApplication.OtherApp("crispy_3d_app", "Crispy 3D", "Crispy 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.crispy3d"),
                new DashboardApplication.OtherApp("emui_app", "EMUI", "EMUI - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.emui"),
                new DashboardApplication.OtherApp("emui_carbon_app", "EMUI Carbon", "EMUI Carbon - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.emui_carbon"),
                new DashboardApplication.OtherApp("flixy_app", "Flixy", "Flixy - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.flixy"),
                new DashboardApplication.OtherApp("flixy_3d_app", "Flixy 3D", "Flixy 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.flixy_3d"),
                new DashboardApplication.OtherApp("fluoxygen_app", "FluOxigen", "FluOxigen - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.fluoxygen"),
                new DashboardApplication.OtherApp("fluoxygen_3d_app", "FluOxigen 3D", "FluOxigen 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.fluoxygen_3d"),
                new DashboardApplication.OtherApp("flyme_app", "Flyme", "Flyme - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.flyme6.iconpack"),
                new DashboardApplication.OtherApp("ladys_app", "LADYS", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.ladys"),
                new DashboardApplication.OtherApp("mios_3d_app", "MiOS 3D", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.mios_3d"),
                new DashboardApplication.OtherApp("miui_3d_app", "MIUI 3D", "MIUI 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.miui3d"),
                new DashboardApplication.OtherApp("miui_carbon_app", "MIUI Carbon", "MIUI Carbon - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.miui_11_carbon"),
                new DashboardApplication.OtherApp("miui_circle_app", "MIUI Circle", "MIUI Circle - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.micolor"),
                new DashboardApplication.OtherApp("miui_circle_fluo_app", "MIUI Circle Fluo", "MIUI Circle Fluo - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.miui_circle_fluo"),
                new DashboardApplication.OtherApp("miui_limitless_app", "MIUI Limitless", "MIUI Limitless - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.limitless"),
                new DashboardApplication.OtherApp("material_square_app", "Material Square", "Material Square - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.material_square"),
                new DashboardApplication.OtherApp("material_square_3d_app", "Material Square 3D", "Material Square 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.material_square_3d"),
                new DashboardApplication.OtherApp("mixed_app", "Mixed", "Mixed - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.mixed"),
                new DashboardApplication.OtherApp("miux_app", "MiUX", "MiUX - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.miux"),
                new DashboardApplication.OtherApp("one_ui_hd_app", "One UI", "One UI - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.one_ui"),
                new DashboardApplication.OtherApp("one_ui_3d_app", "One UI 3D", "One UI 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.one_ui_3d"),
                new DashboardApplication.OtherApp("one_ui_circle_app", "One UI Circle", "One UI Circle - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_one"),
                new DashboardApplication.OtherApp("oxygen_hd_app", "Oxigen HD", "Oxigen HD - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen"),
                new DashboardApplication.OtherApp("oxygen_3d_app", "Oxigen 3D", "Oxigen 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen3d"),
                new DashboardApplication.OtherApp("oxygen_square_app", "Oxigen Square", "Oxigen Square - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_square"),
                new DashboardApplication.OtherApp("oxygen_square_3d_app", "Oxigen Square 3D", "Oxigen Square 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_square_3d"),
                new DashboardApplication.OtherApp("oxygen_circle_app", "Oxigen Circle", "Oxigen Circle - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_circle"),
                new DashboardApplication.OtherApp("oxygen_circle_3d_app", "Oxigen Circle 3D", "Oxigen Circle 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_circle_3d"),
                new DashboardApplication.OtherApp("oxygen_mclaren_app", "Oxigen McLaren", "Oxigen McLaren - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_mclaren"),
                new DashboardApplication.OtherApp("oxygen_mclaren_3d_app", "Oxigen McLaren 3D", "Oxigen McLaren 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_mclaren_3d"),
                new DashboardApplication.OtherApp("oxygen_dark_3d_app", "Oxigen Dark 3D", "Oxigen Dark 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oxygen_dark_3d"),
                new DashboardApplication.OtherApp("painting_app", "Painting", "Painting - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.panting"),
                new DashboardApplication.OtherApp("painting_3d_app", "Painting 3D", "Painting 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.panting_3d"),
                new DashboardApplication.OtherApp("pixly_app", "Pixly", "Pixly - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.oreo"),
                new DashboardApplication.OtherApp("pixly_3d_app", "Pixly 3D", "Pixly 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel3d"),
                new DashboardApplication.OtherApp("pixly_dark_app", "Pixly Dark", "Pixly Dark - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixly_dark"),
                new DashboardApplication.OtherApp("pixly_material_you", "Pixly Material You", "Pixly Material You - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_material_you"),
                new DashboardApplication.OtherApp("pixly_material_3d", "Pixly Material 3D", "Pixly Material 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_material_3d"),
                new DashboardApplication.OtherApp("pixly_fluo_app", "Pixly Fluo", "Pixly Fluo - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_fluo"),
                new DashboardApplication.OtherApp("pixly_fluo_3d_app", "Pixly Fluo 3D", "Pixly Fluo 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_fluo_3d"),
                new DashboardApplication.OtherApp("pixly_vintage_app", "Pixly Vintage", "Pixly Vintage - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_vintage"),
                new DashboardApplication.OtherApp("pixly_vintage_3d_app", "Pixly Vintage 3D", "Pixly Vintage 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_vintage_3d"),
                new DashboardApplication.OtherApp("pixly_sewing_app", "Pixly Sewing", "Pixly Sewing - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.sewing"),
                new DashboardApplication.OtherApp("pixly_limitless_app", "Pixly Limitless", "Pixly Limitless - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_limitless"),
                new DashboardApplication.OtherApp("pixly_limitless_3d_app", "Pixly Limitless 3D", "Pixly Limitless 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixly_limitless_3d"),
                new DashboardApplication.OtherApp("pixly_limitless_fluo_app", "Pixly Limitless Fluo", "Pixly Limitless Fluo - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_limitlessfluo"),
                new DashboardApplication.OtherApp("pixly_square_app", "Pixly Square", "Pixly Square - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixelsquare"),
                new DashboardApplication.OtherApp("pixly_professional_app", "Pixly Professional", "Pixly Professional - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_professional"),
                new DashboardApplication.OtherApp("pixly_professional_dark_app", "Pixly Professional Dark", "Pixly Professional Dark - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.pixel_professional_dark"),
                new DashboardApplication.OtherApp("retroxygen_app", "RetrOxigen", "RetrOxigen - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.retroxygen"),
                new DashboardApplication.OtherApp("scratchy_app", "Scratchy", "NEW RELEASE", "https://play.google.com/store/apps/details?id=com.example.scratchy"),
                new DashboardApplication.OtherApp("sense_app", "Sense X", "Sense X - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.sense"),
                new DashboardApplication.OtherApp("sense_3d_app", "Sense 3D", "Sense 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.sense_3d"),
                new DashboardApplication.OtherApp("stone_app", "STONE", "Stone - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.stone"),
                new DashboardApplication.OtherApp("stone_3d_app", "STONE 3D", "Stone 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.stone_3d"),
                new DashboardApplication.OtherApp("the_square_app", "The Square", "The Square - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.the_square"),
                new DashboardApplication.OtherApp("the_square_3d_app", "The Square 3D", "The Square 3D - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.the_square_3d"),
                new DashboardApplication.OtherApp("xperia_app", "Xperia", "Xperia - Icon Pack", "https://play.google.com/store/apps/details?id=com.example.xperia")
        };
        // Passes the array built just above, which holds 73 OtherApp entries; setOtherApps
        // receives them in the order they are written. Each entry takes four strings: a lowercase
        // underscore identifier, a short name, a longer caption and a Play Store details URL whose
        // id parameter names the listed package. Most captions repeat the name with an Icon Pack
        // suffix, while seven use a NEW RELEASE label instead. Most identifiers end in _app, but
        // pixly_material_you and pixly_material_3d do not. To add an app, append another literal;
        // the array length follows from the literal, so no count has to change.
        config.setOtherApps(apps);
        // Passes a one-element array holding the literal string Apps with a capital A; more
        // categories can be excluded by adding names to this literal, and each call to
        // createConfiguration builds a new array.
        config.setExcludedCategoriesForSearch(new String[]{"Apps"});
        // Returns the object created at the top of the method; by this line every setter above has
        // run, so the caller receives it fully populated.
        return config;
    }
}
