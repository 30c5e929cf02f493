/*
 * Opens the licensed dashboard before each test and checks the icons section. It expects the theme
 * to come from the configured style and every field of the drawable class to be listed with its
 * title and image. It also checks that search matches names regardless of case, leaves out
 * excluded categories, shows the no-icons text when nothing matches and restores every icon for
 * empty text. names() reads back the NAME key of each row.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnovik.dev.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void openTheLicensedDashboard() {
        activity = StartTest.openTheLicensedDashboard();
        list = activity.findViewById(R.id.list);
    }

    @Test
    public void theDashboardShowsEveryIconOfTheDrawableClassInItsStyle() {
        assertEquals(R.style.Dashboard_Style4, activity.getThemeResId());
        Field[] fields = com.velnovik.dev.R.drawable.class.getFields();
        ListAdapter icons = list.getAdapter();
        // Every field counts, so the drawable class must hold nothing but the static int fields
        // that allow() takes.
        assertEquals(fields.length, icons.getCount());

        int position = names(icons).indexOf("el_corte_ingles");
        View row = icons.getView(position, null, list);
        assertEquals("El Corte Ingles", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        ImageView image = row.findViewById(android.R.id.icon);
        assertNotNull(image.getDrawable());
        // The row's image must come from that very resource id, which shows drawable() read the
        // right field.
        assertEquals(com.velnovik.dev.R.drawable.el_corte_ingles, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchNarrowsTheIconsByNameAndLeavesTheAppsCategoryOut() {
        EditText search = activity.findViewById(R.id.search);
        int all = list.getAdapter().getCount();

        // The mixed case checks that matching is done in lower case.
        search.setText("PiXlY");
        List<String> found = names(list.getAdapter());
        assertTrue(found.contains("pixly"));
        assertTrue(found.contains("pixly_3d"));
        // These two match the text but must sit in an excluded category, so search drops them.
        assertFalse(found.contains("pixly_app"));
        assertFalse(found.contains("pixly_material_you"));
        for (String name : found) {
            assertTrue(name, name.contains("pixly"));
        }

        search.setText("no such icon");
        assertEquals(0, list.getAdapter().getCount());
        TextView empty = activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.no_icons), empty.getText().toString());

        // Empty text shows every icon again, the excluded ones included.
        search.setText("");
        assertEquals(all, list.getAdapter().getCount());
        assertTrue(names(list.getAdapter()).contains("pixly_app"));
    }

    @SuppressWarnings("unchecked")
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only icon rows carry the name key; rows from other sections would give null here.
            names.add((String) ((Map<String, Object>) adapter.getItem(i)).get("name"));
        }
        return names;
    }
}
