/*
 * Runs one synchronous GET in doInBackground that asks for every entity type relative to the same
 * lastSyncOn value, authorised with the activity's bearer token. From a successful response only
 * the Customers and Addresses arrays are used, and every customer is posted before any address.
 * onPostExecute then posts CustomerCreatedDialogTask whether the request succeeded, failed or
 * could not be parsed.
 */
package com.example.arcomdriver.customer;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.customer.callbacks.AddressSaveTask;
import app.customer.callbacks.CustomerCreatedDialogTask;
import app.customer.callbacks.SaveCustomerRunnable;
import app.sync.ApiUrls;

/**
 * Fetches data changed since lastSyncOn and saves its customers and addresses through UI-thread
 * runnables. The loginDate field holds the new customer's id, which the created alert hands on.
 */
public final class SyncLastSyncedDataTask extends AsyncTask {
    public final Activity_CreateQuickCustomer activity;
    /**
     * Sent as the value of every lastsyncon parameter and of logindate, so all entity types are
     * compared against one point in time.
     */
    public final String lastSyncOn;
    public final String loginDate;

    public SyncLastSyncedDataTask(Activity_CreateQuickCustomer activity, String lastSyncOn, String loginDate) {
        this.activity = activity;
        this.lastSyncOn = lastSyncOn;
        this.loginDate = loginDate;
    }

