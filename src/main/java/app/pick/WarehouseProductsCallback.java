/*
 * Fills the edit screen's product lists from a warehouse products response. Each product adds its
 * name, id and a spinner entry to three lists created anew for each response. It also adds a
 * CustomerItem to unusedItems2, which ConfirmSelectionClickListener scans for checked items. After
 * the loop, all of unusedItems2 is appended to productItems. Failures change nothing.
 */
package app.pick;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.SpinnerEntry;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerItem;
import http.HttpResponse;
import http.ResponseCallback;

public final class WarehouseProductsCallback implements ResponseCallback {
    public final EditPickList pickList;

    @Override
    public final void onFailure(IOException iOException) {
    }

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        EditPickList list = this.pickList;
        if (!resp.isSuccessful()) {
            // A non-success status only logs the body, under the same label the orders callback
            // uses.
            ScreenUtils.printLabeled("warehouseorder failure:", resp.body.string(), System.out);
            return;
        }
        String respStr = resp.body.string();
        ScreenUtils.printLabeled("warehouseProduct:", respStr, System.out);

        try {
            JSONObject jObj = new JSONObject(respStr);
            JSONArray records = jObj.getJSONArray("data");
            list.productNames = new ArrayList<>();
            list.productIds = new ArrayList<>();
            list.productSpinnerItems = new ArrayList<>();
            // An empty data array returns before productItems is touched, leaving the three new
            // lists empty.
            if (records.length() <= 0) {
                return;
            }
            // A row missing productname or productid stops the loop and skips the productItems
            // step below.
            for (int i = 0; i < records.length(); i++) {
                JSONObject jObj2 = records.getJSONObject(i);
                list.productNames.add(jObj2.getString("productname"));
                list.productIds.add(jObj2.getString("productid"));
                list.productSpinnerItems.add(new SpinnerEntry(1, jObj2.getString("productname")));
                list.unusedItems2.add(new CustomerItem(jObj2.getString("productname"), jObj2.getString("productid"), ""));
            }

            // All of unusedItems2 is appended, including any items it held before this response.
            list.productItems.addAll(list.unusedItems2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public WarehouseProductsCallback(EditPickList pickList) {
        this.pickList = pickList;
    }
}
