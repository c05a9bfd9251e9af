/*
 * Handles the JSON result of an email send for ShareInvoicerEmailCallback: it reads the succeeded
 * flag, navigates according to the share screen's shareFlag, and then toasts if the send
 * succeeded. With flag "1" it relaunches Activity_Route360 in a fresh task and finishes the share
 * screen. With "2" it opens ShareInvoicePdfViewer for the generated PDF file. Any other flag only
 * affects the toast.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.example.arcomdriver.helper.ShareInvoicePdfViewer;
import com.example.arcomdriver.route.ActivityShareInvoicerRoute;
import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailResultTask implements Runnable {
    public final ShareInvoicerEmailCallback owner;
    public final String json;

    public EmailResultTask(ShareInvoicerEmailCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        ShareInvoicerEmailCallback outer = this.owner;
        try {
            JSONObject result = new JSONObject(json);
            // getBoolean throws JSONException when the key is missing or not boolean, which skips
            // both the navigation and the toast.
            boolean succeeded = result.getBoolean("succeeded");
            if (outer.route.shareFlag.equals("1")) {
                Intent intent = new Intent(outer.route, Activity_Route360.class);
                // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so back
                // cannot return to the share screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                outer.route.startActivity(intent);
                outer.route.finish();
            } else if (outer.route.shareFlag.equals("2")) {
                System.out.println("json_p---+json_p");
                Uri pdfUri = Uri.fromFile(outer.route.pdfFile);
                Bundle bundle=new Bundle();
                // The viewer gets the static emptyJson string under json_p, together with the file
                // URI as pdfFileUri.
                bundle.putString("json_p", ActivityShareInvoicerRoute.emptyJson.toString());
                Intent intent = new Intent(outer.route, ShareInvoicePdfViewer.class);
                intent.putExtra("pdfFileUri", pdfUri);
                intent.putExtras(bundle);
                outer.route.startActivity(intent);
            }
            // Navigation happens whether or not the send succeeded; only the toast depends on the
            // flag.
            if (succeeded) {
                Toast.makeText(outer.route, "Email sent successfully", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
