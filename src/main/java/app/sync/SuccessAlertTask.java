/*
 * Builds the success alert after a master sync. It runs on the UI thread, where MasterSyncAction
 * posts it. The title and button label follow the sync task's authToken. For Login, it also reads
 * the invoice format table to set the route and order flags in the sync settings, then posts
 * ShowButtonTask. The button always gets an AlertOkClickListener, which uses the same token and
 * flags to choose the next screen.
 */
package app.sync;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.database.DatabaseHelper;

import com.bmobile.order.R;

public final class SuccessAlertTask implements Runnable 
{
    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(masterSyncAction.masterSyncDone.syncTask.activity);
        View inflate = masterSyncAction.masterSyncDone.syncTask.activity.getLayoutInflater().inflate(R.layout.activity_successalert, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        // The dialog's window exists once create() has returned, so the animation style is set on
        // it here.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // The button is obtained through WidgetUtils.showAndFind, using the inflated view and the
        // OK button id.
        final AppCompatButton alertBtn = (AppCompatButton) androidx.emoji2.text.WidgetUtils.showAndFind(dialog, false, false, inflate, R.id.btn_Okalrt);
        final AppCompatTextView alertTv = (AppCompatTextView)inflate.findViewById(R.id.tittleAlert_tv);
        // Tokens not matched below keep the layout's default title and button text.
        if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("UpdateOrder")) {
            alertTv.setText("Presale Updated Successfully");
        }
        else if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("ProductCreate")) {
            alertTv.setText("Product Added Successfully");
        }
        else if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("ProductUpdate")) {
            alertTv.setText("Product Updated Successfully");
        }
        else if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("Order Deliver")) {
            alertTv.setText("Order Delivered Successfully");
            alertBtn.setText("Close");
        }
        else if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("OrderPayment")) {
            alertTv.setText("Payment Captured Successfully");
            alertBtn.setText("Close");
        }
        else if (masterSyncAction.masterSyncDone.syncTask.authToken.equals("Login")) {
            SQLiteOpenHelper helper = new DatabaseHelper(masterSyncAction.masterSyncDone.syncTask.activity);
            // Opening the writable database first lets the helper create or upgrade it before the
            // reads below.
            helper.getWritableDatabase();
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            try {
                // With no user rows, the flags become route off and order on.
                if (readableDatabase.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0L) {
                    final Cursor rawQuery = readableDatabase.rawQuery("select * from invoiceformat ;", null);
                    Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(rawQuery));
                    if (rawQuery.moveToFirst()) {
                        do {
                            String invoiceName = rawQuery.getString(rawQuery.getColumnIndex("invoice_name"));
                            if (invoiceName.equals("AddinList")) {
                                final String invoiceValue = rawQuery.getString(rawQuery.getColumnIndex("invoice_value"));
                                System.out.println("settingsvalue--" + invoiceValue);
                                if (invoiceValue != null && !invoiceValue.equals("")) {
                                    // These are substring tests, so a value such as "Route,Order"
                                    // turns both flags on. They only set flags to true and never
                                    // clear them.
                                    if (invoiceValue.contains("Route")) {
                                        masterSyncAction.masterSyncDone.syncTask.syncSettings.routeEnabled = true;
                                    }
                                    if (invoiceValue.contains("Warehouse")) {
                                        masterSyncAction.masterSyncDone.syncTask.syncSettings.getClass();
                                    }
                                    if (invoiceValue.contains("Order")) {
                                        masterSyncAction.masterSyncDone.syncTask.syncSettings.orderEnabled = true;
                                    }
                                }
                                else {
                                    // A null or empty AddinList value falls back to route off and
                                    // order on.
                                    masterSyncAction.masterSyncDone.syncTask.syncSettings.routeEnabled = false;
                                    masterSyncAction.masterSyncDone.syncTask.syncSettings.orderEnabled = true;
                                }
                            }
                        } while (rawQuery.moveToNext());
                    }
                }
                else {
                    masterSyncAction.masterSyncDone.syncTask.syncSettings.routeEnabled = false;
                    masterSyncAction.masterSyncDone.syncTask.syncSettings.orderEnabled = true;
                }
            }
            finally {
                // The helper is closed in finally, so the database is released even if a query
                // throws.
                helper.close();
            }
            alertTv.setText("Welcome Login Successfully");
            alertBtn.setText("Continue");
            // This task already runs on the UI thread, so ShowButtonTask runs at once. For Login,
            // the history screen therefore also opens 3000 ms later through HideAlertTask.
            masterSyncAction.masterSyncDone.syncTask.activity.runOnUiThread(new ShowButtonTask(this, alertBtn));
        }
        // The listener is set for every token, after the texts are chosen.
        alertBtn.setOnClickListener(new AlertOkClickListener(this, dialog));
    }

    public SuccessAlertTask(MasterSyncAction masterSyncAction) {
        this.masterSyncAction = masterSyncAction;
    }

    public final MasterSyncAction masterSyncAction;
}
