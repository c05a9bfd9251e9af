/*
 * Handles the OkHttp response that lists return reasons for one row of SalesReturnItemsAdapter. On
 * success it parses "lstReasonResponse" and refills the adapter's reasons and optionIds lists side
 * by side. It then wraps the reasons in a spinner ArrayAdapter and posts a SpinnerAttachTask to
 * the activity's UI thread. Unsuccessful responses and failures leave the spinner untouched.
 */
package app.adapter;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReasonsCallback implements okhttp3.Callback {
    public final SalesReturnItemsAdapter loader;
    public final SalesReturnItemsAdapter.SalesReturnViewHolder holder;
    public final int position;

    public ReasonsCallback(SalesReturnItemsAdapter loader, SalesReturnItemsAdapter.SalesReturnViewHolder holder, int position) {
        this.loader = loader;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

        if (response.isSuccessful()) {
            String body = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(body);
                JSONArray optionsJson = jsonObject.getJSONArray("lstReasonResponse");
                // Both lists are cleared together, so index i in reasons matches index i in
                // optionIds, which SpinnerAttachTask depends on.
                if (loader.optionIds.size() > 0) {
                    loader.optionIds.clear();
                }

                if (loader.reasons.size() > 0) {
                    loader.reasons.clear();
                }
                // An empty array leaves both lists empty and attaches no adapter. A missing
                // "reason" or "optionid" key throws JSONException, which is caught below with the
                // lists partly filled.
                if (optionsJson.length() > 0) {
                    for (int i = 0; i < optionsJson.length(); i++) {
                        JSONObject json = optionsJson.getJSONObject(i);
                        String option = json.getString("reason");
                        loader.reasons.add(option);
                        String id = json.getString("optionid");
                        loader.optionIds.add(id);
                    }

                    ArrayAdapter adapter = new ArrayAdapter(loader.context, R.layout.spinner_item, loader.reasons);
                    adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    loader.activity.runOnUiThread(new SpinnerAttachTask(this, adapter));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {

    }
}
