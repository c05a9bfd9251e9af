/*
 * Fills the assignee lists of an EditPickList from a sales-rep reply whose body is a bare JSON
 * array. Names and ids are gathered in parallel lists headed by an "Unassigned" entry with id "0".
 * An ArrayAdapter is built over the names, and SortOrderDateOldListener is posted to the UI thread
 * with that adapter. An IOException and a non-success response are ignored.
 */
package app.pick;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;
import com.example.arcomdriver.InventoryWMS.Pick.SortOrderDateOldListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class EditPickListSalesRepHandler implements ResponseCallback {
    public final EditPickList activity;

    public EditPickListSalesRepHandler(EditPickList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        EditPickList editPickList = this.activity;
        if (!response.isSuccessful()) {
            return;
        }

        String res = response.body.string();

        try {
            JSONArray jsonResponse = new JSONArray(res);
            editPickList.assigneeNames = new ArrayList<>();
            // userIds and assigneeIds become the same list object, so ids added below appear under
            // both fields.
            editPickList.userIds = editPickList.assigneeIds = new ArrayList<>();
            // An empty array leaves both lists empty, without the "Unassigned" entry, and no
            // adapter is posted.
            if (jsonResponse.length() <= 0) return;

            editPickList.assigneeNames.add("Unassigned");
            editPickList.assigneeIds.add("0");

            for(int i = 0; i < jsonResponse.length(); ++i) {
                JSONObject salesRep = jsonResponse.getJSONObject(i);
                editPickList.assigneeNames.add(salesRep.getString("salesrep"));
                editPickList.assigneeIds.add(salesRep.getString("id"));
            }

            ArrayAdapter adapter = new ArrayAdapter<>(editPickList, R.layout.spinner_item, editPickList.assigneeNames);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            Runnable runnable = new SortOrderDateOldListener(this, adapter);
            editPickList.runOnUiThread(runnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
