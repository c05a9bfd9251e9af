/*
 * Loads today's offline invoices from the local database for the offline-sync screen. onPreExecute
 * shows the loading dialog on the UI thread, and doInBackground queries invoices joined to
 * customers and builds CheckableItem rows into a private list. Back on the UI thread,
 * onPostExecute copies them into activity.items, refreshes the adapter and empty text, and sets
 * the sync button's colour and label from connectivity. Results pass between the steps through
 * loadedItems and replaceItems, which only the background step writes.
 */
package app.order.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OfflineSync;

import androidx.activity.DeviceChecks;

import app.database.DatabaseHelper;
import app.model.CheckableItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class OfflineInvoiceLoadTask extends AsyncTask<Void, Void, Void> {

    public final Activity_OfflineSync activity;

    /**
     * Collected on the background thread and copied into activity.items only in onPostExecute, so
     * the adapter's list is not changed while the query runs.
     */
    private final ArrayList<CheckableItem> loadedItems = new ArrayList<>();
    /**
     * Set once the user table has rows; it decides whether onPostExecute replaces activity.items
     * or leaves it as it was.
     */
    private boolean replaceItems = false;

    public OfflineInvoiceLoadTask(Activity_OfflineSync activity) { this.activity = activity; }

    @Override
    public void onPreExecute() { activity.loadingDialog.show(); }

    @Override
    public Void doInBackground(Void... params)
    {
        DatabaseHelper dbcon = new DatabaseHelper(activity);
        // getWritableDatabase opens or creates the database first; getReadableDatabase then
        // returns a handle from the same helper.
        dbcon.getWritableDatabase();
        SQLiteDatabase db = dbcon.getReadableDatabase();

        try
        {
            String userTableCount = "SELECT COUNT(*) FROM user";
            SQLiteStatement statement = db.compileStatement(userTableCount);
            // COUNT(*) always yields one row, so an empty table gives 0 here rather than an
            // exception.
            long count = statement.simpleQueryForLong();

            // With no user rows, activity.items is not cleared and keeps its previous items.
            if(count > 0)
            {
                replaceItems = true;

                Cursor cursor;
                Date date = new Date();

                // currentDate uses the device's default time zone and is compared as text with
                // each invoice's reformatted creation date.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

                String currentDate = dateFormat.format(date);

                // Rows come newest first by modifiedon, falling back to createdon when modifiedon
                // holds the text 'null'; the inner join drops invoices with no matching customer
                // row.
                cursor = db.rawQuery("SELECT CASE WHEN  ord.modifiedon = 'null' THEN ord.createdon ELSE ord.modifiedon END  orderbydatecolumn, ord.*,cust.id,cust.customername FROM invoices ord INNER JOIN customer cust ON ord.customerid=cust.Id ORDER BY orderbydatecolumn DESC " ,null);
                // An empty result skips the loop and leaves loadedItems empty, so onPostExecute
                // clears activity.items.
                if (cursor != null && cursor.moveToFirst()) {

                    do {
                        String orderno = cursor.getString(cursor.getColumnIndex("ordernumber"));
                        // The invoice's "id" column is the item id; sync and delete find the invoice by it.
                        String customername = cursor.getString(cursor.getColumnIndex("id"));
                        String netstatus = cursor.getString(cursor.getColumnIndex("netStatus"));
                        String syncstatus = cursor.getString(cursor.getColumnIndex("SyncStatus"));
                        String lastsyncon = cursor.getString(cursor.getColumnIndex("lastsyncon"));
                        String draftnumber = cursor.getString(cursor.getColumnIndex("draftnumber"));
                        String createdon = cursor.getString(cursor.getColumnIndex("createdon"));

                        // A createdon value that does not start in this form leaves _createDate
                        // empty, so the invoice fails the date check and is skipped.
                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        Date odate = null;
                        String _createDate = "";

                        try {
                            odate = originalFormat.parse(createdon);
                            _createDate = new SimpleDateFormat("MM/dd/yyyy").format(odate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Only invoices created today with netStatus "Offline" are listed;
                        // netstatus and syncstatus are expected to be non-null here.
                        if(_createDate.equals(currentDate) && netstatus.equals("Offline")) {
                            // The fourth value is "0" for an unsynced invoice and "1" for any
                            // other sync status.
                            if(syncstatus.equals("non_Sync")) {
                                CheckableItem item = new CheckableItem(customername, orderno, lastsyncon, "0", draftnumber, "Invoice", "");
                                loadedItems.add(item);
                            }
                            else {
                                CheckableItem item = new CheckableItem(customername, orderno, lastsyncon, "1", draftnumber, "Invoice", "");
                                loadedItems.add(item);
                            }
                        }
                    }while (cursor.moveToNext());

                }
            }
        }
        finally
        { dbcon.close(); }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // When the user table was empty, the existing items stay; the adapter is still notified.
        if (replaceItems) {
            activity.items.clear();
            activity.items.addAll(loadedItems);
        }
        activity.adapter.notifyDataSetChanged();
        // emptyText is shown only when the list ends up with no items.
        if (activity.items.size() > 0) activity.emptyText.setVisibility(View.GONE);
        else activity.emptyText.setVisibility(View.VISIBLE);

        // The sync button is made clickable and focusable once loading completes, whatever the
        // connectivity result below.
        activity.syncButton.setFocusable(true);
        activity.syncButton.setClickable(true);
        activity.syncButton.setFocusableInTouchMode(true);
        // Both DeviceChecks checks must pass for the button to show "Sync"; otherwise it shows "Offline".
        if(DeviceChecks.isNetworkConnected(activity) && DeviceChecks.isInternetAvailable(activity)) { activity.syncButton.setBackgroundResource(R.drawable.shape_btngreen_bg); activity.syncLabel.setText("Sync"); }
        else { activity.syncButton.setBackgroundResource(R.drawable.shape_redbg); activity.syncLabel.setText("Offline"); }

        // The loading dialog is dismissed only if it exists and is still showing.
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
    }

}
