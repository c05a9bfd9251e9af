/*
 * ReportActivity's Show button calls load, which starts DeliveryItemsLoadTask. The task queries
 * the delivered lines off the UI thread and groups them by order. It then posts the new rows and
 * the summary, and after them either an empty notice or a refresh. A tap on a row passes its order
 * number to showItems, which posts ReportItemsDialogLoader with this activity, so the dialog works
 * from the reportJson of the latest load.
 */
package com.example.arcomdriver.reports;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.DeliveryReportItemsAdapter;
import app.adapter.ReportsItemAdapter;
import app.database.DatabaseHelper;
import app.model.KeyValue;
import app.model.NamePair;
import app.sync.AppUtils;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

/**
 * Delivery items report: the orders held in the app (from the last sync) whose shipment was
 * delivered between the two dates typed (yyyy-MM-dd, both included), one row per order with its
 * item and quantity counts; tapping an order lists its items. The summary gives the orders, items
 * and units delivered.
 */
public class Activity_DeliveryItemReportsDetails extends ReportActivity {
    /**
     * Rows of the list, where each NamePair key is the order number that a tap passes on. The list
     * is replaced as a whole on the UI thread after each load.
     */
    public final ArrayList<NamePair> reportList = new ArrayList<>();
    public ReportsItemAdapter reportAdapter;
    /**
     * The delivered lines of the range as {"data": [{ordernumber, productname, quantity,
     * ordergroup}]}, read by the items dialog.
     */
    public JSONObject reportJson = new JSONObject();
    public final ArrayList<KeyValue> itemsList = new ArrayList<>();
    public RecyclerView itemsRecyclerView;
    public DeliveryReportItemsAdapter itemsAdapter;

    public Activity_DeliveryItemReportsDetails() {
        super("Delivery Items Report");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, reportRecycler, new RowBinder() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes reportList directly, so it matches the tapped row only while
                // the adapter shows this same list.
                showItems(reportList.get(position).key);
            }

            @Override
            public void onLongItemClick() {
            }
        }));
    }

    @Override
    RecyclerView.Adapter<?> createAdapter() {
        reportAdapter = new ReportsItemAdapter(reportList);
        return reportAdapter;
    }

    @Override
    void load(AlertDialog dialog, String fromDate, String toDate) {
        // execute() runs doInBackground on a background thread. The task carries dialog so that
        // the runnables it posts at the end can reach it.
        new DeliveryItemsLoadTask(this, dialog, fromDate, toDate).execute();
    }

    /**
     * Opens the dialog with the items of one order of the report.
     */
    public final void showItems(String orderNumber) {
        runOnUiThread(new ReportItemsDialogLoader(this, orderNumber));
    }

    /**
     * Reads the delivered lines of the date range from the app's database into reportJson and
     * posts one row per order.
     */
    public static final class DeliveryItemsLoadTask extends LoadTask<Activity_DeliveryItemReportsDetails> {
        public DeliveryItemsLoadTask(Activity_DeliveryItemReportsDetails activity, AlertDialog dialog, String fromDate, String toDate) {
            super(activity, dialog, fromDate, toDate);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Every matching line across all orders; its length is the item count in the summary.
            JSONArray lines = new JSONArray();
            // Per order, in delivery order: its customer and delivery day, lines and units.
            Map<String, String[]> orders = new LinkedHashMap<>();
            // For each order, index 0 counts lines and index 1 sums quantities.
            Map<String, double[]> counts = new LinkedHashMap<>();
            double units = 0;
            DatabaseHelper helper = new DatabaseHelper(activity);
            SQLiteDatabase db = helper.getReadableDatabase();
            try {
                // Only shipments with status Delivered count. The first ten characters of the
                // delivered time compare as text with the yyyy-MM-dd bounds, and between includes
                // both ends. The left join with ifnull gives an order without a customer row an
                // empty name.
                Cursor delivered = db.rawQuery("select o.ordernumber, op.productname, op.quantity, ifnull(c.customername, ''), substr(s.delivereddatetime, 1, 10) "
                        + "from shipment s join orders o on o.order_id = s.orderid join Orderproducts op on op.orderid = o.order_id "
                        + "left join customer c on c.Id = o.customerid "
                        + "where s.shipstatus = ? and substr(s.delivereddatetime, 1, 10) between ? and ? "
                        + "order by s.delivereddatetime, o.ordernumber, op.productname", new String[]{"Delivered", fromDate, toDate});
                while (delivered.moveToNext()) {
                    String orderNumber = delivered.getString(0);
                    // Reuses the sales report's parser, so a missing or unreadable quantity adds 0
                    // to every total.
                    double quantity = Activity_SalesReportsDetails.SalesReportsLoadTask.amount(delivered.getString(2));
                    JSONObject line = new JSONObject();
                    line.put("ordernumber", orderNumber);
                    line.put("productname", delivered.getString(1));
                    line.put("quantity", AppUtils.formatAmount(quantity));
                    // ordergroup takes the customer name from column 3.
                    line.put("ordergroup", delivered.getString(3));
                    lines.put(line);
                    // Written again for every line of the order, so the last line's customer and
                    // day are kept. A LinkedHashMap keeps the position of the first insertion, so
                    // rows follow the order of first delivery.
                    orders.put(orderNumber, new String[]{delivered.getString(3), delivered.getString(4)});
                    // An order's first line starts a fresh pair, and later lines update the same
                    // array. Example: lines of 2 and 3 units give {2, 5}.
                    double[] count = counts.containsKey(orderNumber) ? counts.get(orderNumber) : new double[2];
                    count[0]++;
                    count[1] += quantity;
                    counts.put(orderNumber, count);
                    units += quantity;
                }
                delivered.close();
                // Set only after the whole cursor is read. On a JSONException the previous
                // reportJson stays, while the rows below are still built from the lines read so
                // far.
                activity.reportJson = new JSONObject().put("data", lines);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                helper.close();
            }
            // Example: an order with lines of 2 and 3 units reads order, customer and day joined
            // by " | ", then "2 item(s), ", the formatted 5 and " unit(s)".
            final ArrayList<NamePair> rows = new ArrayList<>();
            for (Map.Entry<String, String[]> order : orders.entrySet()) {
                double[] count = counts.get(order.getKey());
                rows.add(new NamePair(order.getKey(), order.getKey() + " | " + order.getValue()[0] + " | " + order.getValue()[1]
                        + " | " + (int) count[0] + " item(s), " + AppUtils.formatAmount(count[1]) + " unit(s)"));
            }
            // Items are delivered lines, not distinct products, so one product on two orders
            // counts twice.
            final String summary = orders.size() + " order(s) | " + lines.length() + " item(s) | " + AppUtils.formatAmount(units) + " unit(s)";
            // Posted before the notifier or refresher. Runnables posted from one thread run in
            // order, so the list already holds the new rows when those run.
            activity.runOnUiThread(() -> {
                activity.reportList.clear();
                activity.reportList.addAll(rows);
                activity.summaryText.setText(summary);
            });
            activity.runOnUiThread(rows.isEmpty() ? new DeliveryItemsEmptyNotifier(this) : new DeliveryItemsRefresher(this));
            return null;
        }
    }
}
