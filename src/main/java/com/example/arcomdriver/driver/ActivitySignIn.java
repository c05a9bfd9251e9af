/*
 * Collects the credentials on the sign-in screen and starts a chain of server requests whose
 * callbacks reach back into this activity's public fields and static helpers. The steps run in a
 * fixed order. signIn sends the credentials, saveUserSession stores the tenant's token and asks
 * for the user's details, and getMasterData starts the sync, which reports through
 * setProgressMessage and updateProgress. The loading dialog, the tenant lists, the token and the
 * record counters are state shared with those callbacks. onCreate must have run first, because it
 * looks up every view they touch and sets loginType.
 */
package com.example.arcomdriver.driver;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.database.DatabaseHelper;
import app.signin.LoginRequestCallback;
import app.signin.ShowDialogRunnable;
import app.signin.SignInCallback;
import app.signin.SyncWorker;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: email and password, then the tenant of that email (picked by the user when there
 * are several), then the user's session and the master sync of the tenant's data into the local
 * database, then the home screen. Each step's answer comes back through the callbacks in
 * app.signin, which read and write the fields below.
 */
public class ActivitySignIn extends AppCompatActivity {
    /**
     * The user details for the signed-in user: one element, read by LoginResponseTask.
     */
    public static final String userDetailsUrl = "https://api.ordersvc.example/arcomapi/api/v1/identity/users/";
    /**
     * Read once by JwtLoginCallback before it decodes the token; it holds no state of its own.
     */
    public static int orderDateView;

    /**
     * Set to this activity in onCreate so the callbacks holding the activity have a Context to
     * pass on.
     */
    public Context context;
    /**
     * The default shared preferences; saveUserSession writes the "userid" and "token" keys here.
     */
    public SharedPreferences preferences;
    /**
     * Shown while a sign-in request is under way; every callback that ends the wait dismisses it.
     */
    public AlertDialog progressDialog;
    public AppCompatEditText emailInput, passwordInput;
    /**
     * Tenants of the entered email, names and identifiers at the same index.
     */
    public ArrayList<String> tenantNames = new ArrayList<>();
    public ArrayList<String> tenantIds = new ArrayList<>();
    /**
     * Set from the tenant's "AddinList" setting once the master sync is done; they pick the home
     * screen.
     */
    public boolean isRouteEnabled, isOrderEnabled;
    /**
     * "New" when no user is stored on this device yet: that login always loads the full master
     * data. Any other value compares the stored tenant first.
     */
    public String loginType = "New";
    /**
     * Empty until saveUserSession copies in the token of the chosen tenant's sign-in.
     */
    public String token = "";
    /**
     * Records of the master sync body and how many of them are written so far.
     */
    public int totalRecords, processedRecords;
    /**
     * The bar runs from 0 to 100 and is set only through updateProgress.
     */
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    /**
     * Looked up in onCreate; this file never writes to it.
     */
    public AppCompatTextView statusMessage;
    /**
     * Written only on the UI thread by setProgressMessage.
     */
    public AppCompatTextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        context = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.initialize(this);

        emailInput = findViewById(R.id.et_signInEmail);
        passwordInput = findViewById(R.id.et_signInPassword);
        progressLayout = findViewById(R.id.signInProgress_ll);
        progressBar = findViewById(R.id.signInProgress_pb);
        statusMessage = findViewById(R.id.signInStatus_tv);
        progressText = findViewById(R.id.signInProgress_tv);
        AppCompatButton signInButton = findViewById(R.id.btn_signIn);

        // The dialog cannot be cancelled, so the back key cannot close it. Only the callbacks or
        // DismissProgressClickListener end the wait.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.setCancelable(false);
        progressDialog = builder.create();

        // A user row left by an earlier login makes this a returning login.
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {
            // Any row in user means "Old", and an empty table leaves the default "New". The query
            // throws if the table does not exist, and the finally block still closes the helper.
            if (db.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0) {
                loginType = "Old";
            }
        } finally {
            databaseHelper.close();
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    /**
     * Checks the two fields and sends the credentials; the answer goes to SignInCallback, which
     * asks for the email's tenants on success and shows the server's error otherwise.
     */
    public final void signIn() {
        // The email is trimmed but the password is not, so spaces in the password are sent exactly
        // as typed.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // The fields are checked in order and only the first empty one is reported. For example,
        // with both empty only "Enter the Email!" appears.
        if (email.isEmpty()) {
            Toast.makeText(this, "Enter the Email!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "Enter the Password!", Toast.LENGTH_SHORT).show();
            return;
        }
        // signIn runs on the UI thread from the click listener, so this runnable executes at once
        // rather than later.
        runOnUiThread(new ShowDialogRunnable(this));
        try {
            JSONObject obj = new JSONObject();
            obj.put("email", email);
            obj.put("password", password);
            ApiRequests.requestSsoToken(obj.toString(), new SignInCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the token of the tenant sign-in, then asks for the user's details; their answer
     * (LoginResponseTask) stores the user with this token and starts the master sync.
     */
    public static void saveUserSession(ActivitySignIn activity, String userId, String token, String tenantId) {
        // Kept on the activity as well as in the preferences, so later steps can read it without
        // going back to storage.
        activity.token = token;
        AppUtils.savePreference(activity.preferences, "userid", userId);
        AppUtils.savePreference(activity.preferences, "token", token);
        try {
            // The user id becomes the last path segment of userDetailsUrl. The tenant id rides
            // along in the callback for the steps that follow.
            ApiRequests.getWithToken(userDetailsUrl + userId, token, new LoginRequestCallback(activity, token, tenantId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every table of the tenant; SyncWorker writes them into the local database and shows
     * its progress here, and its completion step marks this user as synced.
     */
    public static void getMasterData(ActivitySignIn activity, String token, String userId) {
        // The progress of the sync is shown on the screen itself, not in the dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        try {
            // SyncWorker is given the user id because its completion step marks that user as
            // synced.
            ApiRequests.getWithToken(ApiUrls.lastSyncUrl, token, new SyncWorker(activity, userId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the sync thread; the text is set on the UI thread.
     */
    public static void setProgressMessage(final ActivitySignIn activity, final String message) {
        // Views may only be changed on the UI thread, and this method is reached from the sync
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressText.setText(message);
            }
        });
    }

    /**
     * Called from the sync thread after each record; the bar shows processedRecords out of
     * totalRecords in percent.
     */
    public static void updateProgress(final ActivitySignIn activity) {
        // Integer percent, for example 37 of 250 records gives 3700 / 250 = 14. A total of zero
        // shows 100 and avoids dividing by zero. The value is computed before posting, so the bar
        // shows the count at call time. The product stays within int range only while
        // processedRecords is below about 21.4 million.
        final int percent = activity.totalRecords > 0 ? activity.processedRecords * 100 / activity.totalRecords : 100;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(percent);
            }
        });
    }
}
