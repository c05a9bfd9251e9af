/*
 * Collects the start-of-day cash, signature and loading results and posts them as the route's
 * start. onCreate reads the loading screen's JSON extras and the route and inspection ids from
 * preferences, wires the signature buttons and requests the user's uploaded signatures through
 * RoutePaymentCallback. The drawn signature or the stored image ends up in signatureEncoded, which
 * initiate requires before it posts anything. The static helpers take the screen as an argument,
 * so callbacks holding it can move on through the trip-status post, the message dialog and the
 * route screen.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.callbacks.RoutePaymentCallback;
import app.callbacks.RoutePaymentRemoveStopCallback;
import app.callbacks.RoutePaymentStartCallback;
import app.callbacks.RoutePaymentClickListener;
import app.callbacks.RoutePaymentResponseHandler;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * The start-of-day cash step after loading: the cash the driver takes, the driver's signature and
 * what was loaded (from the loading screen). Initiate posts the start of the route
 * (RoutePaymentStartCallback); on success the trip is set In-Transit (updateTripStatus) and the route
 * screen opens from the success dialog.
 */
public class Activity_RoutePayment extends RouteScreen {
    /**
     * Endpoint for the start-of-day body built in initiate.
     */
    public static final String START_URL = "https://api.ordersvc.example/arcomapi/api/v1/order/route/saveliveroutedeatilssod";
    /**
     * Endpoint for the In-Transit update sent by updateTripStatus.
     */
    public static final String TRIP_STATUS_URL = "https://api.fleetdesk.example/driverapi/api/v1/order/route/updatetripstatus";
    /**
     * Endpoint called once per id in inactiveWarehouseIds.
     */
    public static final String REMOVE_STOP_URL = "https://api.routing.example/routeapi/api/v1/order/route/removestop";

    /**
     * Built in onCreate and shown by updateTripStatus while its post is pending.
     */
    public AlertDialog progressDialog;
    /**
     * Identifies the user in the uploaded-signatures request; empty when the preference is
     * missing.
     */
    public String aggregateId = "";
    /**
     * Both stay "0" when the preferences hold no value, and are then posted as "0".
     */
    public String routeDayId = "0", inspectionId = "0";
    /** The route day to open when the success dialog leads to another route. */
    public String pendingRouteId = "";
    /** What the loading screen sends: stops, orders and products loaded, and unloaded warehouses. */
    public String stopJson = "[]", truckJson = "[]", viaProductJson = "[]", inactiveWarehouses = "[]", inactiveWarehouseIds = "[]";
    public Spinner cashSpinner;
    public AppCompatEditText cashAmountField, miscAmountField;
    public SignaturePad signaturePad;
    public AppCompatImageView imageView;
    public View actionView;
    /**
     * A Base64 JPEG of the drawn signature, or imageData when the stored one is chosen. Null means
     * no signature, and initiate then refuses to post.
     */
    public String signatureEncoded;
    /** The driver's stored signature file, from the uploaded files of the user. */
    public String assetName, assetType, filePath, imageData = "";
    /**
     * Until this is true, the use-stored-signature button does nothing.
     */
    public boolean hasImage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setScreen(R.layout.activity_route_eod_cash, "Cash (SOD)");
        progressDialog = createLoadingDialog();

