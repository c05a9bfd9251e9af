package app.product.callbacks;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;

/**
 * Shown on the UI thread when an update request returns a non-success status; the body is expected
 * to be a JSON object with "exception" and "errorCode" strings.
 */
public final class UpdateProductErrorRunnable implements Runnable {
    public final UpdateProductCallback owner;
    public final HttpResponse response;
    public final String res;

    public UpdateProductErrorRunnable(UpdateProductCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
        String res = "";
        try {
            // The body can be read only once, so this runnable is its sole consumer for the error
            // path. It is read here, on the network thread, since run() is on the UI thread.
            res = response.body.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.res = res;
    }

    @Override
    public void run() {
        if(owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }

        try {
            System.out.println("res---"+res.toString());
            JSONObject jObj = new JSONObject(res);
            String exception = jObj.getString("exception");
            String errorCode = jObj.getString("errorCode");
            Toast.makeText(owner.activity, exception, Toast.LENGTH_SHORT).show();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
