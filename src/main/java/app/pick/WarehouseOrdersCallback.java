/*
 * Fills the edit screen's order lists from a warehouse orders response. Order numbers, order ids
 * and spinner entries go into three lists created anew for each response. A CustomerItem for each
 * order is appended to orderItems. Network failures are ignored and a non-success status is only
 * logged, so the lists stay as they were.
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

public final class WarehouseOrdersCallback implements ResponseCallback {
    public final EditPickList pickList;

    @Override
    public final void onFailure(IOException iOException) {
    }

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        EditPickList list = this.pickList;

        if (resp.isSuccessful()) {
            String respStr = resp.body.string();
            ScreenUtils.printLabeled("warehouseorder:", respStr, System.out);
            try {
                JSONObject jObj = new JSONObject(respStr);
                JSONArray records = jObj.getJSONArray("data");
                // The three lists are recreated before the empty check, so an empty data array
                // leaves them empty; orderItems is not recreated and keeps entries from earlier
                // responses.
                list.orderNumbers = new ArrayList<>();
                list.orderIds = new ArrayList<>();
                list.orderSpinnerItems = new ArrayList<>();
                if (records.length() <= 0) {
                    return;
                }

                // A row missing ordernumber or orderid stops the loop, keeping the rows already
                // added.
                for (int i = 0; i < records.length(); i++) {
                    JSONObject jObj2 = records.getJSONObject(i);
                    list.orderNumbers.add(jObj2.getString("ordernumber"));
                    list.orderIds.add(jObj2.getString("orderid"));
                    // The number 1 is passed the same way for every spinner entry.
                    list.orderSpinnerItems.add(new SpinnerEntry(1, jObj2.getString("ordernumber")));
                    list.orderItems.add(new CustomerItem(jObj2.getString("ordernumber"), jObj2.getString("orderid"), ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ScreenUtils.printLabeled("warehouseorder failure:", resp.body.string(), System.out);
        }
    }

    public WarehouseOrdersCallback(EditPickList pickList) {
        this.pickList = pickList;
    }
}
