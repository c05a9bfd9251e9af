package app.salesreturn.ui;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the email-send response on the UI thread. It opens sales history when the send
 * succeeded.
 */
public final class EmailSentResultRunnable implements Runnable {
    public final InvoiceEmailCallback owner;
    public final String responseBody;

    public EmailSentResultRunnable(InvoiceEmailCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(this.responseBody);
            boolean succeeded = obj.getBoolean("succeeded");
            // History opens only after a successful send, together with the toast.
            if (succeeded) {
                owner.preview.startActivity(new Intent(owner.preview, ActivitySalesHistory.class));
                Toast.makeText(owner.preview, "Email sent successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
