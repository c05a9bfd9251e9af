/*
 * Handles the HTTP response that lists industry options for the create-customer screen. On success
 * it reads the body and hides the shared progress indicator. It then refills the screen's
 * industryValues with display names and industryNames with ids, in response order. Finally it
 * posts a SpinnerAdapterTask to the UI thread to bind the names. An unsuccessful status only hides
 * the progress indicator, and a transport failure posts a ReloadDataTask, which hides it as well.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.AppUtils;
import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerOptionsCallback implements ResponseCallback
{


    public final Activity_CreateMasterCustomer activity;


    public CustomerOptionsCallback(Activity_CreateMasterCustomer activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onResponse(HttpResponse result) throws IOException
    {
        int i = 0;
        final Activity_CreateMasterCustomer customerActivity = activity;
        final boolean successful;
        if(result.isSuccessful()) {
            successful = true;
        } else {
            successful = false;
            AppUtils.getInstance().hideProgress();
        }

        if(successful)
        try
        {
            String body = result.body.string();

            AppUtils.getInstance().hideProgress();

            JSONObject object = new JSONObject(body);
            JSONArray array = object.getJSONArray("options");

            // Both lists are cleared before refilling, so a repeated response replaces the earlier
            // entries instead of appending to them. While filling, display name i and id i are
            // added together.
            if(customerActivity.industryValues.size() > 0) {
                customerActivity.industryValues.clear();
            }

            if(customerActivity.industryNames.size() > 0)
                customerActivity.industryNames.clear();

            // An empty options array leaves both lists empty and posts no adapter, so the spinner
            // keeps whatever adapter it had before.
            if(array.length() > 0)
            {
                for(i = 0; i < array.length(); i++)
                {
                    JSONObject jsonObject = array.getJSONObject(i);
                    customerActivity.industryValues.add(jsonObject.getString("displayname"));
                    customerActivity.industryNames.add(jsonObject.getString("id"));
                }

                // The adapter wraps the live industryValues list, so the sort done later in
                // SpinnerAdapterTask reorders what the adapter shows.
                final ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(customerActivity, R.layout.spinner_item, customerActivity.industryValues);
                spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                customerActivity.runOnUiThread(new SpinnerAdapterTask(CustomerOptionsCallback.this, spinnerAdapter));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public final void onFailure(IOException result) {
        final ReloadDataTask runnable = new ReloadDataTask();
        activity.runOnUiThread(runnable);
    }

}
