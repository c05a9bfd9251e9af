/*
 * Handles a pick from the source-number dropdown on the create sales return screen. Depending on
 * sourceType, it finds the picked text in the activity's order or invoice number list and stores
 * the index in the shared one-element position array, so the caller sees it too. That index
 * selects matching entries from the four parallel lists filled by ParseSalesOrdersRunnable, which
 * then fill the views and the str_ fields. Picking the placeholder resets customer, charges and
 * cart; any other pick loads its details, but only when the device is online. The dialog is closed
 * after either branch.
 */
package app.salesreturn.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import com.example.arcomdriver.salesreturn.LoadOrderRunnable;
import com.example.arcomdriver.salesreturn.LoadSalesReturnTask;

import java.io.PrintStream;

public final class OrderDropdownItemListener implements AdapterView.OnItemClickListener {
    public final Activity_CreateSalesReturn activity;
    /**
     * One-element array used as a mutable cell shared with the code that built this listener; it
     * keeps its last value when nothing matches.
     */
    public final int[] position;
    public final AlertDialog dialog;

    public OrderDropdownItemListener(Activity_CreateSalesReturn activity, int[] position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    @SuppressLint({"Range"})
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Debug trace of the current source type.
        PrintStream printStream = System.out;
        StringBuilder sb = new StringBuilder("SelectedDrop---");
        Activity_CreateSalesReturn activity = this.activity;
        sb.append(activity.sourceType);
        printStream.println(sb.toString());
        // "1": the dropdown lists order numbers
        if (activity.sourceType.equals("1")) {
            // Matching ignores case and does not stop at the first hit, so with duplicate numbers
            // the last index wins; for example, picking "so-2" in ["SO-1","SO-2"] sets position to
            // 1.
            for (int orderIndex = 0; orderIndex < activity.orderNumbers.size(); orderIndex++) {
                if (activity.sourceAdapter.getItem(i).equalsIgnoreCase(activity.orderNumbers.get(orderIndex).toString())) {
                    this.position[0] = orderIndex;
                }
            }
            System.out.println("position---" + this.position[0]);
            // Order mode shows the invoice number beside the chosen order number; all four lists
            // share the same index.
            activity.sourceNumberView.setText(activity.invoiceNumbers.get(this.position[0]));
            activity.sourceChooserView.setText(activity.orderNumbers.get(this.position[0]));
            activity.str_OrderNum = activity.orderNumbers.get(this.position[0]);
            activity.str_OrderId = activity.orderIds.get(this.position[0]);
            activity.str_InvoiceId = activity.invoiceIds.get(this.position[0]);
            // The placeholder text means no real order is selected, so the form is reset to blank
            // defaults.
            if (activity.str_OrderNum.equals("Choose Order Number")) {
                activity.customerText.setText("Choose Customer");
                activity.customerText.setEnabled(true);
                activity.taxCodeSpinner.setSelection(activity.taxCodeIds.indexOf("0"));
                activity.secondaryAddressText.setText("");
                activity.customerEmailText.setText("");
                activity.primaryAddressText.setText("");
                activity.customerPhoneText.setText("");
                activity.discountInput.setText("0");
                activity.chargeInput.setText("0");
                activity.totalAmount = 0.0d;
                androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0d, activity.totalView);
                if (activity.cartItems.size() > 0) {
                    activity.cartItems.clear();
                }
                // The adapter is refreshed before totals are recalculated from the now empty cart.
                activity.cartAdapter.notifyDataSetChanged();
                activity.calculateTotals();
            } else if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                // A pick made while offline leaves the previous details on screen; nothing is
                // loaded.
                activity.runOnUiThread(new LoadOrderRunnable(activity));
            }
        }
        // "2": the dropdown lists invoice numbers
        if (activity.sourceType.equals("2")) {
            // Invoice mode mirrors the order branch but searches the invoice numbers, again
            // keeping the last match that ignores case.
            for (int invoiceIndex = 0; invoiceIndex < activity.invoiceNumbers.size(); invoiceIndex++) {
                if (activity.sourceAdapter.getItem(i).equalsIgnoreCase(activity.invoiceNumbers.get(invoiceIndex).toString())) {
                    this.position[0] = invoiceIndex;
                }
            }
            System.out.println("position---" + this.position[0]);
            // Here the roles swap: the side view shows the order number and str_OrderNum holds the
            // invoice number, so the placeholder check below compares an invoice number.
            activity.sourceNumberView.setText(activity.orderNumbers.get(this.position[0]));
            activity.sourceChooserView.setText(activity.invoiceNumbers.get(this.position[0]));
            activity.str_OrderNum = activity.invoiceNumbers.get(this.position[0]);
            activity.str_OrderId = activity.orderIds.get(this.position[0]);
            activity.str_InvoiceId = activity.invoiceIds.get(this.position[0]);
            if (activity.str_OrderNum.equals("Choose Order Number")) {
                activity.customerText.setText("Choose Customer");
                activity.customerText.setEnabled(true);
                activity.taxCodeSpinner.setSelection(activity.taxCodeIds.indexOf("0"));
                activity.secondaryAddressText.setText("");
                activity.customerEmailText.setText("");
                activity.primaryAddressText.setText("");
                activity.customerPhoneText.setText("");
                activity.discountInput.setText("0");
                activity.chargeInput.setText("0");
                activity.totalAmount = 0.0d;
                androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0d, activity.totalView);
                if (activity.cartItems.size() > 0) {
                    activity.cartItems.clear();
                }
                activity.cartAdapter.notifyDataSetChanged();
                activity.calculateTotals();
            } else if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                // Invoice picks load through LoadSalesReturnTask rather than LoadOrderRunnable.
                activity.runOnUiThread(new LoadSalesReturnTask(activity));
            }
        }
        PrintStream printStream2 = System.out;
        // Debug traces of the chosen number and order id.
        StringBuilder sb2 = new StringBuilder("-----pos_[0]str_OrderNum---");
        sb2.append(activity.str_OrderNum);
        printStream2.println(sb2.toString());
        PrintStream printStream3 = System.out;
        StringBuilder sb3 = new StringBuilder("-------pos_[0]str_OrderId---");
        sb3.append(activity.str_OrderId);
        printStream3.println(sb3.toString());
        // The dialog is closed after both branches, so the dropdown goes away even when nothing
        // matched.
        this.dialog.dismiss();
    }
}
