/*
 * HTTP callback for the route product list request on the unloading screen. On a successful status
 * the body is read into a string, logged, and handed to ProductListParseTask on the UI thread,
 * which fills the product list. An unsuccessful status only closes the loading dialog, and a
 * transport failure posts DismissProductListProgressRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteUnLoading;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the HTTP response for the route product list.
 * Delegates to {@link ProductListParseTask} on success.
 */
public final class ProductListCallback implements ResponseCallback {
    public final Activity_RouteUnLoading loading;

    public ProductListCallback(Activity_RouteUnLoading loading) {
        this.loading = loading;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            System.out.println("GetRouteProductsList:" + responseBody);
            loading.runOnUiThread(new ProductListParseTask(this, responseBody));
        } else {
            // On an unsuccessful response, dismiss the loading dialog.
            if (loading.loadingDialog != null &&
                    loading.loadingDialog.isShowing()) {
                System.out.println("progress dismissed");
                // Unlike the other outcomes, this dismissal runs directly inside onResponse
                // instead of being posted with runOnUiThread.
                loading.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        // No body is available here, so the only action is to post the task that closes the
        // progress dialog.
        loading.runOnUiThread(new DismissProductListProgressRunnable(this));
    }
}
