/*
 * Carries an address form's five lines, its target side and its dialog through an address save
 * request on the update screen. A successful body goes to UpdateAddressResultRunnable on the UI
 * thread. Any other outcome only hides progress through ProgressHideTask.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

import java.io.IOException;

import androidx.appcompat.app.AlertDialog;

public final class UpdateAddressCallback implements okhttp3.Callback {
    public final Activity_UpdateSalesReturn activity;
    public final boolean isAddressAdd;
    /**
     * "2" sends the result to the secondary address; any other value sends it to the primary
     * address.
     */
    public final String addressAction;
    public final String addressLine1;
    public final String addressLine2;
    public final String addressLine3;
    public final String addressLine4;
    public final String addressLine5;
    public final String mode;
    public final AlertDialog dialog;

    public UpdateAddressCallback(Activity_UpdateSalesReturn activity, boolean isAddressAdd, String addressAction, String addressLine1, String addressLine2,
                                 String addressLine3, String addressLine4, String addressLine5, String mode, AlertDialog dialog) {
        this.activity = activity;
        this.isAddressAdd = isAddressAdd;
        this.addressAction = addressAction;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.addressLine4 = addressLine4;
        this.addressLine5 = addressLine5;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A non-success status is closed and only hides progress; the dialog stays open.
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so it is read once here, off the UI
            // thread, and only the text is posted.
            String resobj = response.body().string();

            activity.runOnUiThread(new UpdateAddressResultRunnable(this, resobj));
        } else {
            response.close();
            activity.runOnUiThread(new ProgressHideTask());
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A transport failure also only hides progress, and the dialog stays open.
        activity.runOnUiThread(new ProgressHideTask());
    }
}
