/*
 * Reads the email send reply on the UI thread. When the reply reports success, it opens the sales
 * history screen and shows a confirmation toast; malformed JSON is only logged.
 */
package app.salesreturn.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailSentRunnable implements Runnable {
    public final EmailSendCallback callback;
    public final String responseBody;

    public EmailSentRunnable(EmailSendCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmailSendCallback callback = this.callback;
        try {
            // The navigation and the toast run only when "succeeded" is true. A missing key throws
            // and stops them as well.
            if (new JSONObject(this.responseBody).getBoolean("succeeded")) {
                // History is opened before the toast, and both use the share activity as context.
                callback.activity.startActivity(new Intent(callback.activity, ActivitySalesHistory.class));
                Toast.makeText(callback.activity, "Email sent successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A parse failure shows no message, so the user stays on the current screen.
            e.printStackTrace();
        }
    }
}
