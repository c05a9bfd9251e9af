/*
 * Handles the create-product HTTP reply. The body is read on the callback thread and the outcome
 * goes to the UI thread as a single runnable: PostProductCreatedRunnable with the body text on
 * success, or ErrorResponseRunnable for any other status.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_CreateProduct;
import com.example.arcomdriver.products.PostProductCreatedRunnable;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class CreateProductCallback implements ResponseCallback {
    public final Activity_CreateProduct activity;

    public CreateProductCallback(Activity_CreateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        Runnable post = null;
        if (response.isSuccessful()) {
            // The body is read here, off the UI thread, and only its text travels to the runnable.
            post = new PostProductCreatedRunnable(this, response.body.string());
        } else {
            // Its constructor reads the error body right away, still on this thread.
            post = new ErrorResponseRunnable(this, response);
        }
        activity.runOnUiThread(post);
    }

    /**
     * A network failure closes the progress dialog and tells the user, on the UI thread.
     */
    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(() -> {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}
