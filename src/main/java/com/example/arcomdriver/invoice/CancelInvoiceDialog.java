/*
 * Shows a dialog for moving one invoice to a new status chosen from history.statusNames. Each
 * spinner selection is written to history.selectedStatus, which submit then reads, and the entry
 * "Choose Status" blocks submit. A valid submit dismisses the dialog first. When online, it then
 * posts the invoice id, status, time and user with the activity's auth token, and leaves the
 * response to InvoiceStatusUpdateCallback.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.invoice.InvoiceStatusUpdateCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class CancelInvoiceDialog implements Runnable {
    public final Activity_InvoiceHistory history;
    public final String invoiceId;

    public CancelInvoiceDialog(Activity_InvoiceHistory history, String invoiceId) {
        this.history = history;
        this.invoiceId = invoiceId;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(history);
        LayoutInflater li = history.getLayoutInflater();
        View select_invoice_action = li.inflate(R.layout.activity_invoicealert, null);

        dialogBuilder.setView(select_invoice_action);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = ScreenUtils.showDialog(dialogBuilder, false);

        AppCompatImageView close_img = select_invoice_action.findViewById(R.id.close_img);
        AppCompatButton btn_submit = select_invoice_action.findViewById(R.id.btn_submit);
        AppCompatButton btn_cancel = select_invoice_action.findViewById(R.id.btn_cancel);
        history.statusSpinner = select_invoice_action.findViewById(R.id.cancelReason_sp);
        AppCompatTextView InvoiceLable_tv = select_invoice_action.findViewById(R.id.InvoiceLable_tv);

        // Building and setting the adapter goes through runOnUiThread; on the UI thread both steps
        // run at once, otherwise they are queued.
        history.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ArrayAdapter aa = new ArrayAdapter(history, R.layout.spinner_item, history.statusNames);
                aa.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                history.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        history.statusSpinner.setAdapter(aa);
                    }
                });
            }
        });

        history.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is stored on the activity so submit reads the latest selection;
                // statuses other than the three below leave the note text as it was.
                history.selectedStatus = history.statusNames.get(position);
                if (history.selectedStatus.equals("Write off")) {
                    InvoiceLable_tv.setText("Note : Write off invoice will be completed without payment.");
                } else if (history.selectedStatus.equals("Void")) {
                    InvoiceLable_tv.setText("Note : Freeze invoice does not allow changes.");
                } else if (history.selectedStatus.equals("Cancelled")) {
                    InvoiceLable_tv.setText("Note : Invoice will be cancelled.");
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });

        close_img.setOnClickListener(new CloseInvoiceListener(dialog));

        btn_cancel.setOnClickListener(new CancelInvoiceListener(dialog));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String msg = null;
                // The Z is quoted in the pattern, so it is literal text rather than a zone offset
                // computed from the date.
                String s_time = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
                AppUtils.getInstance().hideKeyboard(history);

                // The placeholder entry keeps the dialog open and only shows a message.
                if (history.selectedStatus.equals("Choose Status")) {
                    msg = "Choose Status!";
                    AppUtils.getInstance().showMessage(select_invoice_action, msg);
                } else {
                    // The dialog closes before the network check, so an offline submit shows its
                    // toast with the dialog already gone.
                    dialog.dismiss();
                    if (DeviceChecks.isNetworkConnected(history) && DeviceChecks.isInternetAvailable(history)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("invoiceid", invoiceId);
                            jsonObject.put("selectedOption", history.selectedStatus);
                            jsonObject.put("modifiedon", s_time);
                            jsonObject.put("modifiedby", history.userId);
                            System.out.println("json---" + jsonObject);

                            // Captured before the request so the callback gets the status chosen
                            // at submit time.
                            final String Status = history.selectedStatus;
                            AppUtils.getInstance().showProgress(history);

                            try {
                                ApiRequests api = ApiRequests.getInstance();
                                String json = jsonObject.toString();
                                String authToken = history.authToken;
                                // The callback receives the activity, invoice id and status so it
                                // can act on the response.
                                InvoiceStatusUpdateCallback callback = new InvoiceStatusUpdateCallback(history, invoiceId, Status);
                                api.postJsonWithToken(
                                        "https://api.invoicing.example/orderapi/api/v1/order/invoice/updatestatus",
                                        json, authToken, callback);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String connection = "No Network Connection! Please check internet Connection and try again later.";
                        Toast.makeText(history, connection, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
