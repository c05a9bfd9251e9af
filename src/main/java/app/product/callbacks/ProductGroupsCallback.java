/*
 * Loads product-group options for the create-product screen. onResponse parses the options array
 * and rebuilds the activity's parallel productGroupLabels and productGroupIds lists, each starting
 * with a placeholder. It then posts a spinner adapter over the labels to the UI thread through
 * ProductGroupSpinnerRunnable. Transport failures, non-success statuses and JSON errors post
 * nothing.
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

public final class ProductGroupsCallback implements ResponseCallback {
    public final Activity_CreateProduct activity;

    public ProductGroupsCallback(Activity_CreateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException iOException) {
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            String presp = httpResponse.body.string();
            try {
                JSONObject jsonObject = new JSONObject(presp);
                // A missing options key throws before the lists are cleared, so their old content
                // stays.
                JSONArray dataArray = jsonObject.getJSONArray("options");
                if (this.activity.productGroupLabels.size() > 0) {
                    this.activity.productGroupLabels.clear();
                }
                if (this.activity.productGroupIds.size() > 0) {
                    this.activity.productGroupIds.clear();
                }
                // An empty options array leaves both lists empty and posts no adapter.
                if (dataArray.length() > 0) {
                    String select = "Select Product Group";
                    this.activity.productGroupLabels.add(select);
                    // The placeholder sits at index 0 with id "0", so each group's label and id
                    // share an index one higher than its place in options. For example,
                    // [{displayname: Tools, id: 9}] gives labels [Select Product Group, Tools] and
                    // ids [0, 9].
                    this.activity.productGroupIds.add("0");

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObj = dataArray.getJSONObject(i);
                        this.activity.productGroupLabels.add(dataObj.getString("displayname"));
                        this.activity.productGroupIds.add(dataObj.getString("id"));
                    }
                    ArrayAdapter typeAdapter2 = new ArrayAdapter<>(this.activity, R.layout.spinner_item, this.activity.productGroupLabels);
                    typeAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    this.activity.runOnUiThread(new ProductGroupSpinnerRunnable(this, typeAdapter2));
                }
            } catch (JSONException e) {
                // A JSON error partway through the loop leaves the lists partly filled and posts
                // no adapter.
                e.printStackTrace();
            }
        }
    }
}
