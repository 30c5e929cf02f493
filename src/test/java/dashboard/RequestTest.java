/*
 * Installs launcher apps in Robolectric's package manager, opens the request section and checks
 * what sendRequest hands on. With nothing ticked it expects only a toast and no intent. Otherwise
 * it expects a chooser wrapping an ACTION_SEND whose text lists each ticked app's label and
 * component, followed by the appfilter, appmap and theme_resources entries the switches allow.
 * Further tests check that a switch turned off leaves its file out and that a label's accents and
 * punctuation are dropped from the drawable name; install() is shared with PurchaseTest.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnovik.dev.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void installTwoLauncherAppsAndOpenTheRequestSection() {
        // Installed before the dashboard opens, so the request section's launcher query finds
        // both.
        install("com.example.mail", "com.example.mail.MainActivity", "Mail Box");
        install("org.sample.maps", "org.sample.maps.ui.Start", "Maps+ Go");
        activity = StartTest.openTheLicensedDashboard();
        shadowOf(activity).clickMenuItem(R.id.request);
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void theTickedAppsAreSentWithTheirAppFilterAppMapAndThemeResources() {
        activity.findViewById(R.id.send).performClick();
        // Nothing is ticked yet, so sendRequest only shows a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.select_app), ShadowToast.getTextOfLatestToast());

        String text = tickAndSend("Mail Box", "Maps+ Go");
        assertTrue(text.contains("Mail Box\ncom.example.mail/com.example.mail.MainActivity"));
        assertTrue(text.contains("Maps+ Go\norg.sample.maps/org.sample.maps.ui.Start"));
        // Maps+ Go becomes maps_go because the run of plus and space collapses into one
        // underscore.
        assertTrue(text.contains("appfilter.xml\n<resources>\n"
                + "    <item component=\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"mail_box\" />\n"
                + "    <item component=\"ComponentInfo{org.sample.maps/org.sample.maps.ui.Start}\" drawable=\"maps_go\" />\n"
                + "</resources>"));
        assertTrue(text.contains("appmap.xml\n<appmap>\n"
                + "    <item class=\"com.example.mail.MainActivity\" name=\"mail_box\" />\n"
                + "    <item class=\"org.sample.maps.ui.Start\" name=\"maps_go\" />\n"
                + "</appmap>"));
        assertTrue(text.contains("theme_resources.xml\n<Theme version=\"1\">\n"
                + "    <AppIcon name=\"com.example.mail/com.example.mail.MainActivity\" image=\"mail_box\" />\n"
                + "    <AppIcon name=\"org.sample.maps/org.sample.maps.ui.Start\" image=\"maps_go\" />\n"
                + "</Theme>"));
    }

    @Test
    public void aGenerationSwitchThatIsOffLeavesItsFileOut() {
        ((DashboardApplication) activity.getApplication()).configuration.setGenerateAppMap(false);

        // The switch is changed on the running application's Configuration, which sendRequest
        // reads on each send, so nothing needs reopening.
        String text = tickAndSend("Mail Box");
        assertTrue(text.contains("appfilter.xml"));
        assertFalse(text.contains("appmap.xml"));
        // appmap is the only file whose entries use item class, so this proves none of its lines
        // slipped in.
        assertFalse(text.contains("<item class="));
        assertTrue(text.contains("theme_resources.xml"));
    }

    @Test
    public void anAppsNameDropsTheAccentsAndEdgeMarksOfItsLabel() {
        // Installed after the section was opened, so the section is opened again to query the
        // launcher apps anew.
        install("net.cafe", "net.cafe.Main", "Café (Beta)");
        shadowOf(activity).clickMenuItem(R.id.request);

        // The é loses its accent through NFD, the space and brackets become underscores, and the
        // trailing underscore is trimmed.
        assertTrue(tickAndSend("Café (Beta)").contains("drawable=\"cafe_beta\""));
    }

    /** Ticks the launcher apps with these labels, sends, and gives the text of the request handed on. */
    private String tickAndSend(String... labels) {
        ListAdapter apps = list.getAdapter();
        for (String label : labels) {
            for (int i = 0; i < apps.getCount(); i++) {
                // The multiple-choice row layout is itself the TextView that holds the label.
                if (label.equals(((TextView) apps.getView(i, null, list)).getText().toString())) {
                    shadowOf(list).performItemClick(i);
                }
            }
        }
        activity.findViewById(R.id.send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // startActivity received the chooser, and the request itself rides in the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, request.getAction());
        // The ordinary subject is expected, as no premium requests are kept in these tests.
        assertEquals("VelnoVik icon request", request.getStringExtra(Intent.EXTRA_SUBJECT));
        return request.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Registers an activity and a MAIN/LAUNCHER filter for it, which is what the request section's
     * queryIntentActivities call looks for. The label is given as nonLocalizedLabel so that
     * loadLabel returns it.
     */
    static void install(String packageName, String activityName, String label) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = activityName;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        packageManager.addOrUpdateActivity(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(new ComponentName(packageName, activityName), launcher);
    }
}
