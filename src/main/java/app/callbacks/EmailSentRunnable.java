/*
 * Handles the reply after an invoice email is sent from the share screen and navigates by the
 * activity's shareFlag. With "1" it restarts at the route screen as a new task and finishes the
 * share screen. With "2" it opens the PDF viewer on pdfFile and leaves the share screen open. Any
 * other flag stays put. A toast follows only when the reply says it succeeded.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.example.arcomdriver.helper.ShareInvoicePdfViewer;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;
import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailSentRunnable implements Runnable {
  public final ShareInvoiceRouteEmailCallback owner;
  public final String json;

  public EmailSentRunnable(ShareInvoiceRouteEmailCallback owner, String json) {
    this.owner = owner;
    this.json = json;
  }

  public final void run() {
    try {
      // Parsed first, so a reply that isn't a JSON object or lacks a boolean succeeded throws
      // here, and then neither navigation nor the toast happens.
      boolean succeeded = (new JSONObject(this.json)).getBoolean("succeeded");
      if (owner.activity.shareFlag.equals("1")) {
        Intent intent = new Intent(owner.activity, Activity_Route360.class);
        // Changing these flags changes how the back stack is handled.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
      } else if (owner.activity.shareFlag.equals("2")) {
        System.out.println("json_p---+json_p");
        Uri pdfUri = Uri.fromFile(owner.activity.pdfFile);
        Bundle bundle = new Bundle();
        // The viewer receives the text of the shared empty JSON object under json_p, next to the
        // file Uri.
        bundle.putString("json_p", ActivityShareInvoiceRoute.emptyJson.toString());
        Intent viewerIntent = new Intent(owner.activity, ShareInvoicePdfViewer.class);
        viewerIntent.putExtra("pdfFileUri", pdfUri);
        viewerIntent.putExtras(bundle);
        owner.activity.startActivity(viewerIntent);
      }

      if (succeeded) {
        Toast.makeText(owner.activity, "Email sent successfully", Toast.LENGTH_SHORT).show();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

  }
}
