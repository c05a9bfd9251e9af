/*
 * Collects proof for a sales-return pickup and sends it to the route API. The proof is up to five
 * photos from the camera or gallery, a customer signature drawn on a pad, and free-text notes.
 * onCreate reads the route parameters from the launching intent and the user id and token from the
 * local user table, then wires every button. onActivityResult appends each picked or captured
 * image URI to imageUris. The signature save button stores the signature's name, extension and
 * base64 data in fields. submitProofOfDelivery reads those shared fields to build one JSON payload
 * and posts it with the stored token.
 */
package com.example.arcomdriver.route.deliverorders;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.emoji2.text.WidgetUtils;

import app.adapter.GalleryAdapter;
import app.signin.BaseActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import app.delivery.DeliverCallback;
import app.delivery.OrdersHistoryClickListener;
import app.delivery.ProofDeliveryReturnsCallback;
import app.delivery.ProofDeliveryReturnsRoute360ClickListener;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import util.MessageUtils;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Route_ProofDelivery_Returns extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public Toolbar toolbar;
    public AppCompatTextView itemCountText;
    public AppCompatEditText notesEditText;
    /**
     * Passed to requestPermissions in onCreate; since it is not 2, its result goes through the
     * generic loop in onRequestPermissionsResult.
     */
    public final int STORAGE_PERMISSION_REQUEST_CODE = 110;
    /**
     * Request code for gallery picks; GalleryOptionClickListener starts the chooser with it and
     * onActivityResult matches it, kept apart from the camera's code 2.
     */
    public final int GALLERY_REQUEST_CODE = 1;
    /**
     * Receives the MediaStore file path of every item in a multi-select gallery pick, including
     * items already in imageUris.
     */
    public final ArrayList selectedFilePaths = new ArrayList();
    /**
     * Shared list of proof images; onActivityResult appends to it, UploadOptionsClickListener
     * blocks new picks at five, and each entry becomes one "product" upload entry.
     */
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    public GalleryAdapter imageAdapter;
    public GridView gridView;
    public AppCompatImageView paymentSignImage;
    public AppCompatTextView customerSignTitle;
    public SignaturePad signaturePad;
    public Button clearButton;
    public Button saveButton;
    /**
     * Stays null until the save button writes the signature to MediaStore, and is reset by the
     * clear button; submit refuses while it is null.
     */
    public File signatureFile = null;
    /**
     * Base64 JPEG of the saved signature, sent as the first upload entry.
     */
    public String signatureBase64;
    public String signatureExtension;
    public String signatureFileName;
    public AlertDialog progressDialog;
    /**
     * Always empty here; submitProofOfDelivery only prints it.
     */
    public final String paymentParams = "";
    /**
     * paramsJson must hold JSON array text, because submit parses it with new JSONArray; if the
     * "params" extra was missing it stays "" and parsing throws JSONException.
     */
    public String routeId = "", fromWarehouseId = "", modifiedOn, paramsJson = "";
    /**
     * userId and token come from the first row of the local user table; token authorises both API
     * calls.
     */
    public String userId;
    public String token;
    public String aggregateId = "";
    /**
     * Starts false, and the submit button refuses to send until it is true.
     */
    public boolean signatureCaptured = false;
    /**
     * 0 while no signature is saved, 1 after a save; onSigned enables the save button only in
     * state 0, and clear returns it to 0.
     */
    public int signatureState = 0;
    /**
     * Read from preferences with "8" as the default and sent as configurationtype.
     */
    public String stopConfiguration = "";
    /**
     * Set by createImageFile; onActivityResult falls back to this path when the camera returns
     * neither a URI nor a thumbnail.
     */
    private String currentPhotoPath;

    /**
     * Builds the whole request in dataobj: route, customer, user, notes and configuration fields,
     * the order ids parsed from paramsJson, and an uploadRequest array. In that array the
     * signature comes first, then each entry of imageUris in order, each re-encoded as base64
     * JPEG. The request is posted with the token and its response goes to DeliverCallback. A
     * malformed paramsJson throws before any upload entry is built.
     */
    public static void submitProofOfDelivery(Activity_Route_ProofDelivery_Returns activity) throws JSONException {

        System.out.println("params payment:" + activity.paymentParams);

        JSONObject object = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        JSONArray productArray = new JSONArray();

        JSONObject dataobj = new JSONObject();
        // Parsing happens first, so bad params text fails before any image is read or any request
        // is sent.
        JSONArray jsonarray1 = new JSONArray(activity.paramsJson);
        final String modifiedOn = activity.modifiedOn;
        WidgetUtils.printAppended(new StringBuilder("Route_ID:"), activity.routeId, System.out);
        WidgetUtils.printAppended(new StringBuilder("fromwarehouseID:"), activity.fromWarehouseId, System.out);
        dataobj.put("routedayId", activity.routeId);
        // The warehouse id received in the "fromwarehouseID" extra is sent under the "customerid"
        // key.
        dataobj.put("customerid", activity.fromWarehouseId);
        dataobj.put("modifiedby", activity.userId);
        // modifiedOn was captured once in onCreate, so it records when the screen opened, not when
        // submit was pressed.
        dataobj.put("modifiedon", modifiedOn);
        dataobj.put("notes", activity.notesEditText.getText().toString());
        dataobj.put("paymentstatus", "");
        dataobj.put("configurationtype", activity.stopConfiguration);
        dataobj.put("liveRouteCustomerDeliveryOrderId", jsonarray1);


        // The signature goes into the same upload list as the product images
        jsonObject = new JSONObject();
        // Index 0 of uploadRequest is always the customer signature, tagged "customer"; the image
        // entries follow, tagged "product".
        try {
            jsonObject.put("fileName", activity.signatureFileName);
            jsonObject.put("extension", activity.signatureExtension);
            jsonObject.put("assetbelongsto", "customer");
            jsonObject.put("data", "data:image/jpeg;base64," + activity.signatureBase64);
            productArray.put((Object) jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < activity.imageUris.size(); i++) {
            Uri imageUri = activity.imageUris.get(i);
            System.out.println("mArray----" + imageUri);
            String fileName = getFileNameFromUri(activity, imageUri);
            // Names shorter than three characters get "0000" in front, so "ab" is sent as
            // "0000ab".
            if (fileName.length() < 3) {
                fileName = "0000".concat(fileName);
            }
            // The text after the last dot. For "a.b.jpg" that gives "jpg"; a name with no dot
            // gives "jpg", matching the re-encoded data.
            int dotIndex = fileName.lastIndexOf('.');
            String extension = dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "jpg";
            System.out.println("fileName----".concat(fileName));

            System.out.println("fileName----" + imageUri.getPath());
            File compressedImage_front;
            try {
                // Any IOException while resolving the file is rethrown as a RuntimeException,
                // which stops the submit before anything is posted.
                compressedImage_front = SalesRepCallback.getFileFromUri(activity, imageUri);
                File file1 = new File(compressedImage_front.getAbsolutePath());

                Log.v("LOG_TAG", "compressedImage_front" + compressedImage_front);
                Log.v("LOG_TAG", "getAbsolutePath()" + compressedImage_front.getAbsolutePath());
                Log.v("LOG_TAG", "file1" + file1);

                // Every image is decoded and re-encoded as JPEG at quality 100 whatever its source
                // format, so "data" always carries the image/jpeg prefix while "extension" keeps
                // the suffix of the original name.
                Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(file1));
                ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream3);
                byte[] byteArray3;
                byteArray3 = byteArrayOutputStream3.toByteArray();
                // NO_WRAP keeps the base64 text on one line so it can sit inside the data URI
                // string.
                String base64_front = Base64.encodeToString(byteArray3, Base64.NO_WRAP);
                Log.e("LOG_TAG--", base64_front);
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("fileName", fileName);
                    jsonObject.put("extension", extension);
                    jsonObject.put("assetbelongsto", "product");
                    jsonObject.put("data", "data:image/jpeg;base64," + base64_front);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productArray.put((Object) jsonObject);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

        }
        dataobj.put("uploadRequest", productArray);
        final String finalJObj = dataobj.toString().trim();

        // The dialog is dismissed here only when the post itself throws; otherwise the response is
        // delivered to DeliverCallback with this activity.
        activity.progressDialog.show();
        // making object request
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.routes.example/routeapi/api/v1/order/route/saveLiveRouteCustomerSROrdersPick", finalJObj, activity.token, new DeliverCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Builds a success dialog from the payment alert layout, shows str as its title, hides the OK
     * button and relabels the second button "Continue".
     */
    public static void showSuccessAlert(Activity_Route_ProofDelivery_Returns returns, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(returns);
        View inflate = returns.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        AppCompatButton button = (AppCompatButton) WidgetUtils.showAndFind(alertDialog, false, false, inflate, R.id.btn_Okalrt);
        // With OK hidden, only Continue can be tapped, and it goes to
        // ProofDeliveryReturnsRoute360ClickListener with the dialog.
        button.setVisibility(View.GONE);
        AppCompatButton bt_Continue = inflate.findViewById(R.id.btn_AlertInvoice);
        bt_Continue.setText("Continue");
        ((AppCompatTextView) inflate.findViewById(R.id.tittleAlert_tv)).setText(str);
        button.setOnClickListener(new OrdersHistoryClickListener(returns, alertDialog));
        bt_Continue.setOnClickListener(new ProofDeliveryReturnsRoute360ClickListener(returns, alertDialog));
    }

    /**
     * Creates an empty file in the public Pictures directory for a full-size camera photo and
     * records its absolute path in currentPhotoPath, which onActivityResult reads later.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = MessageUtils.concat("JPEG_", timeStamp, "_");
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String filePath;
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // An alias of imageUris, so images added here are the ones submitProofOfDelivery
            // uploads.
            final ArrayList mArrayUri = this.imageUris;
            if (requestCode == 2) {
                try {
                    Uri imageUri;
                    // When the camera returns no URI, either the photo was written to the output
                    // file, or only a thumbnail bitmap comes back in the "data" extra. A thumbnail
                    // is inserted into MediaStore so it gets a URI that can be compressed.
                    if (intent == null || intent.getData() == null) {
                        if (intent == null || intent.getExtras() == null || intent.getExtras().get("data") == null) {
                            // No URI and no thumbnail: the camera wrote the full photo to the file
                            // made by createImageFile.
                            imageUri = Uri.fromFile(new File(currentPhotoPath));
                        } else {
                        Bitmap bm = (Bitmap) intent.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        String path = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bm, "Title", null);
                        imageUri = Uri.parse(path);
                        }
                    } else {
                        imageUri = intent.getData();
                    }
                    File imgcompressedFile1 = SalesRepCallback.getFileFromUri(Activity_Route_ProofDelivery_Returns.this, imageUri);


                    // The media scan broadcast lets the system gallery index the captured file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                    Uri contentUri = Uri.fromFile(imgcompressedFile1);

                    mArrayUri.add(contentUri);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    imageAdapter = new GalleryAdapter(Activity_Route_ProofDelivery_Returns.this.getApplicationContext(), mArrayUri, itemCountText);
                    // One column per image, e.g. three images give three columns in one row.
                    gridView.setNumColumns(mArrayUri.size());
                    gridView.setAdapter(imageAdapter);
                    // Vertical spacing and the top margin copy the horizontal spacing so the
                    // thumbnails are evenly framed.
                    gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                    mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == this.GALLERY_REQUEST_CODE && resultCode == -1 && intent != null) {
                // The DATA column yields the image's file-system path from MediaStore.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // A single pick arrives in getData; a multi-select pick arrives as ClipData and is
                // handled in the else branch.
                if (intent.getData() != null) {

                    Uri mImageUri = intent.getData();


                    // Get the cursor

                    Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);

                    // Move to first row

                    cursor.moveToFirst();

                    boolean isExist = false;
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgdecodableString = cursor.getString(columnIndex);
                    System.out.println("mImageUri--" + mImageUri);
                    cursor.close();
                    String imageName;
                    // Duplicates are detected by comparing URI strings, so picking the same image
                    // twice adds it only once.
                    for (int i = 0; (long) i < mArrayUri.size(); i++) {
                        imageName = ((Uri) mArrayUri.get(i)).toString();
                        String selectedImage = mImageUri.toString();

                        if (selectedImage.equals(imageName)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (mArrayUri.size() == 0 || !isExist)
                        mArrayUri.add(mImageUri);
                    imageAdapter = new GalleryAdapter(Activity_Route_ProofDelivery_Returns.this.getApplicationContext(), mArrayUri, itemCountText);
                    gridView.setNumColumns(mArrayUri.size());
                    gridView.setAdapter(imageAdapter);
                    gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                    mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);
                    // The label shows the current count, e.g. three images give "Upload
                    // Proof(3)*".
                    itemCountText.setText(new StringBuilder().append("Upload Proof(").append((long) mArrayUri.size()).append(")*").toString());

                } else {
                    // Neither a single URI nor ClipData came back, so the list is left unchanged.
                    if (intent.getClipData() == null) {
                        return;
                    }
                    // The five-image limit here is checked against the number of items in this
                    // selection; over five rejects the whole selection and adds nothing.
                    if (intent.getClipData().getItemCount() > 5) {
                        Toast.makeText(Activity_Route_ProofDelivery_Returns.this, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                    } else {

                        ClipData mClipData = intent.getClipData();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);

                            Uri mImageUri = item.getUri();
                            boolean isExist = false;

                            String imageName;
                            // The same URI-string duplicate test as for a single pick, run once
                            // per selected item.
                            for (int fileCount = 0; (long) fileCount < mArrayUri.size(); fileCount++) {
                                imageName = ((Uri) mArrayUri.get(fileCount)).toString();
                                String selectedImage = mImageUri.toString();

                                if (selectedImage.equals(imageName)) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (mArrayUri.size() == 0 || !isExist) {
                                mArrayUri.add(mImageUri);
                            }
                            // The path is recorded even when the URI was a duplicate and not added
                            // to the list.
                            Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);

                            // Move to first row

                            cursor.moveToFirst();

                            final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                            selectedFilePaths.add(filePath);

                            cursor.close();

                            // The adapter and grid are rebuilt inside the loop, once per selected
                            // item.
                            imageAdapter = new GalleryAdapter(Activity_Route_ProofDelivery_Returns.this.getApplicationContext(), mArrayUri, itemCountText);
                            gridView.setNumColumns(mArrayUri.size());
                            gridView.setAdapter(imageAdapter);
                            gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                            mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);
                        }

                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                        itemCountText.setText(new StringBuilder().append("Upload Proof(").append((long) mArrayUri.size()).append(")*").toString());
                    }

                }
            }
        }
    }


    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_proofdeliver_warehouse);
        // A non-cancelable loading dialog; submit shows it while the request is in flight.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        View viewLoad = getLayoutInflater().inflate(R.layout.layout_avi, null);
        builder.setView(viewLoad);
        progressDialog = builder.create();
        signaturePad = findViewById(R.id.signature_pad);
        // Without extras, paramsJson, routeId and fromWarehouseId keep their "" defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            paramsJson = extras.getString("params");
            routeId = extras.getString("RouteID");
            fromWarehouseId = extras.getString("fromwarehouseID");
            WidgetUtils.printAppended(new StringBuilder("params:"), paramsJson, System.out);
        }
        // The literal 'Z' is part of the pattern text and is written as-is after the milliseconds.
        modifiedOn = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        aggregateId = AppUtils.getPreference(this, "aggregateid", "");
        stopConfiguration = AppUtils.getPreference(this, "stopconfiguration", "8");
        DatabaseHelper myDbHelper = new DatabaseHelper(this);
        // Opening the writable database first lets the helper create or upgrade the schema before
        // the read-only handle is used.
        myDbHelper.getWritableDatabase();
        SQLiteDatabase myReadableDatabase = myDbHelper.getReadableDatabase();
        try {
            // The count guards the full query, and only the first row's user_id and token are
            // kept; with no rows both stay null.
            SQLiteStatement sqlite = myReadableDatabase.compileStatement("SELECT COUNT(*) FROM user");
            long count = sqlite.simpleQueryForLong();
            if (count > 0) {
                Cursor cursor = myReadableDatabase.rawQuery("select * from user ;", null);
                if (cursor != null)
                    if (cursor.moveToFirst()) {
                        String useername = cursor.getString(cursor.getColumnIndex("user_name"));
                        userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        token = cursor.getString(cursor.getColumnIndex("token"));
                        String email = cursor.getString(cursor.getColumnIndex("Email"));


                    }
            }
        } finally {
            // The helper is closed in finally, so it is released even if a query throws.
            myDbHelper.close();
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        notesEditText = (AppCompatEditText) findViewById(R.id.et_Notes);
        paymentSignImage = (AppCompatImageView) findViewById(R.id.payment_sign_img);
        itemCountText = (AppCompatTextView) findViewById(R.id.item_count_tv);
        gridView = (GridView) findViewById(R.id.gv);
        final ImageView customerSignImage = (ImageView) findViewById(R.id.Capturedimage);
        customerSignTitle = (AppCompatTextView) findViewById(R.id.customerSign_title);
        AppCompatTextView titletv = (AppCompatTextView) findViewById(R.id.titles);
        // The shared proof-of-delivery layout is relabelled for return pickups, and the
        // driver-signature label and payment signature image are hidden.
        titletv.setText("Sales Return Pickup");
        customerSignTitle.setText("Customer Signature");
        ((AppCompatTextView) findViewById(R.id.driverSignLabel)).setVisibility(View.GONE);
        paymentSignImage.setVisibility(View.GONE);
        // The floating button opens the camera/gallery chooser dialog, subject to the five-image
        // limit.
        findViewById(R.id.btn_floating).setOnClickListener(new UploadOptionsClickListener(this));

        // Cancel button click listener
        findViewById(R.id.btn_cancel_pd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Write Access Permission check and apply
        if (ContextCompat.checkSelfPermission(Activity_Route_ProofDelivery_Returns.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Storage permission is requested at startup whenever it is not yet granted; the
            // answer arrives with code 110.
            ActivityCompat.shouldShowRequestPermissionRationale(Activity_Route_ProofDelivery_Returns.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Permission is not granted
            ActivityCompat.requestPermissions(Activity_Route_ProofDelivery_Returns.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_REQUEST_CODE);
        }

        notesEditText = (AppCompatEditText) findViewById(R.id.et_Notes);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity_Route_ProofDelivery_Returns.this.onBackPressed();
            }
        });
        // Submit button click listener
        findViewById(R.id.btn_shareInvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_Route_ProofDelivery_Returns.this);
                String msg = "";
                boolean tempInternet = DeviceChecks.isNetworkConnected(Activity_Route_ProofDelivery_Returns.this) &&
                        DeviceChecks.isInternetAvailable(Activity_Route_ProofDelivery_Returns.this);
                // Checks run in order (network, at least one image, a saved signature file,
                // signatureCaptured), and only the first failing check's message is shown.
                if (!tempInternet) {
                    msg = "No Network Connection! Please check internet Connection and try again later.";
                } else {
                    if (imageUris.size() == 0) {
                        msg = "Upload Proof";
                    } else if (signatureFile == null) {
                        msg = "Please save signature!";
                    } else if (!signatureCaptured) {
                        msg = "Please capture signature!";
                    } else {
                        // Shown before submitting; submitProofOfDelivery calls show again before
                        // posting.
                        progressDialog.show();
                        try {
                            submitProofOfDelivery(Activity_Route_ProofDelivery_Returns.this);
                        } catch (JSONException e) {
                            // A JSONException, e.g. from unparsable params text, surfaces as a
                            // RuntimeException.
                            throw new RuntimeException(e);
                        }
                        // The early return skips the message call below, which is reached only by
                        // a failed check.
                        return;
                    }
                }
                AppUtils.getInstance().showMessage(v, msg);
            }

        });
        // signature pad interface

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {

            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {

                // After a save (state 1), new strokes enable only clear, so saving again needs a
                // clear first.
                if (signatureState == 0) {
                    saveButton.setEnabled(true);
                }

                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                // An emptied pad disables both buttons.
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });

        // Initialize clear button
        clearButton = (Button) findViewById(R.id.clear_button);
        saveButton = (Button) findViewById(R.id.save_button);

        // Clear button listener
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing drops the saved file reference and resets the state, so submit is
                // blocked again until a new signature is saved.
                signatureFile = null;
                signaturePad.clear();
                signatureState = 0;
            }
        });

        // Save button listener
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = signaturePad.getSignatureBitmap();
                // Compares the pad's bitmap with a newly created bitmap of the same size and
                // config; only a pixel-for-pixel match counts as no signature.
                boolean res = bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
                if (res) {
                    Toast.makeText(Activity_Route_ProofDelivery_Returns.this, "Please enter signature!", Toast.LENGTH_SHORT).show();

                } else {
                    String path = null;

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);


                    long tsLong = System.currentTimeMillis();
                    String ts = String.valueOf(tsLong);
                    // The signature is written to MediaStore with the current millisecond time as
                    // its title, giving a URI whose file path and display name are looked up next.
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, ts, null));

                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column_index);
                    }

                    cursor.close();
                    signatureFile = new File(path);
                    signatureFileName = Activity_Route_ProofDelivery_Returns.getFileNameFromUri(Activity_Route_ProofDelivery_Returns.this, imageUri);
                    // The extension is the text between the first and second dot, e.g. "1712.jpg"
                    // gives "jpg" and "a.b.jpg" gives "b".
                    signatureExtension = signatureFileName.split("\\.")[1];

                    System.out.println("imageUri----" + imageUri);
                    File imgcompressedFile1;
                    if (signatureFile != null) {
                        imgcompressedFile1 = new File(signatureFile.getAbsolutePath());

                        Log.v("LOG_TAG", "compressedImage_front" + signatureFile);
                        Log.v("LOG_TAG", "getAbsolutePath()" + signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "file1" + imgcompressedFile1);

                        // The saved file is read back from disk and re-encoded as JPEG, and this
                        // base64 text is what submit sends.
                        Bitmap bitmap1 = BitmapFactory.decodeFile(String.valueOf(imgcompressedFile1));
                        ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream3);
                        byte[] byteArray3 = byteArrayOutputStream3.toByteArray();
                        signatureBase64 = Base64.encodeToString(byteArray3, Base64.NO_WRAP);
                        Toast.makeText(Activity_Route_ProofDelivery_Returns.this, "Signature saved successfully!", Toast.LENGTH_SHORT).show();

                        Log.e("LOG_TAG--", signatureBase64);
                        Log.e("Sign_extension", signatureExtension);
                        Log.e("Signname", signatureFileName);
                        // Disabling save and moving to state 1 keeps new strokes from re-enabling
                        // save until clear is pressed.
                        saveButton.setEnabled(false);
                        signatureState = 1;

                    }

                }
            }


        });


        // Requests the signatures already uploaded for this aggregate id; the reply goes to
        // ProofDeliveryReturnsCallback, and the progress indicator is hidden here only if the call
        // throws.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests.getInstance().getUploadedSignatures(aggregateId, token, new ProofDeliveryReturnsCallback(Activity_Route_ProofDelivery_Returns.this));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }

    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = 0;
        if (requestCode == 2) {
            //If permission accepted then grantResults.length would be greater than 0
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    try {
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                // If the file cannot be created, photoFile stays null and the
                                // camera is not started.
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The authority string must match a FileProvider declared in the
                                // app manifest, or getUriForFile throws.
                                Uri photoURI = FileProvider.getUriForFile(Activity_Route_ProofDelivery_Returns.this,
                                        "com.example.arcroute.provider", photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // When EXTRA_OUTPUT is set, the result usually carries no "data"
                                // thumbnail, so onActivityResult reads the written file in that case.
                                startActivityForResult(takePictureIntent, 2);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Camera exception:" + e.getMessage());
                        System.out.println("Camera exception:" + e.getLocalizedMessage());

                    }
                }
            } else {
                // Denied camera permission only shows this toast; no image is added.
                Toast toast = Toast.makeText(Activity_Route_ProofDelivery_Returns.this, "Camera Permission is Required to Use camera.", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            for (String permission : permissions) {
                // -1 is PackageManager.PERMISSION_DENIED.
                if (grantResults[index] == -1) {
                    shouldShowRequestPermissionRationale(permission);
                }
                index++;
            }
        }
    }

    @SuppressLint("Range")
    public static String getFileNameFromUri(Context context, Uri uri) {
        String result = null;
        String scheme = uri.getScheme();
        if (scheme.equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    result = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.clear();
    }
}
