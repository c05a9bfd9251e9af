/*
 * Handles a pick in the order-number chooser dialog. It maps the picked row to its index in the
 * activity's orderNumbers list and copies that number and its matching orderId into the activity.
 * It then calls loadOrderDetails and closes the dialog. The shared one-element selected array
 * keeps the chosen index for its supplier.
 */
package app.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;


import com.example.arcomdriver.invoice.Activity_CreateInvoice;

import java.io.PrintStream;

public final class OrderNumberItemClickListener implements AdapterView.OnItemClickListener {
   public final Activity_CreateInvoice activity;
   public final ArrayAdapter adapter;
   public final int[] selected;
   public final androidx.appcompat.app.AlertDialog dialog;

   public OrderNumberItemClickListener(Activity_CreateInvoice activity, ArrayAdapter adapter, int[] selected, androidx.appcompat.app.AlertDialog dialog) {
      this.activity = activity;
      this.adapter = adapter;
      this.selected = selected;
      this.dialog = dialog;
   }

   @Override
   @SuppressLint({"Range"})
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Activity_CreateInvoice activity = this.activity;
      int index = 0;

      // The adapter's row is matched by text, ignoring case, against every order number. If row 2
      // reads "so-17" and orderNumbers[5] is "SO-17", selected[0] becomes 5. The last match wins,
      // and with no match the previous index is kept.
      while(true) {
         int size = activity.orderNumbers.size();
         int[] selected = this.selected;
         if (index >= size) {
            PrintStream out = System.out;
            StringBuilder builder = new StringBuilder("position---");
            androidx.emoji2.text.WidgetUtils.printAppended(builder, selected[0], out);
            // orderNumbers and orderIds must be parallel lists, since one index reads both.
            activity.orderNumberText.setText(activity.orderNumbers.get(selected[0]));
            activity.orderNumberField.setText(activity.orderNumbers.get(selected[0]));
            activity.selectedOrderNumber = activity.orderNumbers.get(selected[0]);
            activity.orderId = activity.orderIds.get(selected[0]);
            PrintStream out1 = System.out;
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("-----pos_[0]str_OrderNum---"), activity.selectedOrderNumber, out1);
            System.out.println("-------pos_[0]str_OrderId---" + activity.orderId);
            // Called only after orderId is set, since the detail load reads the activity's fields.
            activity.loadOrderDetails();
            this.dialog.dismiss();
            break;
         }

         if (((String)this.adapter.getItem(position)).equalsIgnoreCase(activity.orderNumbers.get(index).toString())) {
            selected[0] = index;
         }

         ++index;
      }

   }
}
