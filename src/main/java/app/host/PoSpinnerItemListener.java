/*
 * Item-click listener for a list in Activity_CreatePO. The constructor keeps only the activity and
 * does not store the adapter, search-focus array or dialog passed to it.
 */
package app.host;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;

public final class PoSpinnerItemListener implements AdapterView.OnItemClickListener {

    public final Activity_CreatePO activity;

    public PoSpinnerItemListener(Activity_CreatePO activity, ArrayAdapter adapter, int[] focusSearch, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
    }
    @SuppressLint("Range")
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int matchedIndex = Activity_CreatePO.DEFAULT_INDEX;
        throw null;
    }

}
