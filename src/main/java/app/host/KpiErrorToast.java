/*
 * On the UI thread after a non-success KPI filter response, it dismisses the loading dialog if
 * showing, prints the remaining body, and shows a fixed server-error toast.
 */
package app.host;

import android.widget.Toast;

import java.io.IOException;

public final class KpiErrorToast implements Runnable {
    public final KpiFilterCallback owner;
    public final okhttp3.Response response;
    public KpiErrorToast(KpiFilterCallback owner, okhttp3.Response response) { this.owner = owner; this.response = response; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        String s = null;
        try {
            // The body is read only to be logged, so a failure is only printed.
            s = response.body().string();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        System.out.println("response:"+s);
        // The toast text is the same for every non-success status; for example, a 404 also shows
        // it.
        Toast.makeText(owner.activity,"500 Internal Server Error",Toast.LENGTH_SHORT).show();
    }
}
