/*
 * Builds the JSON body for saving a warehouse from five text fields and state held on the
 * warehouse list activity, then hands it to that activity's static postWarehouse method. Field
 * text is read when run executes, not at construction, so edits made before then are included. The
 * created and modified timestamps share one formatted value taken at the start of run.
 */
package app.warehouse.callbacks;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateWarehouseRunnable implements Runnable {
    public final Activity_WarehouseList list;
    public final int index;
    public final AppCompatEditText numberField;
    public final AppCompatEditText nameField;
    public final AppCompatEditText emailField;
    public final AppCompatEditText phoneField;
    public final AppCompatEditText descriptionField;
    public CreateWarehouseRunnable(Activity_WarehouseList list, int index, AppCompatEditText numberField,
                                   AppCompatEditText nameField, AppCompatEditText emailField,
                                   AppCompatEditText phoneField, AppCompatEditText descriptionField) {
        this.list = list;
        this.index = index;
        this.numberField = numberField;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.descriptionField = descriptionField;
    }
    @Override
    public final void run() {
        JSONObject postJSON = new JSONObject();

        try {
            Date currentTime = new Date();
            // Milliseconds are included, and Z is literal text in the pattern, not a zone offset.
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String isoTimestamp = isoFormat.format(currentTime);
            postJSON.put("sid", list.emptyGuid);
            // index picks the entry in displayedWarehouses whose id is sent; an index outside that
            // list throws before anything is posted.
            postJSON.put("id", list.displayedWarehouses.get(index).id);
            postJSON.put("warehousenumber", numberField.getText().toString());
            postJSON.put("warehousename", nameField.getText().toString());
            // The type is looked up in typeFilterItems at position pageSize, not at index.
            postJSON.put("warehousetypenew", list.typeFilterItems.get(list.pageSize));
            postJSON.put("email", emailField.getText().toString());
            // A selectedManagerId of "0" is replaced by emptyGuid; any other value is passed
            // through unchanged.
            postJSON.put("managerid", list.selectedManagerId.equals("0")?list.emptyGuid:list.selectedManagerId);
            postJSON.put("contactnumber", phoneField.getText().toString());
            postJSON.put("description", descriptionField.getText().toString());
            // statusFilter and isActive are set together by the status switch listeners in this
            // package.
            postJSON.put("status", list.statusFilter);
            postJSON.put("isactive", list.isActive);
            // When billing mirrors delivery, the delivery address id is sent for both
            postJSON.put("billtoaddressid", list.isEditing ?list.pendingDeliveryAddress : list.pendingBillAddress);
            postJSON.put("deliveryaddressid", list.pendingDeliveryAddress);
            postJSON.put("createdby", list.userId);
            postJSON.put("creratedon", isoTimestamp);
            postJSON.put("modifiedby", list.emptyGuid);
            postJSON.put("modifiedon", isoTimestamp);
            postJSON.put("externalid", "");
            // setPrimaryPending holds the last checked state stored by the primary warehouse check
            // listeners.
            postJSON.put("isprimarywarehouse", list.setPrimaryPending);
            System.out.println("POSTJSON:" + postJSON);
        } catch (JSONException e) {
            // A JSON failure aborts run with an unchecked exception, so postWarehouse is never
            // reached.
            throw new RuntimeException(e);
        }

        // Outside the try block, so it runs only after every put has succeeded.
        Activity_WarehouseList.postWarehouse(list, postJSON);
    }
}
