package wmsship;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import testsupport.AppFlow;

/** Steps of the pick, pack, ship and delivery tests: menus, dialogs, lists and spinners of the screens. */
final class WmsShipFlow {
    private WmsShipFlow() {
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

    /** The dialog shown last, once one with this view is showing. */
    static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null) {
                found[0] = d;
                return true;
            }
            return false;
        }, 10000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
    }

    /** Waits until the spinner has that position, then selects it as a user does. */
    static void select(Spinner spinner, int position) {
        assertTrue("the spinner was not filled",
                AppFlow.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position
                        && spinner.getOnItemSelectedListener() != null, 15000));
        spinner.setSelection(position);
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        listener.onItemSelected(spinner, spinner.getSelectedView(), position, position);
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

    /** Waits until the list shows at least this many rows, laid out. */
    static void rows(RecyclerView list, int count) {
        assertTrue("the list was not filled", AppFlow.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() >= count;
        }, 15000));
    }

    /** The row view at this position. */
    static View row(RecyclerView list, int position) {
        rows(list, position + 1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the row as a finger does, so the screen's row listener wires the row's views. */
    static View tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + Math.max(row.getHeight(), 2) / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        AppFlow.waitFor(() -> false, 100);
        return row;
    }

    /** Whether a view under the root shows exactly this text (a snackbar's message, for example). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean showsMessage(Activity activity, String text) {
        return AppFlow.waitFor(() -> shows(activity.getWindow().getDecorView(), text), 5000);
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }
}