        // With no extras, every field keeps "[]", so initiate parses each one as an empty array.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stopJson = extras.getString("StopJSON", "[]");
            truckJson = extras.getString("TruckJSON", "[]");
            viaProductJson = extras.getString("loadviaProductArray", "[]");
            inactiveWarehouses = extras.getString("inactivewarehouse", "[]");
            inactiveWarehouseIds = extras.getString("inactivewarehouseid", "[]");
        }
        SharedPreferences preferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        routeDayId = preferences.getString("RouteId_pref", "0");
        inspectionId = getSharedPreferences("rdSODPreferences", Context.MODE_PRIVATE).getString("Route_InsID", "0");
        aggregateId = AppUtils.getPreference(this, "aggregateid", "");
        // Called before token is used by the request at the end of onCreate.
        readUser();

        cashSpinner = findViewById(R.id.sp_cash1);
        cashAmountField = findViewById(R.id.et_CusAmt);
        miscAmountField = findViewById(R.id.et_MisAmt);
        signaturePad = findViewById(R.id.signature_pad);
        imageView = findViewById(R.id.payment_sign_img);
        actionView = findViewById(R.id.get_sign);
        // Only "USD" is offered, so initiate always posts that currency.
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("USD");
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, currencies);
        currencyAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        cashSpinner.setAdapter(currencyAdapter);

        // The stored signature stands in for a drawn one.
        actionView.setOnClickListener(v -> {
            // imageData is taken as it stands; it is not re-encoded the way the drawn signature
            // is.
            if (hasImage) {
                signatureEncoded = imageData;
                imageView.setVisibility(View.VISIBLE);
                signaturePad.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.clear_button).setOnClickListener(v -> {
            signaturePad.clear();
            // Clearing also drops the saved encoding, so initiate blocks until a signature is
            // saved again.
            signatureEncoded = null;
            imageView.setVisibility(View.GONE);
            signaturePad.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.save_button).setOnClickListener(v -> {
            // An untouched pad is refused, so signatureEncoded keeps its earlier value.
            if (signaturePad.isEmpty()) {
                Toast.makeText(this, "Please enter signature!", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap bitmap = signaturePad.getSignatureBitmap();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 is full JPEG quality. NO_WRAP keeps the Base64 on one line, so it sits
            // inside the JSON string unchanged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            signatureEncoded = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            Toast.makeText(this, "Signature saved successfully!", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.btn_Intiate).setOnClickListener(v -> initiate());
        findViewById(R.id.btn_Cancel).setOnClickListener(v -> onBackPressed());

        // The progress is shown before the request; an IOException here is only printed.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests.getUploadedSignatures(aggregateId, token, new RoutePaymentCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the start of the route: the cash taken, the signature, the loaded orders and products
     * and the stops. A cash amount and a signature are needed. The stops of the warehouses nothing
     * was loaded from, which the loading screen asked to remove, are removed first
     * (RoutePaymentRemoveStopCallback).
     */
    public final void initiate() {
        // Trimming makes input that is only spaces count as empty; the text is not checked to be a
        // number.
        String cash = cashAmountField.getText().toString().trim();
        if (cash.isEmpty()) {
            Toast.makeText(this, "Enter the cash amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (signatureEncoded == null) {
            Toast.makeText(this, "Please enter signature!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("routedayid", routeDayId);
            body.put("cashamount", cash);
            // A blank misc amount is sent as "0"; " 12 " is sent as "12".
            body.put("miscamount", miscAmountField.getText().toString().trim().isEmpty() ? "0" : miscAmountField.getText().toString().trim());
            body.put("currency", cashSpinner.getSelectedItem().toString());
            body.put("sodtruckinspectionid", inspectionId);
            body.put("signature", signatureEncoded);
            // Parsing the extras back into JSONArrays nests them as arrays rather than quoted
            // strings. A malformed extra throws a JSONException, and then nothing at all is
            // posted.
            body.put("stops", new JSONArray(stopJson));
            body.put("loadedorders", new JSONArray(truckJson));
            body.put("loadedproducts", new JSONArray(viaProductJson));
            body.put("createdby", userId);
            body.put("createdon", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
            // Each id gets its own remove-stop post; ["12","15"] sends two posts, with stopid "12"
            // and then "15".
            JSONArray removed = new JSONArray(inactiveWarehouseIds);
            for (int i = 0; i < removed.length(); i++) {
                JSONObject stop = new JSONObject().put("routedayid", routeDayId).put("stopid", removed.getString(i));
                ApiRequests.postJsonWithToken(REMOVE_STOP_URL, stop.toString(), token, new RoutePaymentRemoveStopCallback(this));
            }
            // Shown only once the body is built and the remove posts are sent, right before the
            // start post.
            AppUtils.getInstance().showProgress(this);
            ApiRequests.postJsonWithToken(START_URL, body.toString(), token, new RoutePaymentStartCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the route day In-Transit; RoutePaymentResponseHandler shows the server's message.
     */
    public static void updateTripStatus(Activity_RoutePayment payment, String routeDayId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("routeDayID", routeDayId);
            jsonObject.put("routeStatus", "In-Transit");
        } catch (JSONException e) {
            // put with fixed string keys and values is turned into an unchecked exception rather
            // than returning with nothing sent.
            throw new RuntimeException(e);
        }
        // Shown before the post; RoutePaymentResponseHandler receives the screen along with the
        // reply.
        payment.progressDialog.show();
        try {
            ApiRequests.postJsonWithToken(TRIP_STATUS_URL, jsonObject.toString(), payment.token, new RoutePaymentResponseHandler(payment));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The success dialog with the server's message; OK opens the route screen.
     */
    public static void updateMessage(Activity_RoutePayment payment, String message) {
        // Expects the alert's layout to contain btn_Okalrt; its click is handled by
        // RoutePaymentClickListener with both the screen and the dialog.
        AlertDialog dialog = showAlert(payment, message);
        dialog.findViewById(R.id.btn_Okalrt).setOnClickListener(new RoutePaymentClickListener(payment, dialog));
    }

    /**
     * Opens the route screen for the given route day.
     */
    public static void openRouteScreen(Activity_RoutePayment payment, String routeDayId) {
        // Stores the id under the same key onCreate reads, so screens that read RouteId_pref see
        // this route day.
        payment.getSharedPreferences("rdPreferences", Context.MODE_PRIVATE).edit().putString("RouteId_pref", routeDayId).apply();
        Intent intent = new Intent(payment, Activity_Route360.class);
        // NEW_TASK together with CLEAR_TASK starts the route screen in a fresh task, so Back
        // cannot return to this payment screen or the loading screens before it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        payment.startActivity(intent);
        payment.finish();
    }
}
