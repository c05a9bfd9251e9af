/*
 * Shows a confirmation dialog for cancelling one GRN, built from a server list of cancellation
 * reasons. The constructor reads the response body at once and keeps either the text or the
 * IOException. run then dismisses the progress dialog, parses the text into two index-aligned
 * lists on the activity, and wires up the dialog. The spinner listener writes the chosen display
 * name into grnList.pendingNote and the submit listener reads it, so a reason must be picked
 * before submit builds the cancel payload and passes it to Activity_GRNList.updateGrnStatus.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;


import app.grn.IndexedCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CancellationReasonLoader implements Runnable {
    public final IndexedCallback holder;
    public final Response response;
    /**
     * Holds the text after a successful read; when the read fails, readError holds the exception
     * and this stays null.
     */
    private final String body;
    private final IOException readError;

    /**
     * An OkHttp response body can be read only once, so the text is taken here on the constructing
     * thread, and run never touches the stream.
     */
    public CancellationReasonLoader(IndexedCallback holder, Response response) {
        this.holder = holder;
        this.response = response;
        String text = null;
        IOException error = null;
        try {
            text = response.body().string();
        } catch (IOException e) {
            error = e;
        }
        this.body = text;
        this.readError = error;
    }

    @Override
    public final void run() {
        IndexedCallback callback = this.holder;
        Dialog dialog = callback.grnList.progressDialog;
        // The progress dialog is closed before any parsing, so it goes away even when the body was
        // unreadable or is not JSON.
        if (dialog != null && dialog.isShowing()) {
            callback.grnList.progressDialog.dismiss();
        }
        try {
            final IndexedCallback holder = callback;
            Response response = this.response;
            // A read failure saved by the constructor is rethrown here so it reaches the same
            // IOException handler as the rest of run.
            if (readError != null) {
                throw readError;
            }
            String respons = this.body;
            System.out.println("GetCancellationReason:" + respons);
            // The body must be a JSON array of objects; anything else throws JSONException, which
            // is printed, and no dialog is shown.
            JSONArray jsonArray = new JSONArray(respons);

            // vendorList holds the spinner labels and warehouseList the matching ids, index for
            // index; for example [{"displayname":"Damaged","id":"a1"}] gives ["Choose Cancellation
            // Reason","Damaged"] and ["0","a1"].
            holder.grnList.vendorList = new ArrayList<String>();
            holder.grnList.warehouseList = new ArrayList<String>();

            holder.grnList.vendorList.add("Choose Cancellation Reason");
            holder.grnList.warehouseList.add("0");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws if any element lacks displayname or id, which abandons the
                // whole dialog, not just that entry.
                holder.grnList.vendorList.add(jsonObject.getString("displayname"));
                holder.grnList.warehouseList.add(jsonObject.getString("id"));
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(holder.grnList);
            View dialogView = holder.grnList.getLayoutInflater().inflate(R.layout.activity_route_cancelalert, null);
            dialogBuilder.setView(dialogView);
            // Combined with setCanceledOnTouchOutside(false), the dialog closes only through the
            // close image or a submit that has a reason.
            dialogBuilder.setCancelable(false);
            AlertDialog dialog2 = dialogBuilder.create();

            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();

            TextView can_subtitle = dialogView.findViewById(R.id.can_subtitle);
            AppCompatImageView dismis_popup = dialogView.findViewById(R.id.close_img);
            AppCompatButton submit_btn = dialogView.findViewById(R.id.btn_submit);
            AppCompatSpinner cancelReason_sp = dialogView.findViewById(R.id.cancelReason_sp);
            AppCompatEditText query_des_ed = dialogView.findViewById(R.id.edit_query_des);
            query_des_ed.setHint("Enter a cancellation reason if needed");
            AppCompatTextView module_title_tv = dialogView.findViewById(R.id.popup_title);
            AppCompatTextView note_label = dialogView.findViewById(R.id.note_label);
            AppCompatTextView orders_customer = dialogView.findViewById(R.id.orders_customer);
            ListView orderlists = dialogView.findViewById(R.id.orderlists);

            submit_btn.setText("Cancel");
            module_title_tv.setText("Cancel GRN Confirmation");
            can_subtitle.setText("Are you sure, you want to cancel this GRN?");
            note_label.setVisibility(View.GONE);

            dismis_popup.setOnClickListener(new GrnCancelDismissListener(dialog2));
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final IndexedCallback holder = CancellationReasonLoader.this.holder;

                    IndexedCallback target = CancellationReasonLoader.this.holder;
                    // pendingNote is empty while the placeholder is selected, so submit shows a
                    // message and leaves the dialog open.
                    if (holder.grnList.pendingNote.equals("")) {
                        app.sync.AppUtils.showMessage(view, "Cancellation Reason required");
                    } else {
                        dialog2.dismiss();

                        try {
                            Date date = new Date();
                            // The trailing Z is literal text, and SimpleDateFormat formats in the
                            // default time zone.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                            target.grnList.currentDateIso = dateFormat.format(date);
                            JSONObject jsonObject = new JSONObject();
                            // viewIndex picks which row of grnList.grnList is being cancelled.
                            jsonObject.put("id", target.grnList.grnList.get(target.viewIndex).id);
                            jsonObject.put("cancelledby", target.grnList.userId);
                            jsonObject.put("grnstatus", "18d9b324-d10e-4b90-8749-2694eef8546f");
                            // The reason sent is the selected display name, not its id from
                            // warehouseList.
                            jsonObject.put("cancellationreason", target.grnList.pendingNote);
                            jsonObject.put("cancelledon", target.grnList.currentDateIso);
                            Activity_GRNList.updateGrnStatus(target.grnList, jsonObject.toString());
                        } catch (JSONException e) {
                            // Wrapping the checked exception lets a failure while building the
                            // payload escape the click handler instead of being swallowed.
                            throw new RuntimeException(e);
                        }
                    }
                }
            });

            // The adapter shows vendorList directly, so spinner positions equal list indices and
            // position 0 is the placeholder.
            ArrayAdapter<String> itemsAdapter1 = new ArrayAdapter<String>(holder.grnList.getApplicationContext(), R.layout.spinner_item, holder.grnList.vendorList);
            itemsAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

            cancelReason_sp.setAdapter(itemsAdapter1);
            cancelReason_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The first entry is the placeholder prompt
                    holder.grnList.pendingNote = position == 0 ? "" : holder.grnList.vendorList.get(position);
                }

                @Override
                public final void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (JSONException e) {
            // A malformed body is only printed; the progress dialog is already gone and no
            // confirmation dialog appears.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
