/*
 * Loads the packages for the create-ship screen. A successful reply first posts a dialog-closing
 * runnable, then prints the body and rebuilds the activity's selectedPackages from the "data"
 * array, one DetailRecord per entry. Once every entry is read, it posts ShipListInitializer. A
 * refused reply posts CreateShipErrorRunnable and a failed call posts
 * PackageDetailFailureRunnable, each through runOnUiThread.
 */
package app.network.callbacks;

import android.widget.CheckBox;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;
import com.example.arcomdriver.InventoryWMS.Ship.ShipListInitializer;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.DetailRecord;
import okhttp3.Call;
import okhttp3.Response;

public final class CreateShipListCallback implements okhttp3.Callback {
    public final CreateShipList activity;
    public final CheckBox checkBox;

    public CreateShipListCallback(CreateShipList createShipList, CheckBox checkBox) {

        this.activity = createShipList;
        this.checkBox = checkBox;
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) throws IOException {
        StringBuilder stringBuilder;
        PrintStream printStream;
        boolean booleanValue = Boolean.valueOf(httpResponse.isSuccessful()).booleanValue();
        int i;
        JSONObject jSONObject;
        if (booleanValue) {
            this.activity.runOnUiThread(new DismissPackageDetailDialogRunnable(this));
            String d = httpResponse.body().string();
            stringBuilder = new StringBuilder();
            stringBuilder.append("getpickproduct:");
            stringBuilder.append(d);
            printStream = System.out;
            printStream.println(stringBuilder.toString());
            try {
                jSONObject = new JSONObject(d);
                // The list is replaced, not appended to, so each reply starts from empty. If
                // parsing stops partway, the list holds only the entries read before the error.
                this.activity.selectedPackages = new ArrayList();
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // An empty "data" array leaves an empty list and still posts the initializer.
                for (i = 0; i < jSONArray.length(); i++) {
                    jSONObject = jSONArray.getJSONObject(i);
                    // getString throws when a key is absent, so one entry missing any of these
                    // eight fields stops the loop and the initializer is never posted; a numeric
                    // value comes back as its text.
                    String packageId = jSONObject.getString("packageid");
                    String customerId = jSONObject.getString("customerid");
                    String customerName = jSONObject.getString("customername");
                    String orderNumber = jSONObject.getString("ordernumber");
                    String packageNumber = jSONObject.getString("packagenumber");
                    String warehouseId = jSONObject.getString("warehouseid");
                    String orderId = jSONObject.getString("orderid");
                    String packedQuantity = jSONObject.getString("packedquantity");
                    List list = this.activity.selectedPackages;
                    // The eight strings go in positionally, so swapping two of them still
                    // compiles; the order must match the constructor's parameters.
                    DetailRecord detailRecord = new DetailRecord(packageId, customerId, customerName, orderNumber, packageNumber, warehouseId, orderId, packedQuantity);
                    list.add(detailRecord);
                }
                this.activity.runOnUiThread(new ShipListInitializer(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new CreateShipErrorRunnable(this, httpResponse));
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new PackageDetailFailureRunnable(this));
    }
}
