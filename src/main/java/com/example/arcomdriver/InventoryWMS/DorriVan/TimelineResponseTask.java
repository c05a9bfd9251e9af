/*
 * Parses a timeline response's "data" array and, depending on holder.flag, shows one of two
 * full-screen, non-cancelable dialogs on the UI thread. With flag set, each event becomes a
 * TagTriple of user, description and reformatted time, shown through a TimelineAdapter. Otherwise
 * the task also parses the transfer-detail JSON that ViewTransferDetailTask stored in
 * activity.deliveryTypeId. It uses that JSON to fill a header with the transfer date, warehouse
 * name and address, product count, total quantity, created date and title, and lists the events as
 * NameValue rows through a TransactionListAdapter. A bad event entry is logged and skipped. A
 * failure in the header block leaves the dialog open with an unfilled list.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cart.NameValue;
import recycler.ItemSpacingDecoration;
import app.dorrivan.handlers.ReceiveResponseCallback;
import app.adapter.TimelineAdapter;
import app.model.TagTriple;
import app.order.adapter.TransactionListAdapter;

public final class TimelineResponseTask implements Runnable {
    /**
     * Provides the activity (loading dialog, deliveryTypeId, currentActivity) and flag, which
     * picks between the plain timeline dialog and the transfer summary dialog.
     */
    public final ReceiveResponseCallback holder;
    /**
     * Raw response body; it must be a JSON object whose "data" is an array of events.
     */
    public final String response;

    public TimelineResponseTask(ReceiveResponseCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }
    @Override
    public final void run() {
        // Dismissed before parsing, so the spinner closes even if the body is malformed.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
        System.out.println("view timeline response:" + response);
        try {
            // Convert response to JSON object
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-array "data" throws; the outer catch logs it and no dialog opens.
            // The array is final so both UI-thread runnables can read it.
            final JSONArray array = jsonObject.getJSONArray("data");
            if (holder.flag)
            {
                // runOnUiThread runs the block at once if already on the UI thread and otherwise
                // posts it, so all view work stays inside it.
                holder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(holder.activity, R.style.DialogTheme);
                        final View popupView = (holder.activity).getLayoutInflater().inflate(R.layout.activity_po_notes, null);
                        builder.setView(popupView);
                        final AlertDialog dialog = builder.create();
                        // The window animation is set before show so it applies to the opening
                        // transition.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        // With outside touches and back presses disabled, the close image is the
                        // only way to dismiss the dialog.
                        dialog.setCancelable(false);
                        final AppCompatImageView dismismImage = popupView.findViewById(R.id.close_img);
                        final RecyclerView rcCommentList = popupView.findViewById(R.id.rc_commentsList);
                        final LottieAnimationView txt_no_record= popupView.findViewById(R.id.txt_no_record);
                        final AppCompatEditText et_comments = popupView.findViewById(R.id.et_comments);
                        final TextView title = (AppCompatTextView)popupView.findViewById(R.id.windowtitle);
                        final RelativeLayout notesbtn = popupView.findViewById(R.id.notes_btn);
                        title.setText("Timeline");
                        LinearLayout editLayout = popupView.findViewById(R.id.editLayout);
                        // The comment entry area is hidden, so this dialog is read-only.
                        editLayout.setVisibility(View.GONE);
                        // The empty-state view stays hidden even when no event parses, so an empty
                        // or fully invalid array shows a blank list.
                        txt_no_record.setVisibility(View.GONE);
                        dismismImage.setOnClickListener(new TimelineDismissListener(dialog));

                        ArrayList<TagTriple> timeline = new ArrayList<>();
                        // Each entry has its own try, so a bad entry is logged and skipped while
                        // the rest still load.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject obj = array.getJSONObject(i);
                                String state = obj.getString("eventDescription");
                                String users = obj.getString("displayname");
                                String time = obj.getString("timestamp");

                                // Timeline stamps must include milliseconds; a stamp without them
                                // makes parse throw and the event is logged and skipped below.
                                DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                Date dateP = dfs.parse(time);
                                // HH is the 24-hour field and a is the AM/PM marker, so 14:05
                                // renders as "14:05 PM".
                                SimpleDateFormat sdfo = new SimpleDateFormat("MM/dd/yyyy | HH:mm a");
                                String dateDueO = sdfo.format(dateP);
                                // Built in the order display name, description, formatted time.
                                TagTriple item = new TagTriple(
                                        users,
                                        state,
                                        dateDueO
                                );
                                timeline.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Holds only the entries that parsed, in array order.
                        TimelineAdapter adapter = new TimelineAdapter(timeline);
                        // currentActivity, not the activity itself, is the context for the layout
                        // manager and the spacing decoration.
                        rcCommentList.setLayoutManager(new LinearLayoutManager(holder.activity.currentActivity));
                        rcCommentList.setItemAnimator(new DefaultItemAnimator());
                        rcCommentList.addItemDecoration(new ItemSpacingDecoration(holder.activity.currentActivity));
                        rcCommentList.setAdapter(adapter);
                    }
                });
            }
            else
            {
                holder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(holder.activity, R.style.DialogTheme);
                        // This layout adds header views for the transfer date, warehouse, KPIs and
                        // created date.
                        final View popupView = (holder.activity).getLayoutInflater().inflate(R.layout.activity_inv_trans_popup_transactionlist, null);
                        builder.setView(popupView);
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        final AppCompatImageView dismismImage = popupView.findViewById(R.id.close_img);
                        final RecyclerView rcCommentList = popupView.findViewById(R.id.rc_commentsList);
                        final LottieAnimationView txt_no_record= popupView.findViewById(R.id.txt_no_record);
                        final AppCompatEditText et_comments = popupView.findViewById(R.id.et_comments);
                        final TextView title = (AppCompatTextView)popupView.findViewById(R.id.windowtitle);
                        final RelativeLayout notesbtn = popupView.findViewById(R.id.notes_btn);
                        title.setText("Timeline");
                        LinearLayout editLayout = popupView.findViewById(R.id.editLayout);
                        editLayout.setVisibility(View.GONE);
                        txt_no_record.setVisibility(View.GONE);
                        final TextView transferdate = (AppCompatTextView) popupView.findViewById(R.id.transferdate);
                        final TextView warehouseNameandAddress = (AppCompatTextView) popupView.findViewById(R.id.warehouseNameandAddress);
                        final TextView productskpi = (AppCompatTextView) popupView.findViewById(R.id.productskpi);
                        final TextView transferkpi = (AppCompatTextView) popupView.findViewById(R.id.transferkpi);
                        final TextView createddate = (AppCompatTextView) popupView.findViewById(R.id.createddate);
                        // Wired before the header parsing, so the dialog can still be closed if
                        // that parsing throws.
                        dismismImage.setOnClickListener(new TransactionListDismissListener(dialog));
                        try {
                            // Relies on deliveryTypeId still holding the detail response saved by
                            // ViewTransferDetailTask; an empty or stale value makes this throw,
                            // which is logged below.
                            JSONObject jsonObjectno = new JSONObject(holder.activity.deliveryTypeId);
                            // Throws if the stored JSON has no "data" object.
                            final JSONObject datao = jsonObjectno.getJSONObject("data");

                            String createdon = datao.getString("transferdate");
                            // DateFormat.parse(String) needs only a prefix of the text to match,
                            // so milliseconds after the seconds are ignored here.
                            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date dateP = dfs.parse(createdon);
                            SimpleDateFormat sdfo = new SimpleDateFormat("MM/dd/yyyy");
                            String dateDueO = sdfo.format(dateP);

                            // first entry is the warehouse name, the rest its address
                            String warersName = datao.getString("fromwarehouse");
                            // Example: "A,B,C" gives name "A" and address "B, C", and the view
                            // shows "A,\nB, C".
                            List<String> list1 = Arrays.asList(warersName.split(","));
                            String warerhouseAddress = "";
                            // Index 1 starts the address and each later part is appended after ",
                            // "; parts are not trimmed, so any space after an original comma
                            // stays.
                            for (int i=1; i <list1.size();i++)
                            {
                                warerhouseAddress =   i == 1? list1.get(i): warerhouseAddress + ", " + list1.get(i);
                            }
                            // With no comma in the name the address is empty, and the text ends
                            // with ",\n".
                            warehouseNameandAddress.setText(list1.get(0) + ",\n" + warerhouseAddress );
                            transferdate.setText(dateDueO);
                            JSONArray products = datao.getJSONArray("products");
                            double sum = 0;
                            // Adds every product's quantity. getDouble also accepts numeric
                            // strings; a non-numeric quantity throws and stops the header.
                            for (int i = 0; i < products.length(); i++) {
                                JSONObject obj = products.getJSONObject(i);
                                sum += obj.getDouble("quantity");
                            }
                            // The product KPI is the row count and the transfer KPI is the summed
                            // quantity; two rows of 2 and 3 show 2 and 5.
                            int productslist = products.length();
                            productskpi.setText("" + productslist);
                            // Uses the Double.toString form, so a sum of 5 is "5.0" before
                            // trimming.
                            String transfers = sum + "";
                            // Drops a trailing ".0" from whole sums: 5.0 becomes 5, 10.05 stays.
                            transfers = transfers.contains(".0") ? transfers.replaceAll("\\.0$", "") : transfers;
                            transferkpi.setText(transfers + "");
                            String createdon1 = datao.getString("createdon");
                            DateFormat dfss = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            // Unlike transferdate, createdon must include milliseconds, or parse
                            // throws and the event list below is never filled.
                            Date datePs = dfss.parse(createdon1);
                            SimpleDateFormat sdfos = new SimpleDateFormat("MM/dd/yyyy");
                            String dateDueOs = sdfos.format(datePs);
                            createddate.setText(dateDueOs);
                            // The "Timeline" title set earlier is replaced by the transfer id once
                            // the header fields have parsed.
                            title.setText(datao.getString("transferid"));
                            ArrayList<NameValue> comments = new ArrayList<>();
                            // Uses the same per-entry try as the plain timeline, so bad entries
                            // are logged and skipped.
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject obj = array.getJSONObject(i);
                                    String state = obj.getString("eventDescription");
                                    String product = obj.getString("displayname");
                                    String warehouse = obj.getString("timestamp");

                                    DateFormat dft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    // The timestamp must parse with milliseconds; an entry whose
                                    // timestamp fails is logged and left out of the list.
                                    Date dateT = dft.parse(warehouse);
                                    SimpleDateFormat sdft = new SimpleDateFormat("MM/dd/yyyy");
                                    String dateDueT = sdft.format(dateT);

                                    // Each row carries the event description and display name,
                                    // plus the product-count text and the full fromwarehouse
                                    // string, which are identical on every row.
                                    NameValue inv = new NameValue(
                                            state,
                                            product,
                                            productskpi.getText().toString(),
                                            warersName);
                                    comments.add(inv);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached only when the whole header block succeeded.
                            TransactionListAdapter adapter = new TransactionListAdapter(comments);
                            rcCommentList.setLayoutManager(new LinearLayoutManager(holder.activity.currentActivity));
                            rcCommentList.setItemAnimator(new DefaultItemAnimator());
                            rcCommentList.addItemDecoration(new ItemSpacingDecoration(holder.activity.currentActivity));
                            rcCommentList.setAdapter(adapter);
                        } catch (JSONException e) {
                            // Any missing field or bad date is logged here after the dialog
                            // is already showing.
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
