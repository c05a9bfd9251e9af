/*
 * Reacts to a customer picked from an adapter list. It resets the percent and amount fields and
 * maps the picked name back to an index in customerNames. It then copies that customer's name and
 * ID onto the activity and clears both address labels. Unless "Choose Customer" was picked, it
 * posts a sales-return reference request with SalesOrdersCallback and calls loadCustomerData. The
 * picker dialog is dismissed either way.
 */
package app.salesreturn.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerSelectListener implements AdapterView.OnItemClickListener {
    public final Activity_CreateSalesReturn activity;
    public final ArrayAdapter adapter;
    /**
     * One-element array used as a mutable index holder; positions[0] is written by the loop and
     * read by every step after it.
     */
    public final int[] positions;
    public final AlertDialog dialog;

    public CustomerSelectListener(Activity_CreateSalesReturn activity, ArrayAdapter adapter, int[] positions, AlertDialog dialog) {
        this.activity = activity;
        this.adapter = adapter;
        this.positions = positions;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.percentText.setText("(%) " + "0.00");
        activity.percentText.setTextColor(activity.getResources().getColor(R.color.ColorHint));
        activity.amountValue = 0;
        activity.amountText.setText(Activity_OrdersHistory.currencySymbol
                + AppUtils.formatAmount(activity.amountValue));
        activity.percentOption.setChecked(true);

        // The adapter position is turned into a customerNames index by comparing names without
        // regard to case. With duplicate names the last match wins. With no match, positions[0]
        // keeps its earlier value.
        for (int list = 0; list < activity.customerNames.size(); list++) {
            if (((String) adapter.getItem(pos)).equalsIgnoreCase(activity.customerNames.get(list).toString())) {
                positions[0] = list;
            }
        }

        System.out.println("position---" + positions[0]);
        activity.customerText.setText(activity.customerNames.get(positions[0]));
        activity.customerName = activity.customerNames.get(positions[0]);
        activity.customerId = activity.customerIds.get(positions[0]);
        // Both address labels are reset to the no-address text before loadCustomerData runs.
        activity.secondaryAddressText.setText("No address found!");
        activity.primaryAddressText.setText("No address found!");

        if (!activity.customerName.equals("Choose Customer")) {

            JSONObject reqObj = new JSONObject();
            try {
                reqObj.put("referenceid", "YOUR_REFERENCE_ID");
                reqObj.put("customerid", activity.customerId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If a put failed, the exception is only logged and the request still goes out with
            // whatever keys were set.
            String reqObj2 = reqObj.toString();

            activity.progressDialog.show();

            try {
                ApiRequests.getInstance().postJsonWithToken("https://api.backend.example/coreapi/api/v1/order/salesreturn/getsalesreturnreference",
                        reqObj2, Activity_CreateSalesReturn.authToken, new SalesOrdersCallback(activity));
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println("-----POSTREF---" + reqObj.toString());

            System.out.println("-----pos_[0]_customerNew---" + activity.customerName);
            System.out.println("-------pos_[0]_customerIDNew---" + activity.customerId);
            activity.loadCustomerData(positions[0], "1");
        }
        dialog.dismiss();

    }
}
