/*
 * Deletes the pick at a fixed position of an Activity_PickList when the dialog's confirm button is
 * tapped. It closes the dialog and builds a JSON body with the pick id, the activity's userId and
 * the current time. It then shows the activity's loading dialog and posts the body with the user
 * token through ApiRequests, with DeletePickListCallback receiving the result.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class DeletePickClickListener implements View.OnClickListener {

    public final Activity_PickList pickList;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int index;

    public DeletePickClickListener(Activity_PickList pickList, androidx.appcompat.app.AlertDialog dialog, int index) {
        this.pickList = pickList;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        Activity_PickList vm = pickList;

        // index is captured when the listener is built, so the pick list must still hold that
        // entry at tap time, or get throws.
        String pickId = vm.pickList.get(index).id;

        JSONObject requestBody = new JSONObject();

        try {
            Date currentTime = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedTime = sdf.format(currentTime);

            requestBody.put("pickId", pickId);
            requestBody.put("deletedby", vm.userId);
            requestBody.put("deletedon", formattedTime);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        vm.loadingDialog.show();

        try {

            ApiRequests.getInstance().postJsonWithToken(
                    "https://api.warehouse-service.example/serviceapi/api/v1/order/pick/deletepick",
                    requestBody.toString(),
                    Activity_PickList.userToken, new DeletePickListCallback(vm));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
