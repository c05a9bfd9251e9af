/*
 * On the UI thread after a non-success persistance list response, it dismisses the loading dialog
 * if present and showing, prints whatever body remains, and shows a fixed server-error toast.
 */
package app.host;

import android.widget.Toast;

import java.io.IOException;

//  Handle server error
public final class PoListErrorToast implements Runnable {
    public final PoListCallback owner;
    public final okhttp3.Response response;
    public PoListErrorToast(PoListCallback owner, okhttp3.Response response) { this.owner = owner; this.response = response; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        // A failure reading the body is only logged, so the toast still shows.
        String s = null;
        try {
            s = response.body().string();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        System.out.println("response:"+s);
        // The toast text does not depend on the real status code.
        Toast.makeText(owner.activity,"500 Internal Server Error",Toast.LENGTH_SHORT).show();
    }
}
