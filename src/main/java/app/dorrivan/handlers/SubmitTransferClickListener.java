/*
 * Validates the transfer form and, when it passes, builds the JSON request for an inventory
 * transfer and hands it to Activity_DorriVanList.submitTransfer. Validation errors appear one at a
 * time through AppUtils.showMessage on the clicked view. The header fields come from the
 * activity's filters and indices, each optional id falling back to emptyGuid, and every selected
 * order line becomes one entry in transferproducts. The same approver comparison picks both the
 * transferstatus text and the mode argument passed to submitTransfer.
 */
package app.dorrivan.handlers;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import app.sync.AppUtils;
import util.MessageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitTransferClickListener implements View.OnClickListener {
    public final Activity_DorriVanList activity;

    @Override
    public final void onClick(View view) {
        String msgPhoneEmpty = "";
        boolean isStatusNotPhoneEmpty = true;

        // Finds the first selected line whose quantity (version) is still "0"; with quantities
        // "2","0","0" the message names the second line's id, and break keeps later lines from
        // replacing it.
        for (int i = 0; i < activity.selectedProducts.size(); i++) {
            if (activity.selectedProducts.get(i).version.equals("0")) {
                isStatusNotPhoneEmpty = false;
                msgPhoneEmpty = MessageUtils.concat(new StringBuilder("Quantity required for "), activity.selectedProducts.get(i).id, "!");
                break;
            }
        }

        // Checks run in this order and only the first failing one is shown: both warehouses empty,
        // then destination empty, then a zero quantity, then an empty product list.
        if (activity.warehouseFilter.equals("") && activity.destWarehouseFilter.equals("")) {
            AppUtils.getInstance();
            AppUtils.showMessage(view, "Mandatory details required!");
        } else if (activity.destWarehouseFilter.equals("")) {
            AppUtils.getInstance();
            AppUtils.showMessage(view, "To warehouse required!");
        } else if (!isStatusNotPhoneEmpty) {
            app.sync.AppUtils.showMessage(view, msgPhoneEmpty);
        } else if (activity.selectedProducts.size() != 0) {
            try {
                JSONObject submitObject = new JSONObject();
                submitObject.put("transferdate", activity.transferDateIso);
                // Warehouse ids are looked up by the activity's current indices, so statusIndex
                // and pageIndex must be valid positions in warehouseNames and approvedTransfers.
                submitObject.put("fromwarehouseid", activity.warehouseNames.get(activity.statusIndex));
                submitObject.put("towarehouseid", activity.approvedTransfers.get(activity.pageIndex));
                submitObject.put("comments", activity.commentsInput.getText().toString());
                String emptyGuid = activity.emptyGuid;
                // Each optional id follows one rule: an index of 0 means nothing chosen and sends
                // emptyGuid, any other index sends the matching filter value; approverIndex 3
                // sends createdByFilter.
                String reasonId = activity.approverIndex == 0 ? emptyGuid : activity.createdByFilter;
                submitObject.put("reasonid", reasonId);
                String requestedBy = activity.deliveryTypeIndex == 0 ? emptyGuid : activity.reasonFilter;
                submitObject.put("requestedby", requestedBy);
                String deliveryTypeId = activity.statusPosition == 0 ? emptyGuid : activity.searchDateFilter;
                submitObject.put("deliverytypeid", deliveryTypeId);
                String approveBy = activity.reasonIndex == 0 ? emptyGuid : activity.awbFilter;
                submitObject.put("approveby", approveBy);

                // The waybill number is sent only when the selected status contains "External";
                // otherwise an empty emptyGuid.
                if (activity.selectedStatus.contains("External")) {
                    submitObject.put("awbnumber", activity.awbInput.getText().toString());
                } else {
                    submitObject.put("awbnumber", "");
                }
                submitObject.put("memo", activity.memoInput.getText().toString());

                submitObject.put("id", emptyGuid);
                // Approved only when approver (awbFilter) and requester (reasonFilter) are the
                // same non-empty value: "u1"/"u1" gives Approved, while "u1"/"u2" or ""/"" gives
                // New Request.
                if (!activity.awbFilter.equals(activity.reasonFilter) || (activity.awbFilter.equals("") && activity.reasonFilter.equals(""))) {
                    submitObject.put("transferstatus", "New Request");
                } else {
                    submitObject.put("transferstatus", "Approved");
                }
                submitObject.put("receivestatus", "New Request");
                submitObject.put("createdby", activity.userId);
                // One timestamp string is reused for createdon and modifiedon, so both carry the
                // identical value.
                Date c = new Date();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String formattedDate = df.format(c);
                submitObject.put("createdon", formattedDate);
                submitObject.put("modifiedby", activity.userId);
                submitObject.put("modifiedon", formattedDate);

                submitObject.put("deletedRows", "");
                JSONArray transferProductsArray = new JSONArray();
                // Each selected line becomes one product entry; price, amount, availability and
                // quantity are taken from its region, unit, size and version fields as stored.
                for (int i = 0; i < activity.selectedProducts.size(); i++) {
                    JSONObject transferProductsObject = new JSONObject();
                    transferProductsObject.put("productimage", null);
                    transferProductsObject.put("productid", activity.selectedProducts.get(i).code);
                    // The line's code is sent under both productid and prodid.
                    transferProductsObject.put("prodid", activity.selectedProducts.get(i).code);
                    transferProductsObject.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                    transferProductsObject.put("quantity", activity.selectedProducts.get(i).version);
                    transferProductsObject.put("uomname", "Each");
                    transferProductsObject.put("price", activity.selectedProducts.get(i).region);
                    transferProductsObject.put("amount", activity.selectedProducts.get(i).unit);
                    transferProductsObject.put("available", activity.selectedProducts.get(i).size);
                    transferProductsObject.put("retainOldQty", "0");
                    // Products whose creator is the emptyGuid "null" get emptyGuid as createdby.
                    if (activity.selectedProducts.get(i).url.equals("null")) {
                        transferProductsObject.put("createdby", emptyGuid);
                    } else {
                        transferProductsObject.put("createdby", activity.selectedProducts.get(i).url);
                    }
                    transferProductsObject.put("createdon", activity.selectedProducts.get(i).description);
                    transferProductsArray.put(transferProductsObject);
                }
                submitObject.put("transferproducts", transferProductsArray);
                System.out.println("submitobject:" + submitObject);

                // Same test as transferstatus, so mode 1 is passed exactly when the request says
                // Approved and 0 when it says New Request.
                if (!activity.awbFilter.equals(activity.reasonFilter) || (activity.awbFilter.equals("") && activity.reasonFilter.equals(""))) {
                    Activity_DorriVanList.submitTransfer(activity, submitObject, 0);
                } else {
                    Activity_DorriVanList.submitTransfer(activity, submitObject, 1);
                }

            } catch (JSONException e) {
                // A JSON error is rethrown unchecked instead of being shown to the user.
                throw new RuntimeException(e);
            }
        } else {
            AppUtils.getInstance();
            AppUtils.showMessage(view, "Product required!");
        }
    }

    public SubmitTransferClickListener(Activity_DorriVanList activity) {
        this.activity = activity;
    }
}
