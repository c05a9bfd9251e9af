/*
 * Handles the server reply holding product master data. The reply has one flat masters array, and
 * its entries are sorted by keyname into four parallel name/id list pairs on the activity: product
 * type, brand, class and vendor. Each pair gets a prompt entry, then a spinner adapter is built
 * over the names and passed to its own runnable on the UI thread. Every response outcome ends with
 * a CacheFlushTaskRunnable, while a network IOException runs HideProductUpdateProgressRunnable
 * instead.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.products.Activity_UpdateProduct;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateProductMastersCallback implements ResponseCallback {
    public final Activity_UpdateProduct activity;

    public UpdateProductMastersCallback(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_UpdateProduct activity = this.activity;
        if (httpResponse.isSuccessful()) {
            // The body can be read only once, so it is kept as text before parsing; a parse
            // failure is logged, closes the loader and leaves the lists as they were cleared.
            String respText = httpResponse.body.string();

            // The lists the spinners' adapters read are cleared and refilled on the UI thread.
            activity.runOnUiThread(() -> {
                // This lambda already runs on the UI thread, so the nested runOnUiThread calls
                // below execute immediately and in order instead of being queued.
                try {

                    // The masters sit under data.masters. A missing data object or masters array
                    // throws JSONException before any list is cleared.
                    JSONObject data = new JSONObject(respText).getJSONObject("data");
                    JSONArray options = data.getJSONArray("masters");

                    // All eight lists are cleared so that a repeated response does not stack
                    // entries onto the old ones. Each name list must stay aligned with its id list
                    // by index.
                    ArrayList<String> productTypeNames = activity.productTypeNames;
                    if (productTypeNames.size() > 0) {
                        productTypeNames.clear();
                    }

                    ArrayList<String> productTypeIds = activity.productTypeIds;
                    if (productTypeIds.size() > 0) {
                        productTypeIds.clear();
                    }

                    ArrayList<String> brandNames = activity.brandNames;
                    if (brandNames.size() > 0) {
                        brandNames.clear();
                    }

                    ArrayList<String> brandIds = activity.brandIds;
                    if (brandIds.size() > 0) {
                        brandIds.clear();
                    }

                    ArrayList<String> classNames = activity.classNames;
                    if (classNames.size() > 0) {
                        classNames.clear();
                    }

                    ArrayList<String> classIds = activity.classIds;
                    if (classIds.size() > 0) {
                        classIds.clear();
                    }

                    ArrayList<String> vendorNames = activity.vendorNames;
                    if (vendorNames.size() > 0) {
                        vendorNames.clear();
                    }

                    ArrayList<String> vendorIds = activity.vendorIds;
                    if (vendorIds.size() > 0) {
                        vendorIds.clear();
                    }

                    // An empty masters array leaves all eight lists empty, with no prompts and no
                    // new adapters.
                    if (options.length() > 0) {
                        // Prompt entries paired with an empty GUID
                        productTypeNames.add("Select Product Type *");
                        productTypeIds.add("00000000-0000-0000-0000-000000000000");
                        brandNames.add("Select Brand Type *");
                        brandIds.add("00000000-0000-0000-0000-000000000000");
                        classNames.add("Select Product Class *");
                        classIds.add("00000000-0000-0000-0000-000000000000");
                        vendorNames.add("Select Vendor");
                        vendorIds.add("00000000-0000-0000-0000-000000000000");

                        // Entries whose keyname matches none of the four keys are skipped. For
                        // example, [producttype A, productbrand B, producttype C] gives product
                        // type names [prompt, A, C] and brand names [prompt, B], while class and
                        // vendor hold only their prompts.
                        for (int i = 0; i < options.length(); ++i) {
                            JSONObject option = options.getJSONObject(i);

                            String keyName = option.getString("keyname");
                            if (keyName.equals("producttype")) {
                                // A missing keytext or keyvalue throws JSONException to the catch
                                // below, and entries added before it stay in place.
                                productTypeNames.add(option.getString("keytext"));
                                productTypeIds.add(option.getString("keyvalue"));
                            }
                            else if (keyName.equals("productbrand")) {
                                brandNames.add(option.getString("keytext"));
                                brandIds.add(option.getString("keyvalue"));
                            }
                            else if (keyName.equals("productclass")) {
                                classNames.add(option.getString("keytext"));
                                classIds.add(option.getString("keyvalue"));
                            }
                            else if (keyName.equals("productvendor")) {
                                vendorNames.add(option.getString("keytext"));
                                vendorIds.add(option.getString("keyvalue"));
                            }
                        }

                        // The adapters are built after the loop, so each one sees its full list
                        // with the prompt at position 0.
                        ArrayAdapter<String> productTypeAdapter =
                                new ArrayAdapter<>(activity,
                                        R.layout.spinner_item, productTypeNames);
                        productTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                        // Spinner changes happen on the UI thread, where the lists are refilled too.
                        activity.runOnUiThread(new PricingSelectionRunnable(this, productTypeAdapter));

                        ArrayAdapter<String> brandAdapter =
                                new ArrayAdapter<>(activity,
                                        R.layout.spinner_item, brandNames);
                        brandAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                        // brandAdapter is passed to ProductGroupSelectionRunnable, and each of
                        // these runnables receives this callback plus one adapter.
                        activity.runOnUiThread(new ProductGroupSelectionRunnable(this, brandAdapter));

                        ArrayAdapter<String> classAdapter =
                                new ArrayAdapter<>(activity,
                                        R.layout.spinner_item, classNames);
                        classAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                        activity.runOnUiThread(new ClassSelectionRunnable(this, classAdapter));

                        ArrayAdapter<String> vendorAdapter =
                                new ArrayAdapter<>(activity,
                                        R.layout.spinner_item, vendorNames);
                        vendorAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

                        // vendorAdapter is passed to BrandSelectionRunnable.
                        activity.runOnUiThread(new BrandSelectionRunnable(this, vendorAdapter));

                        // Run last, after the four adapter runnables.
                        activity.runOnUiThread(new CacheFlushTaskRunnable());
                    } else {
                        // With no masters, only the CacheFlushTaskRunnable runs, so every
                        // successful response still ends with it.
                        activity.runOnUiThread(new CacheFlushTaskRunnable());
                    }
                } catch (JSONException ex) {
                    // After a parse error the stack trace is printed and the same final runnable
                    // runs, giving the same ending as a successful parse.
                    ex.printStackTrace();
                    activity.runOnUiThread(new CacheFlushTaskRunnable());
                }
            });
        } else {
            // A non-success status skips parsing entirely and posts only the final runnable.
            activity.runOnUiThread(new CacheFlushTaskRunnable());
        }
    }

    @Override
    public void onFailure(IOException ex) {
        // A transport failure never reaches the parsing code, and it posts
        // HideProductUpdateProgressRunnable rather than CacheFlushTaskRunnable.
        HideProductUpdateProgressRunnable task = new HideProductUpdateProgressRunnable();
        activity.runOnUiThread(task);
    }
}
