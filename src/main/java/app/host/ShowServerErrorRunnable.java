/*
 * Posted by AddProductsCallback when a response is unsuccessful. It hides the loading dialog, logs
 * the response body, then shows a fixed error toast.
 */
package app.host;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

public final class ShowServerErrorRunnable implements Runnable {
    public final AddProductsCallback holder;
    public final HttpResponse response;

    public ShowServerErrorRunnable(AddProductsCallback holder, HttpResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void run() {

        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }

        try {
            // The body is read here only for logging. The toast text does not depend on the body
            // or on the status code.
            String mainrespnse = response.body.string();
            System.out.println("response:" + mainrespnse);
        } catch (IOException | RuntimeException e) {
            // A read failure is only logged, so the toast is still shown.
            e.printStackTrace();
        }
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
