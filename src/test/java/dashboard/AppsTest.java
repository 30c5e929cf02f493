/*
 * Checks through Robolectric that the Apps section lists the application's configured other apps
 * with their names and taglines, and that clicking a row starts ACTION_VIEW on that app's link. It
 * also checks that each other app's key names a real drawable, which drawable() needs when the
 * section builds its rows.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnovik.dev.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Test
    public void theAppsSectionListsTheOtherAppsAndOpensTheirLinks() {
        MainActivity activity = StartTest.openTheLicensedDashboard();
        shadowOf(activity).clickMenuItem(R.id.apps);
        ListView list = activity.findViewById(R.id.list);
        ListAdapter apps = list.getAdapter();
        DashboardApplication.OtherApp[] configured = ((DashboardApplication) activity.getApplication()).configuration.otherApps;

        // The count and the first row pin the app's own configuration of 73 other apps.
        assertEquals(73, apps.getCount());
        View first = apps.getView(0, null, list);
        assertEquals("GLOSSY", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("NEW RELEASE", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
        for (int i = 0; i < configured.length; i++) {
            assertEquals(configured[i].name, ((TextView) apps.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }

        // Row 4 must open the link of the fifth configured app, since positions follow the
        // configured order.
        shadowOf(list).performItemClick(4);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.artistic", opened.getDataString());
    }

    @Test
    public void everyOtherAppKeyNamesADrawable() throws Exception {
        DashboardApplication app = (DashboardApplication) RuntimeEnvironment.getApplication();
        for (DashboardApplication.OtherApp other : app.configuration.otherApps) {
            // The key is read as a field name, the way DashboardActivity.drawable() reads it, and
            // must resolve to a resource of the same entry name.
            int id = com.velnovik.dev.R.drawable.class.getField(other.key).getInt(null);
            assertEquals(other.key, app.getResources().getResourceEntryName(id));
        }
    }
}
