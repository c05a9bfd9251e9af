/*
 * Network callback that fills a CreatePickList with the orders in a server reply. On success it
 * parses the body as a JSON object and reads its "data" array. For each element it records the
 * ordernumber and orderid in parallel lists, adds a spinner entry labelled with the order number,
 * and adds a CustomerItem to orderItems. An IOException is ignored, and a non-success response or
 * malformed JSON only prints to the console.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;
import app.model.CustomerItem;

public final class CreatePickListOrdersHandler implements ResponseCallback {
    public final CreatePickList createPickList;

    public CreatePickListOrdersHandler(CreatePickList createPickList) {
        super();
        this.createPickList = createPickList;
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        CreatePickList pickList = this.createPickList;
        int i = 0;
        if (response.isSuccessful()) {
            String b = response.body.string();
            String s = "warehouseorder:";
            androidx.activity.ScreenUtils.printLabeled(s, b, System.out);

            try {
                JSONObject jsonResponse = new JSONObject(b);
                JSONArray employeesArray = jsonResponse.getJSONArray("data");
                // These lists are replaced, but orderItems is appended to, so repeated responses
                // add duplicate orders.
                pickList.orderNumbers = new ArrayList<>();
                pickList.orderIds = new ArrayList<>();
                pickList.orderSpinnerItems = new ArrayList<>();
                // An empty "data" leaves the three lists empty and adds nothing to orderItems.
                if (employeesArray.length() <= 0) return;
                // Index i of orderNumbers, orderIds and orderSpinnerItems refers to the same order
                // as long as each element has both keys. A missing key throws JSONException, which
                // ends the loop and keeps the entries added before it.
                for (i = 0; i < employeesArray.length(); ++i) {
                    JSONObject order = employeesArray.getJSONObject(i);
                    pickList.orderNumbers.add(order.getString("ordernumber"));
                    pickList.orderIds.add(order.getString("orderid"));
                    pickList.orderSpinnerItems.add(new androidx.appcompat.widget.SpinnerEntry(1, order.getString("ordernumber")));
                    pickList.orderItems.add(new CustomerItem(order.getString("ordernumber"), order.getString("orderid"), ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String b = response.body.string();
            String s = "warehouseorder failure:";
            androidx.activity.ScreenUtils.printLabeled(s, b, System.out);
        }
    }
}
