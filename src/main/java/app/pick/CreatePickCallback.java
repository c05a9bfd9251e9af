/*
 * Handles the HTTP reply to a pick request made from a CreatePickList screen, sending each outcome
 * to a Runnable posted with runOnUiThread so that screen changes happen on the UI thread. On
 * success, the dialog runnable is posted before the body is read, and the body text then goes to
 * EndNumberUpdateRunnable. A non-success status goes to CreatePickErrorRunnable, and a transport
 * failure only posts PendingHideDialogRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;

public final class CreatePickCallback implements okhttp3.Callback {
    public final CreatePickList pickList;

    public CreatePickCallback(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            pickList.runOnUiThread(new PendingDismissDialogRunnable(this));
            // The body is read here on the callback thread, and only the resulting String is
            // handed to the UI runnable.
            String responseData = response.body().string();
            System.out.println("GetPurchasefilterkpi Orders:" + responseData);

            pickList.runOnUiThread(new EndNumberUpdateRunnable(this, responseData));
        } else {
            pickList.runOnUiThread(new CreatePickErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        pickList.runOnUiThread(new PendingHideDialogRunnable(this));
    }
}
