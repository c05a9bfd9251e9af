/*
 * Drives the app through Robolectric as a user would. It starts a local OrderServiceStub and
 * points the ordersvc.url system property at it, builds the manifest's launcher activity, then
 * follows each screen the app starts by reading the started intents and building those activities
 * in turn. waitFor is the shared pump: it idles the main looper in short slices and polls a
 * condition, and every helper that waits for network results, dialogs, lists or database rows
 * rests on it. Static state ties calls together: server and serverApp keep one service per
 * Robolectric application, and dialogsBefore, set by start, limits dialogWith to the newest
 * screen's dialogs. A test usually calls signIn or launch, then moves on with warehouseMenu, click
 * or next.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import app.database.DatabaseHelper;
import stub.server.OrderServiceStub;
import stub.server.Store;

/**
 * Drives the app as a user does: the stand-in service on 127.0.0.1, the launcher from the
 * manifest, sign-in with a seed user, and the screens each click starts.
 */
public final class AppFlow {
    /**
     * Credentials of the seed user that signIn types into the sign-in form.
     */
    public static final String EMAIL = "dana.reyes@harborfoods.example";
    public static final String PASSWORD = "Harbor@123";

    private static OrderServiceStub server;
    /**
     * Compared by identity in server(). Robolectric gives each test a new application, so a
     * different one marks a new test, and the old server is stopped and replaced.
     */
    private static Object serverApp;
    /** How many dialogs had been shown when the screen shown last was started. */
    private static int dialogsBefore;

    private AppFlow() {
    }

