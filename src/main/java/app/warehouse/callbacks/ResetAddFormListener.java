/*
 * The constructor gathers the seventeen form views into one TextView array; edit boxes and the
 * manager and type text views are treated alike. onClick walks that array, setting each view to
 * empty text, then writes three selection values back onto the list activity.
 */
package app.warehouse.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

/**
 * The reset icon of the warehouse form: clears every field and drops the chosen type (back to
 * the prompt at index 0) and manager ("0", none).
 */
public final class ResetAddFormListener implements View.OnClickListener {
    public final Activity_WarehouseList list;
    public final TextView[] fields;

    public ResetAddFormListener(Activity_WarehouseList list, AppCompatEditText number, AppCompatEditText name,
                                AppCompatEditText email, AppCompatTextView manager, AppCompatTextView type,
                                AppCompatEditText contactNumber, AppCompatEditText description,
                                AppCompatEditText deliveryAddress, AppCompatEditText deliveryCountry,
                                AppCompatEditText deliveryState, AppCompatEditText deliveryCity,
                                AppCompatEditText deliveryPincode, AppCompatEditText billAddress,
                                AppCompatEditText billPincode, AppCompatEditText billCountry,
                                AppCompatEditText billState, AppCompatEditText billCity) {
        this.list = list;
        // Order in this array does not matter to the loop. A view added to the form must also be
        // added here to be cleared.
        this.fields = new TextView[]{number, name, email, manager, type, contactNumber, description,
                deliveryAddress, deliveryCountry, deliveryState, deliveryCity, deliveryPincode,
                billAddress, billPincode, billCountry, billState, billCity};
    }

    @Override
    public final void onClick(View view) {
        for (TextView field : fields) {
            field.setText("");
        }
        // These writes only change activity fields; no spinner or list view is updated by them.
        list.pageSize = 0;
        list.pageNumber = 0;
        list.selectedManagerId = "0";
    }
}
