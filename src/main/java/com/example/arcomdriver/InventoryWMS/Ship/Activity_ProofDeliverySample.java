/*
 * Collects a delivery proof and drives the chain of requests that close the order. onCreate reads
 * the launch extras and the stored user, then wires the pad, the gallery picker and the submit
 * button; submit is allowed only after Save has filled signatureBase64. submitProof,
 * onProofSubmitted and onPaymentSaved are static and take the activity, so the reply callbacks can
 * run each step in turn: proof post, status update, then the success alert. loadingDialog is shown
 * before submitProof and is closed by onPaymentSaved, or by submitProof itself when building or
 * sending the request throws.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.GalleryAdapter;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import app.network.callbacks.FulfillmentStatusCallback;
import app.network.callbacks.OpenOrdersHistoryListener;
import app.network.callbacks.SampleResponseCallback;
import app.network.callbacks.ShareInvoiceListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Proof of delivery of one order: the customer signs on the pad, the driver adds up to five proof
 * photos and notes, and submit posts them (SampleResponseCallback). Once the proof is stored the
 * order is marked delivered (FulfillmentStatusCallback), its fulfilment is recorded
 * (FulfillmentCallback) and it is set to Fulfilled (PaymentCallback); after the sync that follows,
 * the local order becomes Fulfilled and its invoice Paid, and a success alert offers to share the
 * invoice or go to the orders.
 * <p>
 * Started with the extras "orderid", "invoiceid", "warehouseid" and "deliveryshipmenttypeid".
 */
public class Activity_ProofDeliverySample extends BaseActivity {
    /** The invoice of the delivered order; shared with the alert's share button. */
    public static String invoiceId = "";

