/*
 * Handles the network reply that lists return reasons for one sales-return row. A successful body
 * is parsed, and the owning adapter's shared reasons and optionIds lists are refilled in step. A
 * spinner adapter is then built over those reasons and handed to the UI thread through
 * AddStopPlanningSuccessRunnable, which receives this callback and so its holder and position.
 * Failed calls and non-success responses change nothing.
 */
package app.adapter;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReasonLoadCallback implements okhttp3.Callback {
    /**
     * Not read in this class; the runnable started at the end of onResponse gets it through the
     * reference to this callback.
     */
    public final int position;
    public final SalesReturnItemsAdapter.SalesReturnViewHolder spinnerHolder;
     public final SalesReturnItemsAdapter owner;
   public ReasonLoadCallback(SalesReturnItemsAdapter owner, SalesReturnItemsAdapter.SalesReturnViewHolder spinnerHolder, int position) {
        this.owner = owner;
        this.spinnerHolder = spinnerHolder;
        this.position = position;
    }

@Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

@Override
    public void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {

            if (httpResponse.isSuccessful()) {
                String responseBody = httpResponse.body().string();

                try {
                    // Expects an object whose "lstReasonResponse" array holds objects with
                    // "reason" and "optionid"; a missing key throws JSONException, which can leave
                    // the lists partly filled.
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("lstReasonResponse");
                    // Both lists are cleared together so that index i in reasons and in optionIds
                    // always describes the same entry, which the selection listener depends on.
                    if (this.owner.optionIds.size() > 0) {
                        this.owner.optionIds.clear(); // Clear existing options
                    }
                    if (this.owner.reasons.size() > 0) {
                        this.owner.reasons.clear(); // Clear existing reasons
                    }

                    // An empty array leaves both lists empty and posts no adapter.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobj = jsonArray.getJSONObject(i);

                            this.owner.reasons.add(jsonobj.getString("reason"));
                            this.owner.optionIds.add(jsonobj.getString("optionid"));
                        }

                        // The adapter is built over owner.reasons itself, so the spinner shows
                        // that shared list.
                        ArrayAdapter adapter = new ArrayAdapter<>(this.owner.context, R.layout.spinner_item, this.owner.reasons);
                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                        // OkHttp runs this callback off the main thread, and views may only be
                        // changed on the UI thread.
                        this.owner.activity.runOnUiThread(new AddStopPlanningSuccessRunnable(this, adapter));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged.
                    e.printStackTrace();
                }


            }
    }
}
