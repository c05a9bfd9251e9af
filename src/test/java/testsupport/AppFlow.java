package testsupport;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stub.server.OrderServiceStub;

/**
 * Drives the app as a user does: the stand-in service on 127.0.0.1, the launcher from the
 * manifest, sign-in with a seed user, and the screens each click starts.
 */
public final class AppFlow {
    public static final String EMAIL = "dana.reyes@harborfoods.example";
    public static final String PASSWORD = "Harbor@123";

    private static OrderServiceStub server;
    private static Object serverApp;

    private AppFlow() {
    }

    /** The stand-in, started afresh from its seed for each test, with the app's server setting pointed at it. */
    public static OrderServiceStub server() {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = OrderServiceStub.start(0);
            serverApp = RuntimeEnvironment.getApplication();
        }
        System.setProperty("ordersvc.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (background threads go on meanwhile). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        return start(intent);
    }

    /** Builds and shows the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen `from` starts (permission requests aside), and shows it. */
    public static Activity next(Activity from, long millis) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        }, millis);
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), started[0]);
        return start(started[0]);
    }

    /** Clicks the view with this id and shows the screen the click starts. */
    public static Activity click(Activity from, int viewId) {
        View view = from.findViewById(viewId);
        assertNotNull("no view " + from.getResources().getResourceEntryName(viewId), view);
        view.performClick();
        return next(from, 10000);
    }

    public static void type(Activity on, int viewId, String text) {
        ((EditText) on.findViewById(viewId)).setText(text);
    }

    /** Signs in on the launcher with a seed user and waits for the master sync to open the home screen. */
    public static Activity_OrdersHistory signIn() {
        Activity signIn = launch();
        type(signIn, R.id.et_signInEmail, EMAIL);
        type(signIn, R.id.et_signInPassword, PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        return (Activity_OrdersHistory) next(signIn, 120000);
    }
}
