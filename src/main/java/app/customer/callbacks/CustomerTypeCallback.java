/*
 * Fills the create-customer screen's customer type lists from an HTTP response whose body is a
 * JSON array of objects with "id" and "displayname". On success both lists are cleared and
 * refilled in step, so index i of customerTypeNames matches index i of customerTypeIds. A
 * DropdownAdapterRunnable is then posted to the UI thread to show the names. Unsuccessful
 * responses and transport failures leave both lists unchanged.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import http.HttpResponse;
import http.ResponseCallback;
import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerTypeCallback implements ResponseCallback
{


    public final Activity_CreateMasterCustomer activity;


    public CustomerTypeCallback(Activity_CreateMasterCustomer activity_CreateMasterCustomer)
    {
        activity = activity_CreateMasterCustomer;
    }


    @Override
    public final void onResponse(HttpResponse result) throws IOException
    {
        int i = 0;
        final Activity_CreateMasterCustomer customerActivity = activity;

        JSONArray localJSONArray;
        // A non-success status returns before the body is read, so the lists keep their previous
        // contents.
        if(!result.isSuccessful())
            return;

        try
        {
            // If the body is not a JSON array, the method prints the trace and returns with both
            // lists untouched.
            localJSONArray = new JSONArray(result.body.string());

            if(customerActivity.customerTypeNames.size() > 0) {
                customerActivity.customerTypeNames.clear();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            if(customerActivity.customerTypeIds.size() > 0)
                customerActivity.customerTypeIds.clear();

            if(localJSONArray.length() > 0)
            {
                // A placeholder "Choose Type" with id "0" goes first. So a response holding two
                // types yields three rows: the placeholder, then the two types in response order.
                customerActivity.customerTypeNames.add("Choose Type");
                customerActivity.customerTypeIds.add("0");

                for(i = 0; i < localJSONArray.length(); i++)
                {
                    JSONObject jsonObject = localJSONArray.getJSONObject(i);
                    customerActivity.customerTypeIds.add(jsonObject.getString("id"));
                    customerActivity.customerTypeNames.add(jsonObject.getString("displayname"));
                }

                final ArrayAdapter spinneradapter = new ArrayAdapter<String>(customerActivity, R.layout.spinner_item, customerActivity.customerTypeNames);
                spinneradapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                customerActivity.runOnUiThread(new DropdownAdapterRunnable(CustomerTypeCallback.this, spinneradapter));
            }
            else
            {
                // An empty array gives a single "Select Customer Type" placeholder with id "0". No
                // adapter is posted on this path.
                customerActivity.customerTypeNames.add("Select Customer Type");
                customerActivity.customerTypeIds.add("0");
            }
        }
        catch (JSONException e)
        {
            // A malformed element stops the loop partway. The lists keep the entries added so far,
            // and no adapter is posted.
            e.printStackTrace();
        }
    }



    /**
     * Transport failures leave both lists and the screen as they were.
     */
    @Override
    public final void onFailure(IOException result)
    {
    }
}
