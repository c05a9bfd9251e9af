/*
 * Validates the transfer form and, if it passes, builds the JSON body for an inventory transfer
 * from the activity's shared fields and its selected products, then passes it to
 * Activity_DorriVanList.submitTransfer. The switch on a constant is a block that break can leave.
 * Each failed check sets appUtils, targetView and message and breaks to the message display after
 * the switch. The success path falls into default and returns. The status keys and the submit mode
 * both depend on the context index and on how reasonFilter compares with awbFilter.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import app.sync.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitClickListener implements View.OnClickListener {

    public final TransferDetailDialog dialog;

    public final void onClick(View v) {

        AppUtils appUtils;
        View targetView;
        String message;
        switch (1) {
            case 1:

                // An empty destWarehouseFilter stops here, so the product check is not reached and
                // only one message shows per click.
                if (dialog.handler.context.activity.destWarehouseFilter.equals("")) {
                    appUtils = AppUtils.getInstance();
                    targetView = v;
                    message = "To warehouse required!";
                    break;

                }

                // An empty selected list is rejected; otherwise the body would carry an empty
                // transferproducts array.
                if (dialog.handler.context.activity.selectedProducts.size() == 0) {
                    appUtils = AppUtils.getInstance();
                    targetView = v;
                    message = "Product required!";
                    break;
                }

                try {
                    JSONObject submitobject = new JSONObject();
                    submitobject.put("transferdate", dialog.handler.context.activity.transferDateIso);
                    // Both warehouse ids come from lists indexed by statusIndex and pageIndex; an
                    // index outside either list throws IndexOutOfBoundsException, which the
                    // JSONException catch does not handle.
                    submitobject.put("fromwarehouseid", dialog.handler.context.activity.warehouseNames.get(dialog.handler.context.activity.statusIndex));
                    submitobject.put("towarehouseid", dialog.handler.context.activity.approvedTransfers.get(dialog.handler.context.activity.pageIndex));
                    submitobject.put("comments", dialog.handler.context.activity.commentsInput.getText().toString());
                    // For these four ids, a selector index of 0 sends emptyGuid instead of the
                    // stored value. Each key reads a field with a different name: reasonid takes
                    // createdByFilter, gated by approverIndex.
                    submitobject.put("reasonid", dialog.handler.context.activity.approverIndex == 0 ? dialog.handler.context.activity.emptyGuid : dialog.handler.context.activity.createdByFilter);
                    submitobject.put("requestedby", dialog.handler.context.activity.deliveryTypeIndex == 0 ? dialog.handler.context.activity.emptyGuid : dialog.handler.context.activity.reasonFilter);
                    submitobject.put("deliverytypeid", dialog.handler.context.activity.statusPosition == 0 ? dialog.handler.context.activity.emptyGuid : dialog.handler.context.activity.searchDateFilter);
                    submitobject.put("approveby", dialog.handler.context.activity.reasonIndex == 0 ? dialog.handler.context.activity.emptyGuid : dialog.handler.context.activity.awbFilter);
                    // awbnumber is filled only when selectedStatus contains "External"; otherwise
                    // an empty string is sent, so the key is always present.
                    if (dialog.handler.context.activity.selectedStatus.contains("External"))
                        submitobject.put("awbnumber", dialog.handler.context.activity.awbInput.getText().toString());
                    else
                        submitobject.put("awbnumber", "");
                    submitobject.put("memo", dialog.handler.context.activity.memoInput.getText().toString());

                    // id comes from fromWarehouseId, which TransferResponseHandler fills from the
                    // response's data.id.
                    submitobject.put("id", dialog.handler.context.activity.fromWarehouseId);

                    // With index 0, the status keys are set only when reasonFilter equals
                    // awbFilter. Both empty gives New Request. Equal non-empty values, such as
                    // both "x", give Approved and Yet to confirm. Differing values leave both keys
                    // out. Any other index always sends Approved.
                    if (dialog.handler.context.index == 0) {
                        if (dialog.handler.context.activity.reasonFilter.equals(dialog.handler.context.activity.awbFilter)) {
                            if (dialog.handler.context.activity.reasonFilter.equals("") && dialog.handler.context.activity.awbFilter.equals("")) {
                                submitobject.put("transferstatus", "New Request");
                                submitobject.put("receivestatus", "New Request");
                            } else {
                                submitobject.put("transferstatus", "Approved");
                                submitobject.put("receivestatus", "Yet to confirm");
                            }
                        }
                    } else {
                        submitobject.put("transferstatus", "Approved");
                        submitobject.put("receivestatus", "Yet to confirm");
                    }


                    submitobject.put("createdby", dialog.handler.context.activity.userId);


                    // Create a Date object
                    Date currentDate = new Date();

                    // Set up the SimpleDateFormat with the desired format
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // The 'Z' in the pattern is a literal, so modifiedon is written in the
                    // device's default time zone; createdon keeps the value loaded from the
                    // server.
                    String formattedDate = sdf.format(currentDate);

                    submitobject.put("createdon", dialog.handler.context.activity.createdDateIso);
                    submitobject.put("modifiedby", dialog.handler.context.activity.userId);
                    submitobject.put("modifiedon", formattedDate);
                    submitobject.put("deletedRows", "");

                    // Create JSONArray for products
                    JSONArray jsonArray = new JSONArray();

                    // Create JSONObject for each product
                    for (int i = 0; i < dialog.handler.context.activity.selectedProducts.size(); i++) {
                        JSONObject productObject = new JSONObject();
                        // org.json removes a key whose value is null, so productimage does not
                        // appear in any product object.
                        productObject.put("productimage", null);
                        productObject.put("productid", dialog.handler.context.activity.selectedProducts.get(i).code);
                        productObject.put("prodid", dialog.handler.context.activity.selectedProducts.get(i).code);
                        // Every line is sent with this fixed uomid and the uomname Each, whatever
                        // uomid the loaded response carried.
                        productObject.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                        // quantity, price and amount are sent as the strings held in version,
                        // region and unit, which the plus and minus listeners update.
                        productObject.put("quantity", dialog.handler.context.activity.selectedProducts.get(i).version);
                        productObject.put("uomname", "Each");
                        productObject.put("price", dialog.handler.context.activity.selectedProducts.get(i).region);
                        productObject.put("amount", dialog.handler.context.activity.selectedProducts.get(i).unit);
                        productObject.put("available", dialog.handler.context.activity.selectedProducts.get(i).size);
                        productObject.put("retainOldQty", dialog.handler.context.activity.selectedProducts.get(i).barcode);
                        // A url holding the text "null", which org.json's getString returns for a
                        // JSON null, is replaced by emptyGuid.
                        productObject.put("createdby", dialog.handler.context.activity.selectedProducts.get(i).url.equals("null") ?
                                dialog.handler.context.activity.emptyGuid :
                                dialog.handler.context.activity.selectedProducts.get(i).url);
                        productObject.put("createdon", dialog.handler.context.activity.selectedProducts.get(i).description);

                        // Add product object to JSONArray
                        jsonArray.put(productObject);
                    }

                    // Add products JSONArray to submitobject
                    submitobject.put("transferproducts", jsonArray);

                    System.out.println("submitobject:" + submitobject);

                    // The submit mode follows the status branch: index 0 sends 0 when the filters
                    // differ or are both empty, and 1 when they are equal and non-empty; any other
                    // index sends 1.
                    if (dialog.handler.context.index == 0) {
                        if (!dialog.handler.context.activity.reasonFilter.equals(dialog.handler.context.activity.awbFilter)) {
                            Activity_DorriVanList.submitTransfer(dialog.handler.context.activity, submitobject, 0);
                        } else if (dialog.handler.context.activity.reasonFilter.equals("") && dialog.handler.context.activity.awbFilter.equals("")) {
                            Activity_DorriVanList.submitTransfer(dialog.handler.context.activity, submitobject, 0);
                        } else {
                            Activity_DorriVanList.submitTransfer(dialog.handler.context.activity, submitobject, 1);
                        }

                    } else {
                        Activity_DorriVanList.submitTransfer(dialog.handler.context.activity, submitobject, 1);
                    }


                } catch (JSONException e) {
                    // A JSON failure is rethrown unchecked, so the click ends in an exception
                    // rather than a message.
                    throw new RuntimeException(e);
                }


            // Reached only by falling out of the try after a successful build; the return skips
            // the message display.
            default:
                return;
        }

        // Only a failed check reaches this point, so appUtils, targetView and message are all
        // assigned.
        String error = message;
        appUtils.showMessage(targetView, error);
    }

    public SubmitClickListener(TransferDetailDialog dialog) {
        super();
        this.dialog=dialog;
    }
}
