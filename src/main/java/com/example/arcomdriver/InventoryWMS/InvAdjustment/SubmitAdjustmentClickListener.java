/*
 * Checks that the adjustment screen's selections and product list are filled in, then builds a
 * JSON adjustment record from the activity's fields plus one child object per pending product. It
 * then shows a confirmation dialog that back press and outside taps cannot close. The Ok button
 * posts the record with the activity's auth token and hands the response to a ManagerCallback
 * built on the activity. The close image and the cancel button only dismiss the dialog. All state
 * it reads lives on the activity, where WarehouseSpinnerSetup writes selectedReasonText and
 * selectedReasonId, and newAdjustmentItems must be filled before the click.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.inventory.adjust.ManagerCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the submit button in the inventory adjustment screen.
 * Validates input, builds the submit object, and shows a confirmation dialog
 * that posts the adjustment to the API.
 */
public final class SubmitAdjustmentClickListener implements View.OnClickListener {

    public final Activity_InvAdjustmentList activity;
    /**
     * Its text is read when the click happens, not at construction, so the record carries whatever
     * was typed last.
     */
    public final AppCompatEditText commentsInput;

    public SubmitAdjustmentClickListener(Activity_InvAdjustmentList activity,
            AppCompatEditText commentsInput) {
        this.activity = activity;
        this.commentsInput = commentsInput;
    }

    @Override
    public final void onClick(View view) {
        Activity_InvAdjustmentList activity = this.activity;

        // When both fields are blank, one combined message is shown; the next two branches each
        // catch a single blank field, and the product count is checked only once both fields are
        // set.
        if (activity.selectedReasonText.equals("") && activity.warehouseId.equals("")) {
            AppUtils.getInstance().showMessage(view, "Mandatory details required!");
        } else if (activity.selectedReasonText.equals("")) {
            AppUtils.getInstance().showMessage(view, "Warehouse required!");
        } else if (activity.warehouseId.equals("")) {
            AppUtils.getInstance().showMessage(view, "Reason required!");
        } else if (activity.newAdjustmentItems.size() == 0) {
            AppUtils.getInstance().showMessage(view, "Product required!");
        } else {
            // Every put below can throw JSONException, which the catch at the end turns into an
            // unchecked exception.
            try {
                Date today = new Date();
                // The quotes make T and Z literal characters instead of pattern letters; the
                // single formatted value is reused for the adjustment, created and modified times.
                String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                final String strTodayDate = sdf.format(today);

                final JSONObject submitobject = new JSONObject();
                // selectedReasonId is set by the warehouse spinner from selectedStatuses; reason
                // is looked up by selectedIndex in reasonIds, so selectedIndex must be a valid
                // index or get throws.
                submitobject.put("warehouseid", activity.selectedReasonId);
                submitobject.put("reason", activity.reasonIds.get(activity.selectedIndex));
                submitobject.put("comments", commentsInput.getText().toString());
                submitobject.put("id", activity.emptyGuid);
                submitobject.put("isactive", true);
                submitobject.put("Adjustmentdate", strTodayDate);
                submitobject.put("createdby", activity.userId);
                submitobject.put("createdon", strTodayDate);
                submitobject.put("modifiedby", activity.userId);
                submitobject.put("modifiedon", strTodayDate);

                JSONArray jsonArray = new JSONArray();

                // Builds one child object per entry in newAdjustmentItems, in list order, each
                // stamped with the same user.
                for (int i = 0; i < activity.newAdjustmentItems.size(); i++) {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("productname", activity.newAdjustmentItems.get(i).id);
                    jsonObject.put("productid", activity.newAdjustmentItems.get(i).code);
                    jsonObject.put("brandname", activity.newAdjustmentItems.get(i).price);
                    jsonObject.put("typename", activity.newAdjustmentItems.get(i).discount);
                    jsonObject.put("producttypeid", activity.newAdjustmentItems.get(i).tax);
                    jsonObject.put("productclassid", activity.newAdjustmentItems.get(i).total);
                    jsonObject.put("warehouseid", activity.newAdjustmentItems.get(i).note);
                    jsonObject.put("productwarehousestockid", activity.newAdjustmentItems.get(i).shipping);
                    jsonObject.put("onhand", activity.newAdjustmentItems.get(i).count);
                    jsonObject.put("classname", activity.newAdjustmentItems.get(i).status);
                    jsonObject.put("createdby", activity.userId);
                    // Item creation time comes from the activity's todayDate, not from
                    // strTodayDate built above.
                    jsonObject.put("createdon", activity.todayDate);
                    jsonObject.put("onhandquantity", activity.newAdjustmentItems.get(i).count);
                    // count is sent as onhand, onhandquantity and oldonhandquantity, while counter
                    // is the new quantity.
                    jsonObject.put("oldonhandquantity", activity.newAdjustmentItems.get(i).count);
                    jsonObject.put("newonhandquantity", activity.newAdjustmentItems.get(i).counter);
                    // The difference is counter minus count, so a count of 10 with a counter of 7
                    // gives -3, and a count of 4 with a counter of 6 gives 2.
                    jsonObject.put("adjustedquantity", activity.newAdjustmentItems.get(i).counter - activity.newAdjustmentItems.get(i).count);

                    jsonArray.put(jsonObject);
                }

                submitobject.put("Inventoryadjustmentproduct", jsonArray);
                System.out.println("submitobject:" + submitobject);

                // The layout is inflated without a parent; setView then places it inside the
                // dialog.
                View alertLayout = activity.getLayoutInflater()
                        .inflate(R.layout.activity_setasprimary_cancel, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setView(alertLayout);
                // Together with setCanceledOnTouchOutside(false), this keeps back press and
                // outside taps from closing the dialog, so it closes through its close image, Ok
                // or cancel.
                alert.setCancelable(false);

                final androidx.appcompat.app.AlertDialog dialog = alert.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                AppCompatImageView closeImg = alertLayout.findViewById(R.id.close_img);
                AppCompatButton btnOk = alertLayout.findViewById(R.id.btn_ok);
                AppCompatButton btnCancel = alertLayout.findViewById(R.id.btn_cancel);
                AppCompatTextView canTv = alertLayout.findViewById(R.id.can_subtitle);
                AppCompatTextView TitleTv = alertLayout.findViewById(R.id.popup_title);
                LinearLayout linPackage = alertLayout.findViewById(R.id.package_layout);

                TitleTv.setText("Alert Message!");
                canTv.setText("Do you wish to confirm the inventory adjustment now?");
                btnOk.setText("Ok");

                closeImg.setOnClickListener(new CloseDialogClickListener(dialog));

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The confirmation is dismissed first so that loadingDialog shows alone
                        // during the request; this listener never hides loadingDialog itself.
                        dialog.dismiss();

                        activity.loadingDialog.show();
                        try {
                            // Sends the serialized record with the static authToken, and a new
                            // ManagerCallback holding the activity receives the response.
                            ApiRequests.getInstance().postJsonWithToken(
                                    "https://api.orderservice.example/orderapi/api/v1/order/inventorytransfer/postinventoryadjustment",
                                    submitobject.toString(), Activity_InvAdjustmentList.authToken,
                                    new ManagerCallback(activity));
                        } catch (IOException e) {
                            // An IOException is only printed, and nothing here dismisses
                            // loadingDialog in that case.
                            e.printStackTrace();
                        }
                    }
                });

                btnCancel.setOnClickListener(new CancelDialogClickListener(dialog));

            } catch (org.json.JSONException e) {
                // A failed put ends the click with an unchecked exception before any dialog is
                // built.
                throw new RuntimeException(e);
            }
        }
    }
}
