/*
 * Handles a tap in the order-number picker dialog on the create-invoice route screen. It finds the
 * tapped text in the activity's orderNumbers list, copies that order's number and its orderIds
 * entry into the label, title and currentOrderId, and then closes the dialog.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

public final class InvoiceRouteItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  public final Activity_CreateInvoiceRoute route;
  public final ArrayAdapter adapter;
  /**
   * A one-element holder for the chosen index; whoever passed in the array sees the update after
   * this call.
   */
  public final int[] positions;
  public final androidx.appcompat.app.AlertDialog dialog;

  public InvoiceRouteItemClickListener(Activity_CreateInvoiceRoute route, ArrayAdapter adapter, int[] positions, androidx.appcompat.app.AlertDialog dialog) {
    this.route = route;
    this.adapter = adapter;
    this.positions = positions;
    this.dialog = dialog;
  }

  @Override
  @SuppressLint("Range")
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Matching ignores case and the loop never stops early, so with duplicates the last match
    // wins; with no match, the earlier positions[0] is reused.
    for(int i = 0; i < route.orderNumbers.size(); ++i) {
      if (((String) adapter.getItem(position)).equalsIgnoreCase(route.orderNumbers.get(i))) {
        positions[0] = i;
      }
    }

    // Log the current position
    System.out.println("position---" + positions[0]);

    route.orderLabel.setText(route.orderNumbers.get(positions[0]));
    route.title = route.orderNumbers.get(positions[0]);
    route.currentOrderId = route.orderIds.get(positions[0]);
    System.out.println("-----pos_[0]str_OrderNum---"+route.title);
    System.out.println("-------pos_[0]str_OrderId---"+route.currentOrderId);
    dialog.dismiss();
  }

}
