package warehouse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import java.util.List;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import testsupport.AppFlow;

/**
 * Steps of the warehouse screens' tests: the home screen's warehouse menu, the dialogs the
 * screens open, and waiting for what the stand-in answers.
 */
final class WmsFlow {
    private WmsFlow() {
    }

    /** From the home screen, the warehouse menu's entry with this title. */
    static Activity open(Activity_OrdersHistory home, String title) {
        assertTrue("the warehouse menu is shown", home.toolbarMenuView.getVisibility() == View.VISIBLE);
        home.toolbarMenuView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no warehouse menu", popup);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return AppFlow.next(home, 10000);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * The newest showing dialog with this view, once there is one (a loader the screen shows on
     * top of a form may be newer than the form).
     */
    static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
    }

    static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    /** Waits until the spinner has more than its prompt, then selects that position. */
    static void select(Spinner spinner, int position) {
        assertTrue("the spinner was not filled",
                AppFlow.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position, 15000));
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        AppFlow.waitFor(() -> false, 200);
    }

    /** Clicks the row of a list with this text. */
    static void pick(ListView list, String text) {
        assertTrue("the list was not filled", AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The next screen `from` started, or null; the system's permission requests a screen sends on
     * start are passed over.
     */
    static Intent startedScreen(Activity from) {
        Intent intent;
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Waits for the next screen `from` starts (not a permission request), and shows it. */
    static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        AppFlow.waitFor(() -> (started[0] = startedScreen(from)) != null, 10000);
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), started[0]);
        return AppFlow.start(started[0]);
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }
}
