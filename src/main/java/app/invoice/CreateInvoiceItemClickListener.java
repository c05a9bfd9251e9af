/*
 * Handles a pick in the customer chooser dialog. It clears the products already added, then maps
 * the picked row back to its index in the activity's full customerNames list. It copies that
 * customer's name and id into the activity, loads details when enabled, and closes the dialog. The
 * one-element selected array is held by reference, so the index written here stays visible to
 * whoever supplied it.
 */
package app.invoice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;


import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import java.io.PrintStream;

public final class CreateInvoiceItemClickListener implements AdapterView.OnItemClickListener {
   public final Activity_CreateInvoice activity;
   public final ArrayAdapter adapter;
   public final int[] selected;
   public final androidx.appcompat.app.AlertDialog dialog;

   public CreateInvoiceItemClickListener(Activity_CreateInvoice activity, ArrayAdapter adapter, int[] selected, androidx.appcompat.app.AlertDialog dialog) {
      this.activity = activity;
      this.adapter = adapter;
      this.selected = selected;
      this.dialog = dialog;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Activity_CreateInvoice activity = this.activity;
      // Switching customer empties the product list, and the adapter is told at once so the list
      // view does not show removed rows.
      activity.productList.clear();
      activity.productAdapter.notifyDataSetChanged();
      activity.camera_count();
      int index = 0;

      // The adapter may show a filtered list, so its position is matched by name, ignoring case,
      // against every entry of customerNames. If "acme" at position 0 matches "ACME" at index 3,
      // selected[0] becomes 3. The last match wins, and with no match selected[0] keeps its
      // earlier value.
      while(true) {
         int size = activity.customerNames.size();
         int[] selected = this.selected;
         if (index >= size) {
            PrintStream out = System.out;
            StringBuilder builder = new StringBuilder("position---");
            androidx.emoji2.text.WidgetUtils.printAppended(builder, selected[0], out);
            activity.customerText.setText(activity.customerNames.get(selected[0]));
            activity.customerName = activity.customerNames.get(selected[0]);
            activity.customerId = activity.customerIds.get(selected[0]);
            activity.onCustomerSelected();
            // A customerDetailsFlag of "0" skips fetching the customer's details.
            if (!activity.customerDetailsFlag.equals("0")) {
               activity.loadCustomerDetails(activity.customerId);
            }

            activity.updateSelection(selected[0], "1");
            this.dialog.dismiss();
            break;
         }

         if (((String)this.adapter.getItem(position)).equalsIgnoreCase(activity.customerNames.get(index).toString())) {
            selected[0] = index;
         }

         ++index;
      }

   }
}
