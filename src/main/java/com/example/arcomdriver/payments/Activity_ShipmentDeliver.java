/*
 * Records a shipment delivery. The driver enters notes, attaches up to five proof images from the
 * camera or gallery and draws a signature, and submitDelivery posts all of it as one JSON payload
 * with the signed-in user's token. onCreate reads the user from the local user table, shows the
 * loading dialog, runs an OrderFetchTask for the order ID from the intent, and wires the pad, the
 * buttons and the listener classes in this package. onActivityResult appends each picked or
 * captured image URI to selectedImageUris and rebuilds the grid adapter from that list. The pad
 * listener keeps signatureFlag at "1" or "0", and submitDelivery, reached from the popup menu
 * through MenuItemClickListener, sends only when it is "1".
 */
package com.example.arcomdriver.payments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapter.GalleryAdapter;
import app.signin.BaseActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import app.deliver.DeliverUploadCallback;
import app.deliver.SalesRepCallback;
import app.model.EditableLineItem;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ShipmentDeliver extends BaseActivity {

    public static final int            DEFAULT_INDEX = 0;
    /**
     * Request code that onCreate passes to requestStoragePermission; onRequestPermissionsResult
     * gets it back but does not branch on request codes.
     */
    public final int                   storageRequestCode = 110;
    public Toolbar                     toolbar;
    public String                      orderId;
    public CoordinatorLayout           coordinatorLayout;
    public SignaturePad                signaturePad;
    public TextView                    clearButton ;
    public AppCompatEditText           notesEditText;
    public AppCompatTextView           itemCountView;
    /**
     * Request code for the gallery chooser that GalleryClickListener starts; onActivityResult
     * matches on it, so it must stay different from the literal 2 used for the camera.
     */
    public final int                   galleryRequestCode = 1;
    public GridView                    imageGrid;
    /**
     * Proof images in pick order. ImagePickerClickListener caps the list at five, onActivityResult
     * appends to it, and submitDelivery encodes every entry. onCreate swaps this initial list for
     * a new one before any picker can run.
     */
    public ArrayList<Uri>              selectedImageUris = new ArrayList<>();
    /**
     * Gets the MediaStore DATA path, or null, for each item of a multi-image pick; it is created
     * in onCreate, so picks must come after that.
     */
    public ArrayList                   fileNames;
    public GalleryAdapter              imageAdapter;
    public AlertDialog                 loadingDialog ;
    /**
     * "1" once the pad reports a signature and "0" after it is cleared; submitDelivery sends only
     * when it equals "1".
     */
    public String                      signatureFlag = "0";
    public String                      userName;
    public String                      userId;
    public String                      userEmail;
    public String                      token;
    /**
     * Set once in onCreate and sent as the created, delivered and modified times, so a delivery
     * submitted later still carries the time the screen opened.
     */
    public String                      currentDate;
    /**
     * Name, extension and base64 JPEG of the signature image that submitDelivery saves to
     * MediaStore just before it builds the payload.
     */
    public String                      signatureExtension,
                                       signatureFileName,
                                       signatureBase64;
    /**
     * Reset to null by the clear button and reassigned on each signed submission.
     */
    public File                        signatureFile = null;
    public final ArrayList<EditableLineItem> items = new ArrayList<>();


    /**
     * Returns the display name of a content URI from its OpenableColumns.DISPLAY_NAME row. For any
     * other scheme, or when the lookup gives nothing, it returns the part of the path after the
     * last separator. Example: a file URI with path /storage/DCIM/IMG_7.jpg gives IMG_7.jpg.
     */
    @SuppressLint("Range")
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            // A failing query is only printed and leaves result null, so the path fallback below
            // still produces a name.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // A path with no separator is returned whole.
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Handles the two image sources. Request code 2 is the camera intent that CameraClickListener
     * starts, and galleryRequestCode is the chooser that GalleryClickListener starts. Any result
     * other than RESULT_OK is ignored, so a cancelled pick leaves the list as it was.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK) {

            if (requestCode == 2) {
                try {
                    Uri imageUri;
                    // Without an output URI the camera returns only a thumbnail Bitmap in the
                    // "data" extra, so it is saved into MediaStore to get a URI that can be turned
                    // into a file.
                    if (data.getData() == null) {
                        Bitmap capturedImage = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        capturedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        imageUri =
                                Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
                                capturedImage, "Title", null));

                    } else {
                        imageUri = data.getData();
                    }
                    // The stored entry is a file URI of the resolved file, not the content URI,
                    // and the broadcast asks the media scanner to index that file.
                    File file = SalesRepCallback.getFileFromUri(this, imageUri);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    // This branch adds the capture with no duplicate or count check; the
                    // five-image cap is applied before the picker dialog opens.
                    selectedImageUris.add(contentUri);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    // The adapter is rebuilt over the whole list after every change, with one
                    // column per image so all images sit in a single row. Vertical spacing and the
                    // top margin are set to the horizontal spacing.
                    imageAdapter = new GalleryAdapter(getApplicationContext(),
                            selectedImageUris, itemCountView);
                    imageGrid.setNumColumns(selectedImageUris.size());
                    imageGrid.setAdapter(imageAdapter);
                    imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                    mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == galleryRequestCode &&
                    resultCode == RESULT_OK && null != data) {
                // Get the Image from data
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // A single pick arrives as getData, while a multiple pick arrives as ClipData and
                // goes to the else branch.
                if (data.getData() != null) {

                    Uri mImageUri = data.getData();
                    // Get the cursor
                    Cursor cursor = getContentResolver().query(mImageUri,
                            filePathColumn, null, null, null);
                    if (cursor != null) {
                        // Move to first row
                        if (cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) != -1) {
                            String imageEncoded = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        }
                        cursor.close();
                    }
                    System.out.println("mImageUri--" + mImageUri);
                    // URIs are compared as strings, so picking the same image again leaves the
                    // list unchanged; with an empty list the image is always added.
                    boolean isAlreadySelected = false;
                    for (int i = 0; i < selectedImageUris.size(); i++) {
                        String entryUri = selectedImageUris.get(i).toString();
                        if (mImageUri.toString().equals(entryUri)) {
                            isAlreadySelected = true;
                            break;
                        }
                    }
                    if (selectedImageUris.size() == 0 || !isAlreadySelected) {
                        selectedImageUris.add(mImageUri);
                    }
                    imageAdapter = new GalleryAdapter(getApplicationContext(),
                            selectedImageUris, itemCountView);
                    imageGrid.setNumColumns(selectedImageUris.size());
                    imageGrid.setAdapter(imageAdapter);
                    imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                    mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);
                    // The header shows the count, e.g. "Upload Proof(2)*" after two images.
                    itemCountView.setText("Upload Proof(" + selectedImageUris.size() + ")*");

                }
                else {
                    // Neither getData nor ClipData means nothing was chosen, and the method
                    // returns without touching the list.
                    if (data.getClipData() != null) {
                        // Rejects a batch that would take the images already picked past five.
                        if (selectedImageUris.size() + data.getClipData().getItemCount() > 5) {
                            //error toast if it exceeds 5 images
                            Toast.makeText(this, "Maximum of 5 images can be uploaded!!!",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            // The limit check counts every item in the batch, including ones later
                            // skipped as duplicates. Example: with 3 images held, a batch of 2 is
                            // accepted (total 5), while a batch of 3 is rejected whole and nothing
                            // is added.
                            ClipData mClipData = data.getClipData();
                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();
                                boolean isAlreadySelected = false;
                                for (int u = 0; u < selectedImageUris.size(); u++) {
                                    String entryUri = selectedImageUris.get(u).toString();
                                    if (uri.toString().equals(entryUri)) {
                                        isAlreadySelected = true;
                                        break;
                                    }
                                }
                                if (selectedImageUris.size() == 0 || !isAlreadySelected) {
                                    selectedImageUris.add(uri);
                                }
                                // Get the cursor
                                Cursor cursor = getContentResolver().query(uri,
                                        filePathColumn, null, null, null);
                                String imageEncoded = null;
                                if (cursor != null) {
                                    // Move to first row
                                    if (cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) != -1) {
                                        imageEncoded = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                                    }
                                    cursor.close();
                                }
                                // One entry is added per clip item, duplicates included, and it is
                                // null when the provider has no readable DATA column.
                                fileNames.add(imageEncoded);
                                // The grid is rebuilt after each item inside the loop, so once the
                                // loop ends it matches the list.
                                imageAdapter = new GalleryAdapter(getApplicationContext(),
                                        selectedImageUris, itemCountView);
                                imageGrid.setNumColumns(selectedImageUris.size());
                                imageGrid.setAdapter(imageAdapter);
                                imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                                mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);
                            }
                            Log.v("LOG_TAG", "Selected Images" + selectedImageUris.size());
                            itemCountView.setText("Upload Proof(" + selectedImageUris.size() + ")*");

                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in this order: storage permission request, fresh image lists, the
     * non-cancelable loading dialog, titles, the order ID, the user lookup and order fetch, then
     * the click and signature listeners.
     */
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdeliver);
        // The permission request is not awaited; onCreate carries on whether or not it is granted.
        requestStoragePermission(storageRequestCode);
        fileNames = new ArrayList<>();
        selectedImageUris = new ArrayList<>();
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_ShipmentDeliver.this,
                R.style.LoadingStyle);
        // The user cannot dismiss the loading dialog. It is shown before the order fetch and again
        // during submission, and submitDelivery dismisses it on its failure paths.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();

        coordinatorLayout = findViewById(R.id.cl);
        signaturePad = findViewById(R.id.signature_pad);

        AppCompatTextView tv_title = findViewById(R.id.tittleMemo_tv) ;
        AppCompatTextView tv = findViewById(R.id.tittleNm_tv);
        tv_title.setText("Notes*");
        tv.setText("Shipment Deliver");

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // Without extras orderId stays null, and that null goes to OrderFetchTask and into the
            // payload's orderid.
            orderId = bundle.getString("OrderID");
            System.out.println("OrderID---"+orderId);
        }
        currentDate = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                new Date());
        DatabaseHelper ob = new DatabaseHelper(this);
        // getWritableDatabase is called first so the helper creates or upgrades the database
        // before it is opened for reading.
        ob.getWritableDatabase();
        SQLiteDatabase database = ob.getReadableDatabase();
        try {
            // Counting first skips the row query on an empty table. When rows exist only the first
            // user row is read; otherwise userName, userId, userEmail and token stay null.
            long count = database.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong();
            if (count > 0) {
                Cursor c = database.rawQuery("select * from user ;", null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        String name = c.getString(c.getColumnIndex("user_name"));
                        userId = c.getString(c.getColumnIndex("user_id"));
                        userEmail = c.getString(c.getColumnIndex("Email"));
                        token = c.getString(c.getColumnIndex("token"));
                        String userEmail = c.getString(c.getColumnIndex("Email"));
                        userName = c.getString(c.getColumnIndex("user_name"));
                    }
                }
            }
        }
        finally {
           // Runs in finally, so the database is closed, the loading dialog is shown and the order
           // fetch starts even if the user lookup throws.
           ob.close();
           OrderFetchTask fetchTask = new OrderFetchTask(this,orderId);
           loadingDialog.show();
           // onCreate runs on the main thread, so runOnUiThread runs the task at once rather than
           // posting it.
           runOnUiThread(fetchTask);
        }


        toolbar = findViewById(R.id.toolbar);
        notesEditText = findViewById(R.id.et_Notes);
        itemCountView = findViewById(R.id.item_count_tv);
        imageGrid = findViewById(R.id.gv);
        View uploadImgBtn = findViewById(R.id.btn_floating);
        // Opens the camera-or-gallery dialog; the view-image button below opens the popup menu
        // whose deliver item calls submitDelivery.
        uploadImgBtn.setOnClickListener(new ImagePickerClickListener(this));

        View viewImageButton = findViewById(R.id.viewImage);
        viewImageButton.setOnClickListener(new MenuButtonClickListener(this));

        requestStoragePermission(storageRequestCode);
        notesEditText = findViewById(R.id.et_Notes);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // clearButton is assigned further down; these callbacks run only after the user draws on
        // or clears the pad, which is after onCreate has returned.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                // Enable the clear button and mark the pad as signed
                clearButton.setEnabled(true);
                signatureFlag = "1";
            }

            @Override
            public void onClear() {
                // Disable the clear button and mark the pad as not signed
                clearButton.setEnabled(false);
                signatureFlag = "0";
            }

            @Override
            public void onStartSigning() {

            }
        });
        clearButton =  findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the saved file and the flag, so a new signature is needed before
                // submitDelivery will send.
                signatureFile = null;
                signaturePad.clear();
                signaturePad.setEnabled(true);
                signatureFlag = "0";
            }
        });
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests the
     * permission under the given code and returns false, and the answer comes later to
     * onRequestPermissionsResult.
     */
    public final boolean requestStoragePermission(int quest) {
        if (ContextCompat.checkSelfPermission(Activity_ShipmentDeliver.this,
               android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }


        if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_ShipmentDeliver.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(Activity_ShipmentDeliver.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    quest);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    quest);
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * For each denied permission it queries shouldShowRequestPermissionRationale and discards the
     * answer; a denial changes no state on this screen.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permission);
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after the superclass has written leaves the bundle empty. No view or fragment
        // state is carried into a re-created activity, and onCreate starts again from the intent
        // extras.
        outState.clear();
    }

    /**
     * Validates the delivery for the given activity, then sends it. The checks run in order:
     * network, notes, at least one image, signature. The first check that fails shows its message
     * and stops, so a missing signature is reported only after the other three pass.
     */
    public static void submitDelivery(Activity_ShipmentDeliver activity) {
        AppUtils.getInstance().hideKeyboard(activity);

        if (!DeviceChecks.isNetworkConnected(activity) || !DeviceChecks.isInternetAvailable(activity)) {
            AppUtils.getInstance().showMessage(activity.coordinatorLayout,
                    "No Network Connection! Please check internet Connection and try again later.");
            return;
        }

        if (AppUtils.getInstance().isEmpty(activity.notesEditText)) {
            AppUtils.getInstance().showMessage(activity.coordinatorLayout, "Enter the Memo!");
            return;
        }

        if (activity.selectedImageUris.size() == 0) {
            AppUtils.getInstance().showMessage(activity.coordinatorLayout, "Upload Proof");
            return;
        }

        System.out.println("SignFlag----" + activity.signatureFlag);

        if (activity.signatureFlag.equals("1")) {
            Bitmap bm = activity.signaturePad.getSignatureBitmap();
            Bitmap myBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The current time in milliseconds becomes the MediaStore title of the saved signature
            // image.
            long tsLong = System.currentTimeMillis();
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(
                    activity.getContentResolver(), bm, String.valueOf(tsLong), null));

            // The file path of the inserted signature comes from its DATA column; path stays null
            // when the query returns no row.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(imageUri, proj, null, null, null);
            String path = null;
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();

            activity.signatureFile = new File(path);
            String name = getFileName(activity, imageUri);
            activity.signatureFileName = name;
            // The extension is the second dot-separated piece of the name, e.g. "jpg" from
            // "12345.jpg".
            activity.signatureExtension = name.split("\\.")[1];

            System.out.println("imageUri----" + imageUri);

            if (activity.signatureFile != null) {
                File file2 = new File(activity.signatureFile.getAbsolutePath());
                Log.v("LOG_TAG", "compressedImage_front" + activity.signatureFile);
                Log.v("LOG_TAG", "getAbsolutePath()" + activity.signatureFile.getAbsolutePath());
                Log.v("LOG_TAG", "file1" + file2);

                // The saved file is decoded, re-compressed as JPEG at quality 100, then
                // base64-encoded with NO_WRAP so the string has no line breaks inside the JSON.
                Bitmap bitmap2 = BitmapFactory.decodeFile(String.valueOf(file2));
                ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
                byte[] imageBytes2 = baos2.toByteArray();

                activity.signatureBase64 = Base64.encodeToString(imageBytes2, Base64.NO_WRAP);
                Log.e("LOG_TAG--", activity.signatureBase64);
            }

            // The dialog stays up through encoding and the request; the read and submit failure
            // paths below dismiss it.
            activity.loadingDialog.show();

            JSONObject ob1 = new JSONObject();
            JSONObject signatureJson = new JSONObject();
            JSONArray imagearray = new JSONArray();

            for (int i = 0; i < activity.selectedImageUris.size(); i++) {
                Uri mArray = activity.selectedImageUris.get(i);
                System.out.println("mArray----" + mArray);

                String fileName1 = getFileName(activity, mArray);
                // Text after the last dot, or empty when the name has no dot.
                int dot1 = fileName1.lastIndexOf('.');
                // Example: "IMG_1.png" gives "png", yet the data is re-encoded as JPEG and always
                // labelled image/jpeg.
                String extension1 = dot1 >= 0 ? fileName1.substring(dot1 + 1) : "";

                // Each image is resolved to a file, decoded, re-compressed as JPEG at quality 100
                // and base64-encoded the same way as the signature.
                try {
                    File file = SalesRepCallback.getFileFromUri(activity, mArray);
                    File file2 = new File(file.getAbsolutePath());
                    Log.v("LOG_TAG", "compressedImage_front" + file);
                    Log.v("LOG_TAG", "getAbsolutePath()" + file.getAbsolutePath());
                    Log.v("LOG_TAG", "file1" + file2);

                    Bitmap bitmap2 = BitmapFactory.decodeFile(String.valueOf(file2));
                    ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
                    byte[] imageBytes2 = baos2.toByteArray();

                    String base642 = Base64.encodeToString(imageBytes2, Base64.NO_WRAP);
                    Log.e("LOG_TAG--", base642);

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("fileName", fileName1);
                        obj.put("extension", extension1);
                        obj.put("type", "Delivery");
                        obj.put("assettypename", "Delivery");
                        obj.put("data", "data:image/jpeg;base64," + base642);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    imagearray.put(obj);
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.loadingDialog.dismiss();
                    AppUtils.getInstance().showMessage(activity.coordinatorLayout, "Unable to read a selected image. Please remove it and try again.");
                    return;
                }
            }

            // Unlike the image objects, the signature object has no "type" key and uses the asset
            // type name Deliverysignature.
            try {
                signatureJson.put("fileName", activity.signatureFileName);
                signatureJson.put("extension", activity.signatureExtension);
                signatureJson.put("assettypename", "Deliverysignature");
                signatureJson.put("data", "data:image/jpeg;base64," + activity.signatureBase64);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject CreateDeliver = new JSONObject();
            try {
                // currentDate fills createdon, delivereddatetime and modifiedon; userId fills both
                // createdby and modifiedby.
                CreateDeliver.put("orderid", activity.orderId);
                CreateDeliver.put("deliveredby", activity.userName);
                CreateDeliver.put("createdby", activity.userId);
                CreateDeliver.put("createdon", activity.currentDate);
                CreateDeliver.put("delivereddatetime", activity.currentDate);
                CreateDeliver.put("deliverynotes", activity.notesEditText.getText().toString());
                CreateDeliver.put("modifiedon", activity.currentDate);
                CreateDeliver.put("modifiedby", activity.userId);
                CreateDeliver.put("uploadRequest", imagearray);
                CreateDeliver.put("uploadSign", signatureJson);
                System.out.println("CreateDeliver--+" + CreateDeliver);

                String jsonObject = CreateDeliver.toString().trim();

                try {
                    // Sends the payload with the stored user token; the response goes to a
                    // DeliverUploadCallback that holds this activity.
                    ApiRequests.getInstance().postJsonWithToken(
                            "https://api.routeservice.example/orderapi/api/v1/order/ship/postorderdeliver",
                            String.valueOf(jsonObject), activity.token, new DeliverUploadCallback(activity));
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.loadingDialog.dismiss();
                    AppUtils.getInstance().showMessage(activity.coordinatorLayout, "Unable to submit the delivery. Please try again.");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when network, notes and images have passed but the pad has not been
            // signed.
            Toast.makeText(activity, "Please enter signature!", Toast.LENGTH_SHORT).show();
        }
    }
}
