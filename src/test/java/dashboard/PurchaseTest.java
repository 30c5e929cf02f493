/*
 * Drives the premium and donation sections with a billing client switched between unpaid and paid.
 * An unpaid click shows the not_purchased toast and grants nothing, while a paid one grants the
 * product's count or thanks the buyer. The premium test then checks that a request larger than the
 * remaining count is refused whole, and that a smaller one is sent with the premium subject and
 * spends its size from the kept count.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.velnovik.dev.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void openTheLicensedDashboard() {
        activity = StartTest.openTheLicensedDashboard();
        list = activity.findViewById(R.id.list);
    }

    @After
    public void billingAnswersUnpaidAgain() {
        BillingClient.setPaid(false);
    }

    @Test
    public void aPaidPremiumRequestProductGrantsItsCountWhichRequestsUseUp() {
        SharedPreferences kept = activity.getSharedPreferences("dashboard", 0);
        shadowOf(activity).clickMenuItem(R.id.premium);
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        assertEquals(activity.getString(R.string.not_purchased), ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept.getInt(DashboardActivity.PREMIUM_REQUESTS, 0));

        BillingClient.setPaid(true);
        shadowOf(list).performItemClick(0);
        // The first product grants 5 on top of a count of 0.
        assertEquals(5, kept.getInt(DashboardActivity.PREMIUM_REQUESTS, 0));

        // Six launcher apps, one more than the five bought, so ticking every row passes the limit.
        for (int i = 0; i < 6; i++) {
            RequestTest.install("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
        }
        shadowOf(activity).clickMenuItem(R.id.request);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shadowOf(list).performItemClick(i);
        }
        activity.findViewById(R.id.send).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.premium_limit, 5), ShadowToast.getTextOfLatestToast());
        assertEquals(5, kept.getInt(DashboardActivity.PREMIUM_REQUESTS, 0));

        // In multiple-choice mode a click toggles, so clicking rows 2 onward again unticks them
        // and leaves rows 0 and 1: two apps, within the limit.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            shadowOf(list).performItemClick(i);
        }
        activity.findViewById(R.id.send).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("VelnoVik premium icon request", request.getStringExtra(Intent.EXTRA_SUBJECT));
        // The 5 bought, less the 2 requested.
        assertEquals(3, kept.getInt(DashboardActivity.PREMIUM_REQUESTS, 0));
    }

    @Test
    public void aDonationThanksTheBuyerOnlyWhenPaid() {
        shadowOf(activity).clickMenuItem(R.id.donate);
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);
        assertEquals(activity.getString(R.string.not_purchased), ShadowToast.getTextOfLatestToast());

        BillingClient.setPaid(true);
        shadowOf(list).performItemClick(1);
        assertEquals(activity.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
    }
}
