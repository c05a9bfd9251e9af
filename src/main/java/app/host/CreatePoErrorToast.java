package app.host;

import android.widget.Toast;

import java.io.IOException;

//  Show network/server error to user
public final class CreatePoErrorToast implements Runnable {
    /**
     * Supplies the Activity_CreatePO whose dialog is closed and where the toast is shown.
     */
    public final CreatePoVendorListCallback owner;
    public final okhttp3.Response response;
    public CreatePoErrorToast(CreatePoVendorListCallback owner, okhttp3.Response response) { this.owner = owner; this.response = response; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        // The body is read on the UI thread only for logging, and a failure here is only logged.
        String s = null;
        try {
            s = response.body().string();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        System.out.println("response:"+s);
        // Every non-success status produces this same fixed message.
        Toast.makeText(owner.activity,"500 Internal Server Error",Toast.LENGTH_SHORT).show();
    }
}
