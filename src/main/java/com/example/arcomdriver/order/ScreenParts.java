/*
 * Static helpers that the order, invoice, sales return and route screens call. They build a
 * loading dialog, fill spinners from string lists and SQLite rows, wire the bottom navigation bar
 * and a search view, and start address requests whose answers go to callbacks the caller provides.
 * No state is kept apart from the address URL constant.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.sync.ApiRequests;
import app.sync.AppUtils;

/** Parts the order, invoice, sales return and route screens share. */
public final class ScreenParts {
    public static final String ADDRESS_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/customer/address";

    /**
     * Private, so the class is used only through its static members.
     */
    private ScreenParts() {
    }

    /** The loading dialog: a spinner the user can't cancel. */
    public static AlertDialog loadingDialog(Activity activity) {
        // The dialog is built from the LoadingStyle theme and the layout_avi view. It is returned
        // unshown, so the caller decides when to show and dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.LoadingStyle);
        builder.setView(activity.getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.setCancelable(false);
        return builder.create();
    }

    /** Shows names in the spinner. */
    public static void fillSpinner(Context context, Spinner spinner, ArrayList<String> names) {
        // Each call makes a new adapter over the given list, replacing any adapter the spinner
        // already had.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, names);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Adds the columns of each row the query gives to the lists, in the same order. */
    @SuppressLint("Range")
    @SafeVarargs
    public static void addRows(SQLiteDatabase db, String sql, String[] columns, ArrayList<String>... lists) {
        // Runs the raw SQL with no bind arguments.
        Cursor rows = db.rawQuery(sql, null);
        while (rows.moveToNext()) {
            // columns[i] feeds lists[i], so at least as many lists as columns are needed. With
            // columns {"id","name"} and two rows, lists[0] gets both ids and lists[1] both names,
            // aligned by row. A query that returns no rows leaves every list unchanged.
            for (int i = 0; i < columns.length; i++) {
                lists[i].add(rows.getString(rows.getColumnIndex(columns[i])));
            }
        }
        // The cursor is closed once the last row has been read.
        rows.close();
    }

    /** The bottom bar's buttons open the orders, the customers and the invoices. */
    public static void bindBottomBar(Activity activity) {
        // Each tap starts the target activity with a plain Intent and no flags.
        activity.findViewById(R.id.ll_order).setOnClickListener(v -> activity.startActivity(new Intent(activity, Activity_OrdersHistory.class)));
        activity.findViewById(R.id.ll_home).setOnClickListener(v -> activity.startActivity(new Intent(activity, Activity_CustomerHistory.class)));
        activity.findViewById(R.id.ll_route).setOnClickListener(v -> activity.startActivity(new Intent(activity, Activity_InvoiceHistory.class)));
    }

    /** Posts a customer's address (json) behind the shared loading dialog; callback takes the answer. */
    public static void postAddress(Context context, String json, String token, okhttp3.Callback callback) {
        // Uses the static AppUtils.showProgress; the response of the post goes to the given
        // callback.
        AppUtils.showProgress(context);
        try {
            // json is sent exactly as given, to ADDRESS_URL.
            ApiRequests.postJsonWithToken(ADDRESS_URL, json, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Asks the address service for the customer's addresses; callback adds them to a chooser. */
    public static void requestAddresses(String customerId, String token, okhttp3.Callback callback) {
        try {
            // The body holds a single customerid field, for example {"customerid":"C1"}.
            JSONObject json = new JSONObject();
            json.put("customerid", customerId);
            ApiRequests.getShippingAddress(json.toString(), token, callback);
        } catch (JSONException | IOException e) {
            // A JSON or IO error is only printed.
            e.printStackTrace();
        }
    }

    /** Takes the search text. */
    public interface Search {
        void search(String text);
    }

    /** Hands each change of the view's text to search; a submit only hides the keyboard. */
    public static void onSearch(Activity activity, SearchView view, Search search) {
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change calls search, including an empty string when the text is
                // cleared; returning true marks the change as handled.
                search.search(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit does not call search, because the change events have already passed the
                // text.
                AppUtils.getInstance().hideKeyboard(activity);
                return true;
            }
        });
    }
}
