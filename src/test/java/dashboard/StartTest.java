package dashboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velnovik.dev.activities.MainActivity;
import com.velnovik.dev.applications.VelnoVik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theHostCreatesVelnoVikWhichKeepsItsConfigurationForTheDashboard() {
        // The cast throws ClassCastException before any assert runs if the manifest's application
        // is not a DashboardApplication.
        DashboardApplication app = (DashboardApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VelnoVik);
        DashboardApplication.Configuration config = app.configuration;

        assertSame(com.velnovik.dev.R.drawable.class, app.drawableClass);
        assertSame(DashboardApplication.Style.STYLE_4, config.style);
        assertTrue(config.generateAppFilter && config.generateAppMap && config.generateThemeResources);
        assertArrayEquals(new String[]{"Apps"}, config.excludedCategoriesForSearch);
        // Any entry added or removed changes this length, and the keys below pin the order at four
        // positions: first, 6, 51 and last.
        assertEquals(73, config.otherApps.length);
        assertEquals("glossy_app", config.otherApps[0].key);
        assertEquals("crios_app", config.otherApps[6].key);
        assertEquals("pixly_material_you", config.otherApps[51].key);
        assertEquals("xperia_app", config.otherApps[72].key);
    }

    @Test
    public void theLicenceStandInRefusesSoTheAppSaysSoAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // R here is dashboard.R, resolved from the same package with no import, unlike the
        // com.velnovik.dev.R checked above.
        assertEquals(activity.getString(R.string.not_licensed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Null means the list view is absent from the hierarchy after the refusal.
        assertNull(activity.findViewById(R.id.list));
    }

    /** Starts MainActivity as the launcher does, then takes the licensed path, where tests begin. */
    static MainActivity openTheLicensedDashboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stubbed checker always refuses during setup, so the licensed path is reached only by
        // calling allow() directly once setup has returned.
        activity.allow();
        return activity;
    }
}
