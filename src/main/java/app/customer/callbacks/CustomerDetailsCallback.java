/*
 * Loads one customer for the update screen from an OkHttp response. The callback runs off the UI
 * thread, parses the data object, writes a few activity fields directly and posts every view
 * change as a Runnable through runOnUiThread. Contacts and addresses are each posted as one task
 * per array entry, preceded by a task that toggles a view depending on whether the array is empty.
 * These are followed by LoadCustomerDataTask with the remaining header values and a
 * DelayedRefreshRunnable. Tasks posted from this background thread run on the UI thread in the
 * order posted, so the delayed refresh comes after all list additions.
 */
package app.customer.callbacks;

import android.view.View;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;
import com.example.arcomdriver.customer.DelayedRefreshRunnable;
import com.example.arcomdriver.customer.LoadCustomerDataTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CustomerDetailsCallback implements Callback {
    public final Activity_UpdateMasterCustomer activity;

    public CustomerDetailsCallback(Activity_UpdateMasterCustomer customer) {
        this.activity = customer;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Activity_UpdateMasterCustomer customer = this.activity;
        // Non-success responses are closed and only hide the loader.
        if (response.isSuccessful()) {
            // The body can be read only once; this string is the single copy parsed below.
            String json = response.body().string();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                JSONObject custArr = jsonObject.getJSONObject("data");
                String custNo = custArr.getString("customernumber");
                String custId = custArr.getString("id");
                String custName = custArr.getString("customername");
                String folderId = custArr.getString("website");
                // These four activity fields are set here on the network thread, before any of the
                // UI tasks below are posted.
                customer.industry = custArr.getString("industry");
                String agentId = custArr.getString("status");
                String sourceId = custArr.getString("istaxable");
                String isDefaultAddress = custArr.getString("customertypeid");
                customer.customerTypeName = custArr.getString("customertypetext");
                System.out.println("customertypetext----" + customer.customerTypeName);
                customer.netTermsId = custArr.getString("netterms");
                customer.taxCodeId = custArr.getString("taxid");
                JSONArray contactArr = custArr.getJSONArray("contactInfo");
                // An empty contactInfo array posts only the emptyContactsView change; a missing
                // one throws and stops parsing.
                if (contactArr.length() > 0) {
                    customer.runOnUiThread(new HideViewTask(this));
                    for (int contactIndex = 0; contactIndex < contactArr.length(); ++contactIndex) {
                        jsonObject = contactArr.getJSONObject(contactIndex);
                        String contactId = jsonObject.getString("id");
                        String email = jsonObject.getString("emailaddress1");
                        String phone = jsonObject.getString("telephone1");
                        String firstName = jsonObject.getString("firstname");
                        String lastName = jsonObject.getString("lastname");
                        String jobTitle = jsonObject.getString("jobtitle");
                        String primaryContact = jsonObject.getString("primarycontact");
                        customer.runOnUiThread(new AddContactTask(this, contactId, primaryContact, firstName, lastName, jobTitle, email, phone));
                    }
                } else {
                    customer.runOnUiThread(() -> customer.emptyContactsView.setVisibility(View.VISIBLE));
                }

                JSONArray addressArr = custArr.getJSONArray("addressInfo");
                if (addressArr.length() > 0) {
                    customer.runOnUiThread(new HideLoadingRunnable(this));
                    for (int addressIndex = 0; addressIndex < addressArr.length(); ++addressIndex) {
                        String addrType;
                        jsonObject = addressArr.getJSONObject(addressIndex);
                        String addrId = jsonObject.getString("id");
                        String addrId2 = jsonObject.getString("line2");
                        String line3 = jsonObject.getString("country");
                        String latitude = jsonObject.getString("city");
                        String longitude = jsonObject.getString("stateorprovince");
                        String addrTs = jsonObject.getString("postalcode");
                        String createdOn = jsonObject.getString("addresstypecode");
                        addrType = jsonObject.getString("isprimaryaddress");
                        // By JSON source, the argument order is addresstypecode, id,
                        // isprimaryaddress, line2, country, stateorprovince, city, postalcode;
                        // AddAddressRunnable stores these under its own field names.
                        customer.runOnUiThread(new AddAddressRunnable(this, createdOn, addrId, addrType, addrId2, line3, longitude, latitude, addrTs));
                    }
                } else {
                    // An empty addressInfo array makes loadingView visible, while at least one
                    // address hides it.
                    customer.runOnUiThread(new ShowLoadingRunnable(this));
                }
                // Passes istaxable, status, customername and website, in that order.
                customer.runOnUiThread(new LoadCustomerDataTask(this, sourceId, agentId, custName, folderId));
                customer.runOnUiThread(new DelayedRefreshRunnable());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            response.close();
            this.activity.runOnUiThread(new ReloadListTask());
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // A network failure posts the same ReloadListTask as a non-success status.
        this.activity.runOnUiThread(new ReloadListTask());
    }
}
