package app.host;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.sync.AppUtils;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Validates the payment form on the PO list screen and, when payable equals received, opens proof
 * of delivery with a JSON payload and the total amount.
 */
public final class PaymentClickListener implements View.OnClickListener {

    public final Activity_PoList activity;
    public final AppCompatEditText payableInput;
    public final AppCompatEditText receivedInput;
    public final AppCompatEditText dueInput;

    public PaymentClickListener(Activity_PoList activity, AppCompatEditText payableInput, AppCompatEditText receivedInput, AppCompatEditText dueInput) {
        this.activity = activity;
        this.payableInput = payableInput;
        this.receivedInput = receivedInput;
        this.dueInput = dueInput;
    }

    @Override
    public final void onClick(View v) {
        final Activity_PoList activity = this.activity;
        // Set to 1 by whichever check fails first; the checks are nested, so only one message is
        // ever shown per click.
        int validationError = 0;

        // payment date must be set; otherwise, show error and assign 1 to validation error.
        if (androidx.appcompat.widget.ViewHelper.showsText(activity.paymentDateView, "MM/DD/YYYY")) {

            AppUtils.getInstance().getClass();
            AppUtils.showMessage(v, "Choose Payment Date!");
            validationError = 1;
        } else {

            // payable amount must be provided; otherwise, show error and assign 1 to validation error.
            AppUtils.getInstance().getClass(); // check if payableInput is empty
            if (AppUtils.isEmpty(this.payableInput)) {

                AppUtils.getInstance().getClass();
                AppUtils.showMessage(v, "Enter the Payable Amount!");
                validationError = 1;
            } else {

                // received amount must be provided; otherwise, show error and assign 1 to validation error.
                AppUtils.getInstance().getClass(); // check if receivedInput is empty
                if (AppUtils.isEmpty(this.receivedInput)) {

                    AppUtils.getInstance().getClass();
                    AppUtils.showMessage(v, "Enter the Received Amount!");
                    validationError = 1;
                } else {

                    // due amount must be provided; otherwise, show error and assign 1 to validation error.
                    AppUtils.getInstance().getClass(); // check if dueInput is empty
                    if (AppUtils.isEmpty(this.dueInput)) {

                        AppUtils.getInstance().getClass();
                        AppUtils.showMessage(v, "Enter the Due Amount!");
                        validationError = 1;
                    }
                }
            }
        }

        // stop after the first failed check
        if (validationError == 1) {
            return;
        }

        // Only payable and received are compared; the due amount is required to be non-empty but
        // is never read here.
        double payable = androidx.emoji2.text.WidgetUtils.readDouble(this.payableInput);
        double received = androidx.emoji2.text.WidgetUtils.readDouble(this.receivedInput);

        // if the payable amount entered doesn't match the received amount, show a message to enter the same amount.
        if (payable != received) {
            Toast.makeText(activity, "Amount paid should be equal to payable amount." , Toast.LENGTH_SHORT).show();

        } else {
            // the converted payment date is not used further
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date activityDate = dateFormat.parse(activity.paymentDateView.getText().toString());

                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                outputFormat.format(activityDate);

            } catch (ParseException e){

                e.printStackTrace();
            }

            // The modified timestamp comes from the current time, not from the chosen payment
            // date.
            Date currentDate = new Date();
            String formattedDate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentDate);

            JSONObject params = new JSONObject();
            JSONArray routeArray = new JSONArray();

            JSONObject itemObject = new JSONObject();

            try {
                // add json key-values
                itemObject.put("paymentstatus", activity.pendingNote);
                itemObject.put("modifiedon", formattedDate);
                itemObject.put("modifiedby", activity.userIdText);

                System.out.println("CreatePayment--+" + itemObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // open the proof of delivery screen
            Bundle bundle = new Bundle();
            Intent intent = new Intent(activity, Activity_Route_ProofDelivery.class);
            bundle.putString("params", itemObject.toString());
            // Passed separately from the JSON so the next screen gets the order total as a number.
            bundle.putDouble("totalAmountDeliver", activity.totalAmount);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }
}
