/*
 * Fills CreatePackList.pendingNames with sales rep names and assigneeNames with their ids, both
 * starting with "Unassigned" and "0" so index i matches across them, then builds an ArrayAdapter
 * over the names and hands it to the UI thread through WarehouseSpinnerSetup. Unsuccessful
 * responses and IOExceptions are ignored; JSON errors are only printed.
 */
package app.pack.callback;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;
import com.example.arcomdriver.InventoryWMS.Pack.WarehouseSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Fills the sales rep names and ids of {@link CreatePackList} and hands a
 * spinner adapter for them to the UI thread. Failures are ignored.
 */
public final class SalesRepCallback implements ResponseCallback {

    public final CreatePackList packList;

    public SalesRepCallback(CreatePackList packList) {
        this.packList = packList;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {

        if (response.isSuccessful()) {
            String data = response.body.string();

            try {
                JSONArray jsonArray = new JSONArray(data);
                // Replaced before the length check, so an empty array leaves both lists empty and
                // no adapter is built.
                packList.pendingNames = new ArrayList<>();
                packList.assigneeNames = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    packList.pendingNames.add("Unassigned");
                    packList.assigneeNames.add("0");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject eachJsonId = jsonArray.getJSONObject(i);
                        // A missing "salesrep" or "id" throws; the catch skips adapter creation
                        // and leaves both lists partly filled.
                        String salesRepName = eachJsonId.getString("salesrep");
                        packList.pendingNames.add(salesRepName);
                        String id = eachJsonId.getString("id");
                        packList.assigneeNames.add(id);

                    }
                    //Creating the ArrayAdapter for the sales rep names
                    ArrayAdapter aa = new ArrayAdapter(packList, R.layout.spinner_item, packList.pendingNames);
                    // The spinner_item layout shows the closed spinner; this layout shows the open
                    // list.
                    aa.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    // The adapter is built on the callback thread and only attached on the UI
                    // thread; it holds the pendingNames list it was given.
                    packList.runOnUiThread(new WarehouseSpinnerSetup(this, aa));

                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


        }
    }
}