    @Override
    public final void onPreExecute() {
        // onPreExecute already runs on the UI thread, so runOnUiThread runs the logger at once
        // instead of queueing it.
        activity.runOnUiThread(new SyncStartLogger());
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String lastSyncOn = this.lastSyncOn;
        try {
            // A new client is built on each run, with 30-second connect, write and read timeouts;
            // a timeout surfaces as the IOException caught at the end.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(30L, unit);
            clientBuilder.writeTimeout(30L, unit);
            clientBuilder.readTimeout(30L, unit);
            OkHttpClient client = new OkHttpClient(clientBuilder);
            MediaType.parse("application/json; charset=utf-8");
            // Logs the URL text as built, before ApiUrls.resolve is applied below.
            System.out.println("URL---https://api.orders.example/serviceapi/api/v1/order/mobile/lastsynceddata?islogin=false&deletedentitieslastsyncon="
                    + lastSyncOn + "&logindate=" + lastSyncOn + "&orderlastsyncon=" + lastSyncOn + "&orderproductlastsyncon=" + lastSyncOn
                    + "&deliveryassetlastsyncon=" + lastSyncOn + "&shipmentlastsyncon=" + lastSyncOn + "&addresslastsyncon=" + lastSyncOn
                    + "&contactlastsyncon=" + lastSyncOn + "&invoicelastsyncon=" + lastSyncOn + "&invoiceproductlastsyncon=" + lastSyncOn
                    + "&paymentlastsyncon=" + lastSyncOn + "&paymentassetlastsyncon=" + lastSyncOn + "&warehouselastsyncon=" + lastSyncOn
                    + "&optionslastsyncon=" + lastSyncOn + "&systemsettingslastsyncon=" + lastSyncOn + "&taxlastsyncon=" + lastSyncOn
                    + "&termslastsyncon=" + lastSyncOn + "&transactioncurrencylastsyncon=" + lastSyncOn + "&productlastsyncon=" + lastSyncOn
                    + "&productassetlastsyncon=" + lastSyncOn + "&productwarehousestocklastsyncon=" + lastSyncOn
                    + "&customerlastsyncon=" + lastSyncOn + "&customeraddresslastsyncon=" + lastSyncOn + "&customercontactlastsyncon="
                    + lastSyncOn + "&configurationvariableslastsyncon=" + lastSyncOn + "&persistancelastsyncon=" + lastSyncOn
                    + "&customerguidelastsyncon=" + lastSyncOn + "&productexcludelastsyncon=" + lastSyncOn + "&grouplastsyncon=" + lastSyncOn
                    + "&zonelastsyncon=" + lastSyncOn + "&customergrouplastsyncon=" + lastSyncOn + "&customerzonelastsyncon=" + lastSyncOn);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ApiUrls.resolve("https://api.orders.example/serviceapi/api/v1/order/mobile/lastsynceddata?islogin=false&deletedentitieslastsyncon="
                    + lastSyncOn + "&logindate=" + lastSyncOn + "&orderlastsyncon=" + lastSyncOn + "&orderproductlastsyncon=" + lastSyncOn
                    + "&deliveryassetlastsyncon=" + lastSyncOn + "&shipmentlastsyncon=" + lastSyncOn + "&addresslastsyncon=" + lastSyncOn
                    + "&contactlastsyncon=" + lastSyncOn + "&invoicelastsyncon=" + lastSyncOn + "&invoiceproductlastsyncon=" + lastSyncOn
                    + "&paymentlastsyncon=" + lastSyncOn + "&paymentassetlastsyncon=" + lastSyncOn + "&warehouselastsyncon=" + lastSyncOn
                    + "&optionslastsyncon=" + lastSyncOn + "&systemsettingslastsyncon=" + lastSyncOn + "&taxlastsyncon=" + lastSyncOn
                    + "&termslastsyncon=" + lastSyncOn + "&transactioncurrencylastsyncon=" + lastSyncOn + "&productlastsyncon=" + lastSyncOn
                    + "&productassetlastsyncon=" + lastSyncOn + "&productwarehousestocklastsyncon=" + lastSyncOn
                    + "&customerlastsyncon=" + lastSyncOn + "&customeraddresslastsyncon=" + lastSyncOn + "&customercontactlastsyncon="
                    + lastSyncOn + "&configurationvariableslastsyncon=" + lastSyncOn + "&persistancelastsyncon=" + lastSyncOn
                    + "&customerguidelastsyncon=" + lastSyncOn + "&productexcludelastsyncon=" + lastSyncOn + "&grouplastsyncon=" + lastSyncOn
                    + "&zonelastsyncon=" + lastSyncOn + "&customergrouplastsyncon=" + lastSyncOn + "&customerzonelastsyncon=" + lastSyncOn));
            // The token is read from the activity when the request is built; a null token yields
            // the literal header "Bearer null".
            requestBuilder.addHeader("Authorization", "Bearer " + activity.token);
            Request request = requestBuilder.build();
            // false marks this as a call that is not a web socket; execute blocks this worker
            // thread until a response arrives or a timeout fires.
            Response response = new RealCall(client, request, false).execute();
            // A non-successful status skips parsing entirely; nothing is posted for it, and
            // onPostExecute still runs.
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                try {
                    JSONObject root = new JSONObject(responseBody);
                    System.out.println("OrdersLogin---" + root);
                    // Both arrays are fetched before any posting, so a missing Addresses or
                    // Customers key stops the work before any runnable is queued.
                    JSONArray addresses = root.getJSONArray("Addresses");
                    JSONArray customers = root.getJSONArray("Customers");
                    for (int i = 0; i < customers.length(); i++) {
                        JSONObject customer = customers.getJSONObject(i);
                        // Every field is read with getString, so a missing key throws
                        // JSONException and a JSON null arrives as the text "null"; for example, a
                        // null businessname makes name the customername value.
                        String id = customer.getString("id");
                        String customerTypeId = customer.getString("customertypeid");
                        // falls back to the customer name when no business name is set
                        String name = customer.getString(customer.getString("businessname").equals("null")
                                ? "customername" : "businessname");
                        String billingAddressId = customer.getString("billingaddressid");
                        String shippingAddressId = customer.getString("shippingaddressid");
                        String deliveryAddressId = customer.getString("deliveryaddressid");
                        String customerNumber = customer.getString("customernumber");
                        String industry = customer.getString("industry");
                        String createdBy = customer.getString("createdby");
                        String createdOn = customer.getString("createdon");
                        String status = customer.getString("status");
                        String modifiedBy = customer.getString("modifiedby");
                        String modifiedOn = customer.getString("modifiedon");
                        String externalId = customer.getString("externalid");
                        String externalUpdated = customer.getString("externalupdated");
                        String isActive = customer.getString("isactive");
                        String isTaxable = customer.getString("istaxable");
                        String taxId = customer.getString("taxid");
                        String netTerms = customer.getString("netterms");
                        String isOnlyAllowSale = customer.getString("isonlyallowsale");
                        // Posts from this worker thread queue on the main looper in order, so
                        // customers are saved in array order and before any address; each runnable
                        // also receives this task.
                        activity.runOnUiThread(new SaveCustomerRunnable(this, id, name, customerTypeId, status,
                                billingAddressId, shippingAddressId, deliveryAddressId, isActive, createdBy, createdOn,
                                modifiedBy, modifiedOn, industry, customerNumber, externalId, externalUpdated,
                                isTaxable, taxId, netTerms, isOnlyAllowSale));
                    }
                    for (int i = 0; i < addresses.length(); i++) {
                        JSONObject address = addresses.getJSONObject(i);
                        String id = address.getString("id");
                        String line1 = address.getString("line1");
                        String line2 = address.getString("line2");
                        String line3 = address.getString("line3");
                        String stateOrProvince = address.getString("stateorprovince");
                        String addressTypeCode = address.getString("addresstypecode");
                        String country = address.getString("country");
                        String city = address.getString("city");
                        String postalCode = address.getString("postalcode");
                        String postOfficeBox = address.getString("postofficebox");
                        String name = address.getString("name");
                        String isPrimaryAddress = address.getString("isprimaryaddress");
                        String isActive = address.getString("isactive");
                        String domainEvents = address.getString("domainEvents");
                        // Addresses are queued after all customers, in array order.
                        activity.runOnUiThread(new AddressSaveTask(this, id, line1, line2, line3, stateOrProvince,
                                addressTypeCode, country, city, postalCode, postOfficeBox, name, isPrimaryAddress,
                                isActive, domainEvents));
                    }
                } catch (JSONException e) {
                    // Parsing stops at the failing entry; runnables already posted still run, and
                    // nothing after that entry is posted.
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // Network errors and timeouts end the work here without posting anything.
            e.printStackTrace();
        }
        // onPostExecute does not read the result.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {

        // By the time this runs, the save runnables that doInBackground queued on the main thread
        // have already run, and runOnUiThread runs the dialog task at once, even when no data was
        // fetched.
        activity.runOnUiThread(new CustomerCreatedDialogTask(this));
    }

}
