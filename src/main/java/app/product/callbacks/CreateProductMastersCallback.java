/*
 * Handles the response carrying product master lists for the create-product screen. onResponse
 * parses data.masters and sorts each record by keyname into one of four label/value list pairs
 * held on the activity. It then hands a spinner adapter built over each label list to the UI
 * thread. All eight lists are cleared and refilled inside onResponse before any UI runnable is
 * posted. A failed request, a non-success status or a JSON error posts
 * HideProductCreateProgressRunnable, while a parsed response ends by posting CacheFlushTask.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_CreateProduct;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class CreateProductMastersCallback implements ResponseCallback {
    public final Activity_CreateProduct activity;

    public CreateProductMastersCallback(Activity_CreateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException iOException) {
        // A transport failure only hides the progress indicator, so the lists and spinners keep
        // whatever they already held.
        this.activity.runOnUiThread(new HideProductCreateProgressRunnable());
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // The whole body is read into one string here and parsed from that string.
            String presp = httpResponse.body.string();
            try {
                JSONObject jsonObject = new JSONObject(presp);
                // If data or masters is missing, these calls throw JSONException before any list
                // is cleared, so the catch below runs with the old lists intact.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray mastersArray = dataObject.getJSONArray("masters");
                // The size checks only skip clear() on lists that are already empty. Clearing
                // first stops a repeated response from appending a second copy of every entry.
                if (this.activity.productTypeLabels.size() > 0) {
                    this.activity.productTypeLabels.clear();
                }
                if (this.activity.productTypeValues.size() > 0) {
                    this.activity.productTypeValues.clear();
                }
                if (this.activity.brandLabels.size() > 0) {
                    this.activity.brandLabels.clear();
                }
                if (this.activity.brandValues.size() > 0) {
                    this.activity.brandValues.clear();
                }
                if (this.activity.classLabels.size() > 0) {
                    this.activity.classLabels.clear();
                }
                if (this.activity.classValues.size() > 0) {
                    this.activity.classValues.clear();
                }
                if (this.activity.vendorLabels.size() > 0) {
                    this.activity.vendorLabels.clear();
                }
                if (this.activity.vendorValues.size() > 0) {
                    this.activity.vendorValues.clear();
                }
                // An empty masters array leaves all eight lists empty, without even the vendor
                // placeholder, and posts no adapters.
                if (mastersArray.length() > 0) {
                    // Only the vendor list starts with a placeholder entry and an empty id
                    String select = "Select Vendor";
                    this.activity.vendorLabels.add(select);
                    // Index 0 of vendorLabels and vendorValues holds the placeholder, so real
                    // vendors start at index 1 in both lists.
                    this.activity.vendorValues.add("00000000-0000-0000-0000-000000000000");


                    // Each record adds its keytext to a label list and its keyvalue to the
                    // matching value list in one step, so a label and its value share an index.
                    // Records with any other keyname are ignored. For example, [{producttype,
                    // Tool, 7}, {productbrand, Brand A, 3}] gives productTypeLabels [Tool],
                    // productTypeValues [7] and brandLabels [Brand A]. A record without keytext or
                    // keyvalue throws partway through, and the lists keep only what was added
                    // before it.
                    for (int i = 0; i < mastersArray.length(); i++) {
                        JSONObject masterRecObj = mastersArray.getJSONObject(i);
                        String keyname = masterRecObj.getString("keyname");
                        if (keyname.equals("producttype")) {
                            this.activity.productTypeLabels.add(masterRecObj.getString("keytext"));
                            this.activity.productTypeValues.add(masterRecObj.getString("keyvalue"));
                        } else if (keyname.equals("productbrand")) {
                            this.activity.brandLabels.add(masterRecObj.getString("keytext"));
                            this.activity.brandValues.add(masterRecObj.getString("keyvalue"));
                        } else if (keyname.equals("productclass")) {
                            this.activity.classLabels.add(masterRecObj.getString("keytext"));
                            this.activity.classValues.add(masterRecObj.getString("keyvalue"));
                        } else if (keyname.equals("productvendor")) {
                            this.activity.vendorLabels.add(masterRecObj.getString("keytext"));
                            this.activity.vendorValues.add(masterRecObj.getString("keyvalue"));
                        }
                    }
                    // Each adapter wraps the activity's own list object rather than a copy, so the
                    // spinner shows whatever that list holds when it draws.
                    ArrayAdapter typeAdapter2 = new ArrayAdapter<>(this.activity, R.layout.spinner_item, this.activity.productTypeLabels);
                    typeAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.activity.runOnUiThread(new LocationSpinnerRunnable(this, typeAdapter2));

                    ArrayAdapter minusAdapter2 = new ArrayAdapter<>(this.activity, R.layout.spinner_item, this.activity.brandLabels);
                    minusAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.activity.runOnUiThread(new TypeSpinnerRunnable(this, minusAdapter2));

                    ArrayAdapter presentAdapter2 = new ArrayAdapter<>(this.activity, R.layout.spinner_item, this.activity.classLabels);
                    presentAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.activity.runOnUiThread(new GroupSpinnerRunnable(this, presentAdapter2));

                    ArrayAdapter vendorAdapter2 = new ArrayAdapter<>(this.activity, R.layout.spinner_item, this.activity.vendorLabels);
                    vendorAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.activity.runOnUiThread(new SpinnerAdapterRunnable(this, vendorAdapter2));
                    // runOnUiThread runs or queues runnables in call order, so this comes after
                    // the four adapters have been handed over.
                    this.activity.runOnUiThread(new CacheFlushTask());
                } else {
                    this.activity.runOnUiThread(new CacheFlushTask());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error also hides the progress indicator, the same as a failed request,
                // and posts no adapters.
                this.activity.runOnUiThread(new HideProductCreateProgressRunnable());
            }
        } else {
            // A non-success status never reads the body and only hides the progress indicator.
            this.activity.runOnUiThread(new HideProductCreateProgressRunnable());
        }
    }
}
