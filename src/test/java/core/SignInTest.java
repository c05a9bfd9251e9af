/*
 * Robolectric tests that drive the app's sign-in against the test server through AppFlow and check
 * what the app stores and shows. The full-flow tests sign in and then compare the SQLite tables
 * and the home screen's order list with the server's store. The refusal tests work the sign-in
 * form directly and check the toast, that no activity starts, and how many requests reached the
 * server.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bmobile.order.R;
import com.example.arcomdriver.driver.ActivitySignIn;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/** The app's start: sign-in, the master sync into SQLite, and the home screen's order list. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInSyncsTheTenantAndListsItsOrders() {
        Activity_OrdersHistory home = AppFlow.signIn();

        // Reads the app's own database through its helper, so these are the rows the sync wrote.
        SQLiteDatabase db = new DatabaseHelper(home).getReadableDatabase();
        try (Cursor orders = db.rawQuery("select ordernumber from orders", null)) {
            // Every order in the server's store must have arrived as exactly one row, so a partial
            // sync or duplicated rows fail here.
            assertEquals(AppFlow.server().store().list("Orders").size(), orders.getCount());
        }
        try (Cursor user = db.rawQuery("select Email from user", null)) {
            assertTrue(user.moveToFirst());
            assertEquals(AppFlow.EMAIL, user.getString(0));
        }
        // The list may fill after the sync, so the test waits up to five seconds. The wait's
        // result is not asserted, and the equality below is the real check.
        AppFlow.waitFor(() -> home.orders.size() > 0, 5000);
        assertEquals(AppFlow.server().store().list("Orders").size(), home.orders.size());
        // Exactly one last-synced-data request shows that the sync ran once during sign-in.
        assertEquals(1, AppFlow.server().requests("GET", "order/mobile/lastsynceddata").size());
    }

    /** The frame's logout icon asks first, then clears the user and returns to sign-in, where signing in again works. */
    @Test
    public void signsOutFromTheHomeScreenAndInAgain() {
        Activity_OrdersHistory home = AppFlow.signIn();
        assertEquals(android.view.View.VISIBLE, home.logOut_btnShow.getVisibility());
        home.logOut_btnShow.performClick();
        AppFlow.pressOk();
        // Waits up to ten seconds for the activity that the confirmed logout starts.
        Activity signIn = AppFlow.next(home, 10000);
        assertTrue(signIn instanceof ActivitySignIn);
        // After logout the user table must be empty.
        assertEquals("0", AppFlow.value(signIn, "select count(*) from user"));

        AppFlow.type(signIn, R.id.et_signInEmail, AppFlow.EMAIL);
        AppFlow.type(signIn, R.id.et_signInPassword, AppFlow.PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        // Allows up to two minutes for the second sign-in to reach the home screen.
        Activity_OrdersHistory again = (Activity_OrdersHistory) AppFlow.next(signIn, 120000);
        assertEquals(AppFlow.EMAIL, AppFlow.value(again, "select Email from user"));
        // The count must equal the store's, not twice it, so the second sign-in did not add the
        // orders again.
        assertTrue("the orders are listed once", AppFlow.waitFor(() -> again.orders.size() == AppFlow.server().store().list("Orders").size(), 5000));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        Activity signIn = AppFlow.launch();
        AppFlow.type(signIn, R.id.et_signInEmail, AppFlow.EMAIL);
        AppFlow.type(signIn, R.id.et_signInPassword, "wrong");
        signIn.findViewById(R.id.btn_signIn).performClick();

        // Waits up to ten seconds for the toast carrying the server's reply to the wrong password.
        assertTrue(AppFlow.waitFor(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No started activity and no finishing together show that the sign-in screen stayed.
        assertNull(Shadows.shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void anEmptyEmailIsRefusedWithoutARequest() {
        Activity signIn = AppFlow.launch();
        // Only sign-in's own requests count: another test's late background calls may still arrive.
        long before = signInRequests();
        AppFlow.type(signIn, R.id.et_signInPassword, AppFlow.PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        // The condition never holds, so this is a fixed 300 ms pause that gives any request the
        // click might send time to arrive.
        AppFlow.waitFor(() -> false, 300);

        assertEquals("Enter the Email!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, signInRequests());
        assertTrue(signIn instanceof ActivitySignIn);
        assertNull(Shadows.shadowOf(signIn).getNextStartedActivity());
    }

    /** The tenant lookup and the token requests that signing in sends. */
    private static long signInRequests() {
        // Counts requests across the whole server log whose route starts with timeentry or
        // identity.
        return AppFlow.server().requests().stream().filter(r -> r.route.startsWith("timeentry") || r.route.startsWith("identity")).count();
    }
}
