/*
 * Handles the reply to a notes submission. On success it posts a "Notes added" timeline event
 * built from the sales screen's static user, email, sales id and token, hides the progress loader,
 * and hands the response body to NotesAddedTask on the UI thread. Any other outcome goes to
 * onFailure.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import http.HttpResponse;
import http.ResponseCallback;
import org.json.JSONException;
import org.json.JSONObject;
import app.sync.AppUtils;

/** Callback that posts timeline metadata after notes submission. */
public final class NotesTimelineCallback implements ResponseCallback {
    /**
     * Fragment whose activity runs the UI work and whose context shows the error toast.
     */
    public final ActivitySalesDetails.NotesFragment screen;

    public NotesTimelineCallback(ActivitySalesDetails.NotesFragment screen) {
        this.screen = screen;
    }

    /**
     * A non-successful response adds no timeline entry and no refresh; it ends as a failure does.
     */
    @Override
    public final void onResponse(HttpResponse result) throws IOException {
        if (result.isSuccessful()) {
            try {
                Date currentTime = new Date();
                // The pattern quotes T and Z, so both are printed as literal characters, and the
                // time is in the formatter's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String dateString = simpleDateFormat.format(currentTime);

                JSONObject timelinejsonObject = new JSONObject();
                timelinejsonObject.put("userId", ActivitySalesDetails.userId);
                timelinejsonObject.put("email", ActivitySalesDetails.email);
                timelinejsonObject.put("data", "");
                timelinejsonObject.put("eventDescription", "Notes added");
                timelinejsonObject.put("aggregateId", ActivitySalesDetails.salesId);
                timelinejsonObject.put("screenId", "BFA5523C-3560-47DF-A8DF-1747FCFA1A11");
                timelinejsonObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                timelinejsonObject.put("Timestamp", dateString);
                System.out.println("UpdateTimeline----" + timelinejsonObject.toString());

                AppUtils appUtils = AppUtils.getInstance();
                // A JSONException while building the event skips only this call; the loader is
                // still hidden and the body still handled below.
                appUtils.updateTimeline(ActivitySalesDetails.token, timelinejsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.getInstance().hideProgress();

            // Reading the body can throw IOException, which leaves onResponse before the refresh
            // is posted.
            String myResponse = result.body.string();
            this.screen.requireActivity().runOnUiThread(new NotesAddedTask(this, myResponse));
        } else {
            // Passing null reuses the failure path, which never reads its argument.
            onFailure(null);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A failure hides the loader and tells the user, on the UI thread.
        this.screen.requireActivity().runOnUiThread(new SalesReturnStarter());
        this.screen.requireActivity().runOnUiThread(() -> Toast.makeText(this.screen.getContext(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }
}
