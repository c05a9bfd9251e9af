/*
 * Handles the asynchronous customer-details response for a SummaryFragment. On success it parses
 * the data object and posts UI-thread runnables that clear the list, add each contact and each
 * address, and finally fill the summary fields. On failure or a non-successful status it only
 * posts HideOverlayTask. OkHttp calls these methods off the main thread, so every view change goes
 * through runOnUiThread, and each post is skipped when the fragment no longer has an activity.
 */
package com.example.arcomdriver.customer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerDetailsCallback implements Callback {
    /**
     * The posted runnables receive this callback and reach the fragment's views through this
     * field.
     */
    public final ActivityCustomerDetails.SummaryFragment detailsFragment;

    public CustomerDetailsCallback(ActivityCustomerDetails.SummaryFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (detailsFragment.getActivity() != null) {
            detailsFragment.getActivity().runOnUiThread(new HideOverlayTask());
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the body can be consumed only once.
            String responseBody = response.body().string();
            // logs the raw response body
            androidx.activity.ScreenUtils.printLabeled("res--", responseBody, System.out);

                if (detailsFragment.getActivity() != null) {
                    // This is posted before any item runnable, and posts from this thread run in
                    // order, so the clear task runs before any contact or address is added.
                    detailsFragment.requireActivity().runOnUiThread(new ClearCustomerListTask(this));
                }

                try {
                    JSONObject root = new JSONObject(responseBody);
                    JSONObject data = root.getJSONObject("data");
                    String customerNumber = data.getString("customernumber");
                    data.getString("id");
                    String customerName = data.getString("customername");
                    String website = data.getString("website");
                    String industry = data.getString("industry");
                    String status = data.getString("status");
                    String isTaxable = data.getString("istaxable");
                    String taxCode = data.getString("taxcode");
                    String termsCode = data.getString("termscode");
                    data.getString("customertypeid");
                    String customerTypeText = data.getString("customertypetext");
                    JSONArray contactInfo = data.getJSONArray("contactInfo");
                    int contactCount = contactInfo.length();

                    String jobTitle;
                    if (contactCount > 0) {
                        contactCount = contactInfo.length();
                        int contactIndex = 0;

                        while (contactIndex < contactCount) {
                            JSONObject contactObj = contactInfo.getJSONObject(contactIndex);
                            String primaryContact = contactObj.getString("primarycontact");
                            String firstName = contactObj.getString("firstname");
                            String lastName = contactObj.getString("lastname");
                            jobTitle = contactObj.getString("jobtitle");
                            String email = contactObj.getString("email");
                            String phoneNumber = contactObj.getString("phonenumber");
                            if (detailsFragment.getActivity() != null) {
                                // Each contact is posted as its own runnable built from that
                                // contact's strings, so later iterations do not affect it.
                                detailsFragment.requireActivity().runOnUiThread(new AddressItemAdder(this, primaryContact, firstName, lastName, jobTitle, email, phoneNumber));
                            }
                            contactIndex++;
                        }
                    }

                    JSONArray addressInfo = data.getJSONArray("addressInfo");
                    int addressCount = addressInfo.length();
                    if (addressCount > 0) {
                        addressCount = addressInfo.length();
                        int addressIndex = 0;
                        while (addressIndex < addressCount) {
                            JSONObject addressObj = addressInfo.getJSONObject(addressIndex);
                            String addressId = addressObj.getString("id");
                            String line2 = addressObj.getString("line2");
                            String country = addressObj.getString("country");
                            String city = addressObj.getString("city");
                            String stateOrProvince = addressObj.getString("stateorprovince");
                            String postalCode = addressObj.getString("postalcode");
                            String addressTypeCode = addressObj.getString("addresstypecode");
                            String isPrimaryAddress = addressObj.getString("isprimaryaddress");
                            if (detailsFragment.getActivity() != null) {
                                // Addresses are posted after all contacts, in array order.
                                detailsFragment.requireActivity().runOnUiThread(new CustomerItemAdder(this, addressId, line2, country, city, stateOrProvince, postalCode, addressTypeCode, isPrimaryAddress));
                            }
                            addressIndex++;
                        }
                    }

                    if (detailsFragment.getActivity() != null) {
                        // The summary is posted last, and only if every read above succeeded.
                        detailsFragment.requireActivity().runOnUiThread(new CustomerDetailsUpdater(this, customerTypeText, industry, website, customerName, status, customerNumber, termsCode, taxCode, isTaxable));
                    }
                } catch (JSONException e) {
                    // A JSONException stops parsing at the failing key: runnables already posted
                    // still run, while later items and the summary are never posted.
                    e.printStackTrace();
                }

        } else {
            // The body of a non-successful response is not read, so closing it here releases the
            // connection.
            response.close();
            if (detailsFragment.getActivity() != null) {
                detailsFragment.getActivity().runOnUiThread(new HideOverlayTask());
            }
        }
    }
}
