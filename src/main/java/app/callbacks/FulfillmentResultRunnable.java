/*
 * Runs on the UI thread with the fulfillment response text posted by FulfillmentResponseHandler.
 * It parses the text as a JSON object. When the succeeded flag is true, it opens the Route360
 * screen and finishes the current invoice screen. A false flag does nothing. Malformed JSON, or a
 * missing or non-boolean succeeded value, throws JSONException, which is only printed.
 */
package app.callbacks;

import android.content.Intent;

import com.example.arcomdriver.route.Activity_Route360;

import org.json.JSONException;
import org.json.JSONObject;

public final class FulfillmentResultRunnable implements Runnable {

    public final FulfillmentResponseHandler owner;
    public final String response;

    public FulfillmentResultRunnable(FulfillmentResponseHandler owner, String response) {
        this.owner = owner;
        this.response = response;
    }


    @Override
    public final void run() {
        String fullfillmentResponse = this.response;


        try {


            System.out.println("fullfillemt response :" + fullfillmentResponse);

            JSONObject jsonObject = new JSONObject(fullfillmentResponse);


            boolean isSuccess = jsonObject.getBoolean("succeeded");
            if (isSuccess) {
                Intent intent = new Intent(this.owner.route, Activity_Route360.class);
                this.owner.route.startActivity(intent);
                // Finishing the invoice screen removes it from the back stack, so Back from
                // Route360 does not return to it.
                this.owner.route.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }
}
