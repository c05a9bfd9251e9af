package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;

import com.bmobile.order.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/**
 * Shared helpers of every screen: the tenant and sync settings, preferences, amount formats, the
 * one loading dialog, the soft keyboard, messages, network checks, timeline events and the start
 * of a master sync. Most members are static and are also reached through getInstance().
 */
public final class AppUtils {
    /**
     * The tenant picked at sign-in, sent as the "tenantidentifier" header and used in the tenant's
     * storage URLs. Loaded by initialize.
     */
    public static String tenantIdentifier = "";
    public static String loginDate = "";

    /**
     * Routing flags read from the tenant's "AddinList" setting after a login sync; they choose the
     * home screen.
     */
    public boolean routeEnabled;
    public boolean orderEnabled;
    /**
     * Read by MasterSyncTask: the time changes are asked from, and the bearer token of the stored
     * user. Both are set by startSync.
     */
    public String logindate;
    public String deletedsynceddate;
    public String LiveToken;

    private static AppUtils instance;
    /**
     * The loading dialog shown by showProgress; one at a time for the whole app.
     */
    private static AlertDialog progressDialog;

    public AppUtils() {
    }

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    /**
     * Reads the tenant chosen at sign-in (saved as "Lgt_Tenant") into tenantIdentifier.
     */
    public static void initialize(Context context) {
        tenantIdentifier = getPreference(context, "Lgt_Tenant", "");
    }

    public static void savePreference(Context context, String key, String value) {
        savePreference(PreferenceManager.getDefaultSharedPreferences(context), key, value);
    }

    public static void savePreference(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * True once the warehouse module flag "WMS" has been stored, whatever its value, as the route
     * screens read it.
     */
    public static boolean isWarehouseEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains("WMS");
    }

    /**
     * Two decimals with a dot and no grouping, for example 7.5 gives "7.50", so the text can be
     * parsed back with Double.parseDouble.
     */
    public static String formatAmount(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Rounds to two decimals, for example 8.255 gives 8.26.
     */
    public static double round(double value) {
        return Math.round(value * 100.0d) / 100.0d;
    }

    /**
     * Spells an amount for the invoice templates, for example "125.50" gives "One Hundred Twenty
     * Five and Fifty Cents Only". The text must parse as a number.
     */
    public static String amountInWords(String amount) {
        long cents = Math.round(Math.abs(Double.parseDouble(amount.trim())) * 100.0d);
        long whole = cents / 100;
        StringBuilder words = new StringBuilder(whole == 0 ? "Zero" : numberInWords(whole));
        if (cents % 100 != 0) {
            words.append(" and ").append(numberInWords(cents % 100)).append(" Cents");
        }
        return words.append(" Only").toString();
    }

    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};
    private static final String[] SCALES = {"", " Thousand", " Million", " Billion", " Trillion"};

    private static String numberInWords(long number) {
        StringBuilder words = new StringBuilder();
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            if (group == 0) {
                continue;
            }
            StringBuilder part = new StringBuilder();
            if (group >= 100) {
                part.append(UNITS[group / 100]).append(" Hundred");
                group %= 100;
            }
            if (group >= 20) {
                part.append(part.length() > 0 ? " " : "").append(TENS[group / 10]);
                group %= 10;
            }
            if (group > 0) {
                part.append(part.length() > 0 ? " " : "").append(UNITS[group]);
            }
            part.append(SCALES[scale]);
            words.insert(0, words.length() > 0 ? part + " " : part.toString());
        }
        return words.toString();
    }

    /**
     * A field holding nothing but spaces counts as empty.
     */
    public static boolean isEmpty(TextView field) {
        return field.getText().toString().trim().length() == 0;
    }

    /**
     * Puts the watcher on the field in place of the one kept under key, so a reused row runs only
     * the watcher of its current position.
     */
    public static void replaceWatcher(EditText field, int key, TextWatcher watcher) {
        Object previous = field.getTag(key);
        if (previous instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) previous);
        }
        field.addTextChangedListener(watcher);
        field.setTag(key, watcher);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Shows the message in a snackbar at the bottom of the screen or dialog holding the view.
     */
    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Closes the screen, for example after the next one was started, so back does not return to
     * it.
     */
    public static void closeActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Shows the shared loading dialog, which can't be cancelled by the user; a dialog still showing
     * from an earlier call is closed first. It stays until hideProgress.
     */
    public static void showProgress(Context context) {
        hideProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(LayoutInflater.from(context).inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();
        progressDialog.show();
    }

    /**
     * Closes the shared loading dialog; with none showing nothing happens, so this can run more
     * than once.
     */
    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * True when the device has an active network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * True when the active network is connected, so requests can go out.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Posts one timeline entry (an event-log JSON object) in the background with the user's
     * token; the answer is not awaited.
     */
    public static void updateTimeline(String token, String eventJson) {
        new EventLogUploader(eventJson, token).execute();
    }

    /**
     * Starts a master sync pass for the action named by reason ("Login", "CreateOrder",
     * "ProductUpdate", ...): changes since the last recorded master sync are fetched with the
     * stored user's token. The dialog is closed when the pass is done, and timestamp is recorded
     * as the new sync time; a failed pass shows the error and records nothing.
     */
    public void startSync(AppCompatActivity activity, String reason, AlertDialog dialog, String timestamp) {
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        // Without a recorded sync the changes are asked from the given time.
        logindate = timestamp;
        try {
            Cursor user = database.rawQuery("select token from user", null);
            if (user.moveToFirst()) {
                LiveToken = user.getString(0);
            }
            user.close();
            Cursor masterSync = database.rawQuery("select master_sync_time from master_sync", null);
            if (masterSync.moveToFirst()) {
                logindate = masterSync.getString(0);
            }
            masterSync.close();
        } finally {
            databaseHelper.close();
        }
        deletedsynceddate = logindate;
        new MasterSyncTask(this, activity, reason, timestamp, dialog).execute();
    }

    /**
     * Ends a master sync pass of syncSettings: records lastUpdated (the time given when the pass
     * was started) as the time of the last master sync, so the next pass asks only for later
     * changes.
     */
    public static void startSync(Activity activity, AppUtils syncSettings, String lastUpdated) {
        new MasterSyncTimeWriter(activity, lastUpdated).run();
    }
}