    /** The stand-in, started afresh from its seed for each test, with the app's server setting pointed at it. */
    public static OrderServiceStub server() {
        // Restarting only when the application changes keeps one server, and its recorded
        // requests, across all calls within a test, so requests() counts everything the test
        // caused.
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = OrderServiceStub.start(0);
            serverApp = RuntimeEnvironment.getApplication();
        }
        // Set on every call, so the property always names the current server's url before any
        // screen is built.
        System.setProperty("ordersvc.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (background threads go on meanwhile). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time. For millis 5000, each pass sleeps at least 30 ms, so
        // there are at most about 166 passes. Each pass also moves the looper's clock by 100 ms,
        // so posted delays well beyond 5 seconds can fall due.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms and runs what falls due, so delayed posts
            // such as timeouts fire while waiting.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives the app's background threads time to post their results to
                // the looper between passes.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting false without checking the
                // condition again.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last run of everything already due, then a final check, so a condition met during
        // the last sleep still counts.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() {
        // Starts or reuses the server first, so its url property is set before the first screen is
        // built.
        server();
        // A new process: the home screen's setting read by the route screens starts unset again.
        com.example.arcomdriver.order.Activity_OrdersHistory.warehouseFlag = "false";
        // ...and no snackbar of an earlier test stays current (its timeout went with that test's looper).
        try {
            // Setting the static field to null drops the earlier test's manager. A missing class
            // becomes an AssertionError, so the test fails instead of passing silently.
            ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // getLaunchIntentForPackage gives null when no activity is declared as launcher, which the
        // assert below turns into a clear failure.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        return start(intent);
    }

    /** Builds and shows the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // Loads the class the intent's component names. asSubclass throws ClassCastException
            // for a non-Activity, and a component-less intent throws NullPointerException, so
            // callers pass explicit intents such as those startedScreen returns.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Recorded before setup, so dialogs the new screen shows while it is created, started
            // or resumed count as its own in dialogWith.
            dialogsBefore = ShadowDialog.getShownDialogs().size();
            // setup runs create, start, postCreate and resume and makes the window visible, so the
            // screen is laid out and clickable when returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen `from` starts (permission requests aside), and shows it. */
    public static Activity next(Activity from, long millis) {
        // A one-element array lets the lambda keep the intent it found, since a lambda may only
        // read effectively final locals.
        Intent[] started = new Intent[1];
        // The wait's result is ignored; the assert on started[0] reports the timeout with the
        // screen's name.
        waitFor(() -> (started[0] = startedScreen(from)) != null, millis);
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), started[0]);
        return start(started[0]);
    }

    /**
     * The next screen `from` started, or null; the system's permission requests a screen sends on
     * start are passed over.
     */
    public static Intent startedScreen(Activity from) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents passed over here are
        // consumed, and a later call sees only newer ones.
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without a component are implicit, such as permission requests; the first
            // explicit one is taken as the next screen.
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The user has granted what the app declares, so the screens ask for no permission. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // requestedPermissions is the manifest's uses-permission list as the package manager
            // reports it; all of it is granted in one call.
            Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the home screen, the warehouse menu's entry with this title: the screen it opens. */
    public static Activity warehouseMenu(Activity_OrdersHistory home, String title) {
        // toolbarMenuView is a field of the home screen; the menu is only opened when that view is
        // visible.
        assertTrue("the warehouse menu is shown", home.toolbarMenuView.getVisibility() == View.VISIBLE);
        home.toolbarMenuView.performClick();
        // getLatestPopupMenu is the popup shown last by any screen, so the click above must have
        // shown the warehouse menu for this to be it.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no warehouse menu", popup);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are compared exactly, case included, and the first match wins.
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Calls the popup's item listener directly with the matched item, the same call a
                // tap on that entry makes.
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return next(home, 10000);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Clicks the view with this id and shows the screen the click starts. */
    public static Activity click(Activity from, int viewId) {
        View view = from.findViewById(viewId);
        // getResourceEntryName turns the id into its resource name, such as btn_signIn, for the
        // failure message.
        assertNotNull("no view " + from.getResources().getResourceEntryName(viewId), view);
        view.performClick();
        return next(from, 10000);
    }

    /**
     * Taps the row at this position of a list (a down and an up on its middle) and returns its view
     * (the lists bind a row's buttons on the tap).
     */
    public static View tapRow(RecyclerView list, int position) {
        // Asks the list to bring the row into view; its holder only exists after a later layout
        // pass binds it, hence the wait.
        list.scrollToPosition(position);
        assertTrue("row " + position + " is not shown", waitFor(() -> {
            // Height 0 means the test window's layout gave the list no space.
            if (list.getHeight() == 0) {
                // A list the small test screen leaves no room for is laid out on its own.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                // The measured list is laid out in a 1080 by 1920 area so its adapter binds rows;
                // this repeats on every pass while the height stays 0.
                list.layout(0, 0, 1080, 1920);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A holder of height 0 is bound but not laid out, and a tap on its middle would hit
            // nothing.
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        // The assert above ensures a holder exists here.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Coordinates are relative to the list, as its dispatchTouchEvent expects. For a row at
        // left 0, width 1080, top 200 and height 100, the tap lands at (540, 250).
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down, then an up 40 ms later at the same point, reads as a tap, not a long press or a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that never holds turns waitFor into a 200 ms pump, so click work posted by
        // the tap runs before the row is returned.
        waitFor(() -> false, 200);
        return row;
    }

    /** Picks the entry with this title in the popup menu shown last, as a tap on it does. */
    public static void popupPick(String title) {
        PopupWindow[] popup = new PopupWindow[1];
        // Takes the application's latest popup window from any screen; it must also be showing, so
        // a popup dismissed earlier is not used.
        assertTrue("no popup menu", waitFor(() -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 5000));
        // The list may sit anywhere inside the popup's content, so listIn searches for it.
        ListView list = listIn(popup[0].getContentView());
        assertNotNull("the popup holds no list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by String.valueOf, so adapters of strings match on their text and
            // others on their toString.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick with a null view calls the list's item click listener with this
                // position and id, as a tap does.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Depth first, the root itself included; returns the first ListView found, or null when there
     * is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if the view is not an EditText, and NullPointerException if the id
     * is not on the screen.
     */
    public static void type(Activity on, int viewId, String text) {
        ((EditText) on.findViewById(viewId)).setText(text);
    }

    /**
     * The dialog with this view, once one is showing on the screen shown last (the newest such; a
     * loader shown over it does not hide it, nor does an earlier screen's dialog count).
     */
    public static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans newest first, down to the first dialog shown since the current screen started.
            // min keeps the bound in range: with dialogsBefore 5 and only 3 shown, the bound is 3,
            // the loop starts at 2, and nothing is scanned.
            for (int i = shown.size() - 1; i >= Math.min(dialogsBefore, shown.size()); i--) {
                // A dismissed dialog left in the shown list is passed over, and the view id picks
                // the wanted dialog out from a loader shown over it.
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        }, 15000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
    }

    /** Clicks the row of a list with this text. */
    public static void pick(ListView list, String text) {
        // Waits until the adapter exists and has an item, so a list filled later is not reported
        // empty.
        assertTrue("the list was not filled", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // An exact match on String.valueOf of each item; the first matching row is clicked.
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Chooses the spinner entry with this text, once the spinner's list has it. */
    public static void choose(Spinner spinner, String text) {
        int[] position = {-1};
        assertTrue("no entry " + text, waitFor(() -> {
            // The adapter null check sits in the loop condition, so a spinner without an adapter
            // yet just yields false for this pass.
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        // Only setSelection here; the 300 ms pump that follows lets the looper run whatever the
        // selection posts.
        spinner.setSelection(position[0]);
        waitFor(() -> false, 300);
    }

    /** Waits until the spinner has that position, then selects it as a user does. */
    public static void select(Spinner spinner, int position) {
        assertTrue("the spinner was not filled",
                waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position
                        && spinner.getOnItemSelectedListener() != null, 15000));
        spinner.setSelection(position);
        // The listener is called by hand, so it fires even when the position was already selected.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        waitFor(() -> false, 200);
    }

    /** Presses the positive button of the alert shown last, once it shows. */
    public static void pressOk() {
        // getLatestDialog is the newest dialog of any screen and is read again on every pass, so a
        // dialog shown meanwhile replaces the one being checked.
        assertTrue("no alert", waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null
                // (a loading box has the button too, hidden)
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE, 15000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The text of the snackbar shown on this view's screen or dialog, once one shows. */
    public static String snackbarText(View root) {
        // The Material library's id of the snackbar's message view.
        int id = com.google.android.material.R.id.snackbar_text;
        // Searches from the root of the view's own window, so a dialog's view looks in the
        // dialog's window, not the screen's; the assert below reports the timeout.
        waitFor(() -> root.getRootView().findViewById(id) != null, 5000);
        TextView text = root.getRootView().findViewById(id);
        assertNotNull("no snackbar", text);
        return text.getText().toString();
    }

    /** Whether a view under the root shows exactly this text (a snackbar's message, for example). */
    public static boolean shows(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches a
        // plain String with the same characters. Visibility is not checked, so a hidden view with
        // the text also counts.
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

    /** Waits until the screen shows exactly this text. */
    public static boolean showsMessage(Activity activity, String text) {
        // Searches only the screen's decor view, so text inside a separate dialog window is not
        // found.
        return waitFor(() -> shows(activity.getWindow().getDecorView(), text), 5000);
    }

    /** The first value of one query of the app's database ("" when no row). */
    public static String value(Activity on, String sql, String... args) {
        // Opens a new helper on each call and closes it in finally, so repeated polling from
        // waitForValue leaves no helper open.
        DatabaseHelper helper = new DatabaseHelper(on);
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            // Reads only the first column of the first row. String.valueOf turns a SQL NULL into
            // the text null, which differs from the empty string returned when there is no row.
            return cursor.moveToFirst() ? String.valueOf(cursor.getString(0)) : "";
        } finally {
            helper.close();
        }
    }

    /** Waits until the query gives this value. */
    public static boolean waitForValue(Activity on, String expected, String sql, String... args) {
        // Runs the query again on every pass, for up to 30 seconds.
        return waitFor(() -> expected.equals(value(on, sql, args)), 30000);
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    public static boolean requests(String method, String route, int count) {
        // Counts the current server's recorded requests for this method and route; at least count
        // is needed, so extra requests still pass.
        return waitFor(() -> server().requests(method, route).size() >= count, 20000);
    }

    /** Draws a signature across the top of the pad, as a finger does. */
    public static void sign(View pad) {
        // A pad of width 0 is not laid out yet, and its strokes would land outside it.
        assertTrue("the signature pad is not laid out", waitFor(() -> pad.getWidth() > 0, 5000));
        long time = SystemClock.uptimeMillis();
        // One stroke: down at (10, 10), a move to the middle at height 30, then up 10 short of the
        // right edge at height 20. For a pad 600 wide, x goes 10, 300, 590.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, pad.getWidth() - 10f, 20, 0));
    }

    /** The signature drawn across the screen's pad, then Save; returns the pad. */
    public static View signAndSave(Activity screen) {
        // Nothing waits after Save; callers wait for what the save leads to.
        View pad = screen.findViewById(R.id.signature_pad);
        sign(pad);
        screen.findViewById(R.id.save_button).performClick();
        return pad;
    }

    /** A photo the camera kept in the media store under this name, by its content address. */
    public static Uri photo(Activity on, String name) throws IOException {
        // Inserts a media store row with this name and a JPEG type, then writes an 8 by 8 JPEG
        // into it, so the returned content address opens to real image bytes.
        ContentResolver resolver = on.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The picker the screen started last answered with this photo, as the gallery does; returns the picker. */
    public static Intent pickPhoto(Activity on, Uri photo) {
        // Unlike startedScreen, this takes the very next started intent whether or not it has a
        // component, since a gallery chooser is implicit.
        Intent picker = Shadows.shadowOf(on).getNextStartedActivity();
        // Delivers RESULT_OK, with the photo's address as data, to the screen as the result of the
        // request that started the picker.
        Shadows.shadowOf(on).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        return picker;
    }

    /**
     * A photo picked from the gallery for a proof of delivery (the camera kept it in the media
     * store): the screen's upload button, the picker's gallery, the chosen picture.
     */
    public static void attachPhoto(Activity proof, String name) throws IOException {
        // The photo is stored first, so it exists when the screen reads the picked address.
        Uri photo = photo(proof, name);
        proof.findViewById(R.id.btn_floating).performClick();
        // The upload button shows a dialog; clicking its gallery view starts the picker that
        // pickPhoto answers.
        dialogWith(R.id.img_gallery).findViewById(R.id.img_gallery).performClick();
        Intent chooser = pickPhoto(proof, photo);
        // The result is already delivered by now; the assert only confirms the picker was a
        // chooser intent.
        assertTrue("the gallery is not offered in a chooser", Intent.ACTION_CHOOSER.equals(chooser.getAction()));
    }

    /**
     * A new order held by the stand-in, a copy of SO-1002 (Green Leaf Cafe, status New) and its
     * lines under this number, so that a test changes an order no other test reads; it reaches the
     * app in the sign-in sync.
     */
    public static String serviceOrder(String number) {
        String so1002 = "0d000000-0000-4000-8000-000000000002";
        // deepCopy leaves the seed order untouched when the copy's fields are changed.
        JsonObject order = server().store().find("Orders", so1002).deepCopy();
        // A random id on every call, so two orders made in one test never share one; number only
        // sets ordernumber and name.
        String id = UUID.randomUUID().toString();
        order.addProperty("id", id);
        order.addProperty("ordernumber", number);
        order.addProperty("name", "Order " + number);
        server().store().insert("Orders", order);
        // Each line whose orderid is SO-1002's is copied with a fresh id and pointed at the new
        // order, so the copy gets as many lines as the original.
        for (JsonObject line : server().store().where("Orders_products", l -> so1002.equals(Store.str(l, "orderid")))) {
            JsonObject copy = line.deepCopy();
            copy.addProperty("id", UUID.randomUUID().toString());
            copy.addProperty("orderid", id);
            server().store().insert("Orders_products", copy);
        }
        // Returns the new order's id, not its number.
        return id;
    }

    /** Signs in on the launcher with a seed user and waits for the master sync to open the home screen. */
    public static Activity_OrdersHistory signIn() {
        // launch replaces the server for a new test and resets the home screen flag before the
        // sign-in form is shown.
        Activity signIn = launch();
        type(signIn, R.id.et_signInEmail, EMAIL);
        type(signIn, R.id.et_signInPassword, PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        // Two minutes cover the whole master sync; the cast fails if the screen started is not the
        // home screen.
        return (Activity_OrdersHistory) next(signIn, 120000);
    }
}