    /**
     * Filled from the first row of the local user table in onCreate, where paymenterId is set to
     * the same value as userId and later sent as modifiedby.
     */
    public String token = "", userId = "", email = "", paymenterId = "";
    /**
     * orderId, warehouseId and deliveryShipmentTypeId come from the launch extras and stay empty
     * without them; modifiedOn is set by onProofSubmitted.
     */
    public String orderId = "", warehouseId = "", deliveryShipmentTypeId = "", modifiedOn = "";
    /**
     * Non-cancelable spinner built in onCreate and shown while the proof request and the steps
     * after it run.
     */
    public AlertDialog loadingDialog;
    public SignaturePad signaturePad;
    public AppCompatEditText notesEditText;
    public AppCompatTextView itemCountText;
    public GridView imageGridView;
    public GalleryAdapter imageAdapter;
    /**
     * Proof photo picks in the order chosen; the picker button refuses a sixth one and
     * onActivityResult skips a Uri already in the list.
     */
    public final ArrayList<Uri> selectedImageUris = new ArrayList<>();
    /** The saved signature as JPEG base64; empty until Save is pressed on a signed pad. */
    public String signatureBase64 = "";
    /**
     * Request code that ties the chooser result back to onActivityResult.
     */
    public final int galleryRequestCode = 1;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_proofdeliver);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        // Not cancelable, so the user cannot close the spinner with back while a request runs.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();

        Bundle extras = getIntent().getExtras();
        // With no extras at all, the static invoiceId keeps whatever an earlier instance stored;
        // with extras, a missing key resets it to empty.
        if (extras != null) {
            orderId = extras.getString("orderid", "");
            invoiceId = extras.getString("invoiceid", "");
            warehouseId = extras.getString("warehouseid", "");
            deliveryShipmentTypeId = extras.getString("deliveryshipmenttypeid", "");
        }
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first row is read; with no row, userId, token and email stay empty.
            Cursor cursor = db.rawQuery("select * from user ;", null);
            if (cursor.moveToFirst()) {
                userId = cursor.getString(cursor.getColumnIndex("user_id"));
                token = cursor.getString(cursor.getColumnIndex("token"));
                email = cursor.getString(cursor.getColumnIndex("Email"));
                paymenterId = userId;
            }
            cursor.close();
        } finally {
            // The helper is closed in finally, so a failed query does not leave it open.
            dbHelper.close();
        }

        signaturePad = findViewById(R.id.signature_pad);
        notesEditText = findViewById(R.id.et_Notes);
        itemCountText = findViewById(R.id.item_count_tv);
        imageGridView = findViewById(R.id.gv);
        Button clearButton = findViewById(R.id.clear_button);
        Button saveButton = findViewById(R.id.save_button);
        // Clearing the pad also drops the saved encoding, so submit is blocked again until Save is
        // pressed.
        clearButton.setOnClickListener(view -> {
            signaturePad.clear();
            signatureBase64 = "";
        });
        saveButton.setOnClickListener(view -> {
            // Save on an empty pad only shows the toast and leaves signatureBase64 unchanged.
            if (signaturePad.isEmpty()) {
                Toast.makeText(this, "Please enter signature!", Toast.LENGTH_SHORT).show();
            } else {
                Bitmap signature = signaturePad.getSignatureBitmap();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG at quality 100; NO_WRAP keeps the base64 on one line so it can sit inside
                // the data URI built in submitProof.
                signature.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                signatureBase64 = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                Toast.makeText(this, "Signature saved successfully!", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_floating).setOnClickListener(view -> {
            // A sixth pick is refused here, before the chooser opens, because onActivityResult
            // adds without any limit of its own.
            if (selectedImageUris.size() == 5) {
                Toast.makeText(this, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
            }
        });
        findViewById(R.id.btn_cancel_pd).setOnClickListener(view -> finish());
        findViewById(R.id.btn_shareInvoice).setOnClickListener(view -> {
            AppUtils.getInstance().hideKeyboard(this);
            // Submit needs a saved signature, not just strokes on the pad; photos and notes may be
            // empty.
            if (signatureBase64.length() == 0) {
                AppUtils.showMessage(view, "Please save signature!");
            } else {
                // Shown before the call; submitProof dismisses it itself only when building or
                // sending the request throws.
                loadingDialog.show();
                submitProof(this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            if (!selectedImageUris.contains(data.getData())) {
                selectedImageUris.add(data.getData());
            }
            // The adapter is rebuilt over the same list each time, and the grid gets one column
            // per photo, so three picks lay out in three columns.
            imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris, itemCountText);
            imageGridView.setNumColumns(selectedImageUris.size());
            imageGridView.setAdapter(imageAdapter);
            // For example, after three distinct picks the label reads Upload Proof(3); picking one
            // of them again leaves it at 3.
            itemCountText.setText("Upload Proof(" + selectedImageUris.size() + ")");
        }
    }

    /** Posts the signature, the proof photos and the notes of the order. */
    public static void submitProof(Activity_ProofDeliverySample activity) {
        try {
            JSONObject proof = new JSONObject();
            proof.put("orderid", activity.orderId);
            proof.put("notes", activity.notesEditText.getText().toString());
            JSONObject signature = new JSONObject();
            // The name carries the current time in milliseconds, so each submit sends a new
            // signature file name.
            signature.put("fileName", "signature_" + System.currentTimeMillis() + ".jpg");
            signature.put("extension", "jpg");
            signature.put("assettypename", "Deliverysignature");
            // The data field is a data URI: the JPEG MIME prefix followed by the saved base64.
            signature.put("data", "data:image/jpeg;base64," + activity.signatureBase64);
            proof.put("UploadSign", signature);
            JSONArray photos = new JSONArray();
            for (Uri uri : activity.selectedImageUris) {
                // Each photo is resolved to a file through SalesRepCallback.getFileFromUri,
                // decoded and encoded again as JPEG at quality 100, so the upload is JPEG whatever
                // format was picked.
                Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(SalesRepCallback.getFileFromUri(activity, uri).getAbsolutePath());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                JSONObject photo = new JSONObject();
                photo.put("fileName", getFileName(activity, uri));
                photo.put("extension", "jpg");
                // Photos are tagged with type Payments, while the signature uses assettypename
                // Deliverysignature.
                photo.put("type", "Payments");
                photo.put("data", "data:image/jpeg;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                photos.put(photo);
            }
            proof.put("UploadRequest", photos);
            // Sent with the user's token; SampleResponseCallback receives the reply and the
            // spinner stays up meanwhile.
            ApiRequests.getInstance().postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/ship/postproofofdelivery",
                    proof.toString(), activity.token, new SampleResponseCallback(activity));
        } catch (JSONException | IOException e) {
            // Any failure while building or sending closes the spinner so the screen can be used
            // again; no message is shown to the user.
            e.printStackTrace();
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Uses the last path segment of the Uri as the upload file name, or proof.jpg when the Uri has
     * none.
     */
    private static String getFileName(Activity_ProofDeliverySample activity, Uri uri) {
        String path = uri.getLastPathSegment();
        return path == null ? "proof.jpg" : path;
    }

    /** The proof is stored: the order is set to Delivered, which starts its fulfilment. */
    public static void onProofSubmitted(Activity_ProofDeliverySample activity) {
        // Kept in the modifiedOn field as well as sent in the status body.
        activity.modifiedOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        try {
            JSONObject status = new JSONObject();
            status.put("submitstatus", "Delivered");
            status.put("id", activity.orderId);
            status.put("modifiedon", activity.modifiedOn);
            // modifiedby is paymenterId, which onCreate set to the user id.
            status.put("modifiedby", activity.paymenterId);
            // FulfillmentStatusCallback receives the reply; an error while building or sending the
            // request is only printed.
            ApiRequests.getInstance().postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/common/presalestatusupdate",
                    status.toString(), activity.token, new FulfillmentStatusCallback(activity));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** The order is fulfilled and synced: tells so, with the invoice share and orders buttons. */
    public static void onPaymentSaved(Activity_ProofDeliverySample activity) {
        // The isShowing check lets this run even when the spinner was already closed.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View alertView = activity.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(alertView);
        // Not cancelable by back or an outside tap; both button listeners receive the dialog along
        // with the activity.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        AppCompatTextView title = alertView.findViewById(R.id.tittleAlert_tv);
        title.setText("Delivered successfully");
        AppCompatButton ordersButton = alertView.findViewById(R.id.btn_Okalrt);
        AppCompatButton invoiceButton = alertView.findViewById(R.id.btn_AlertInvoice);
        // The label is set in code, replacing whatever text the layout holds.
        invoiceButton.setText("Share Invoice");
        ordersButton.setOnClickListener(new OpenOrdersHistoryListener(activity, dialog));
        invoiceButton.setOnClickListener(new ShareInvoiceListener(activity, dialog));
        dialog.show();
    }
}
