/*
 * Collects proof of delivery for one invoice and posts it to the server as a single JSON request.
 * The proof is up to five images from the camera or gallery, typed notes and a drawn signature.
 * onCreate takes the invoice id from the intent and the user id and token from the local user
 * table, stamps the delivery time once, and wires the camera, gallery, popup menu, signature pad
 * and clear button. onActivityResult appends each picked or captured image URI to
 * selectedImageUris and rebuilds the grid from that list. submitDelivery validates the form and
 * Base64-encodes the signature and each image, then posts them with DeliverRequestCallback
 * receiving the result; it reads signFlag, which the signature pad listener keeps at "1" only
 * while a signature is drawn.
 */
package com.example.arcomdriver.payments;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.WidgetUtils;

import app.adapter.GalleryAdapter;
import app.signin.BaseActivity;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import app.deliver.DeliverDialogHistoryClickListener;
import app.deliver.DeliverDialogHistoryClickListenerAlt;
import app.deliver.DeliverRequestCallback;
import app.deliver.SalesRepCallback;
import androidx.core.app.ActivityCompat;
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

public class Activity_InvoiceDeliver extends BaseActivity {
    /**
     * Used only as the request code for the storage permission requests; the camera capture itself
     * is started and matched with request code 2.
     */
    public final int cameraRequestCode = 110;
    /**
     * Request code for the gallery chooser, matched again in onActivityResult to route multi- or
     * single-image picks.
     */
    public final int galleryRequestCode = 1;
    public static final int defaultValue=0;
    public CoordinatorLayout coordinatorLayout;
    /**
     * deliveryDateTime is fixed once in onCreate and sent as both deliverydatetime and modifiedon.
     */
    public String invoiceId,deliveryDateTime;
    public SignaturePad signaturePad;
    public TextView clearButton;
    public AlertDialog loadingDialog;
    public File imageFile;
    /**
     * Filled by submitDelivery from the signature image after it has been saved to and reloaded
     * from MediaStore.
     */
    public String signatureBase64;
    public AppCompatEditText notesEditText;
    public GridView imageGridView;
    public Toolbar toolbar;
    /**
     * Gets one MediaStore DATA path per item of a multi-image pick, which may be null, and also
     * gets an entry for duplicates that are not added to selectedImageUris, so the two lists can
     * differ in length.
     */
    public ArrayList selectedFilePaths;
    public AppCompatTextView itemCountTextView;

    /**
     * Proof images in the order they are shown and uploaded; the click handlers stop adding at
     * five and a multi-pick is rejected if it would pass five.
     */
    public ArrayList<Uri> selectedImageUris = new ArrayList<Uri>();

    public String userId, email,token;
    public GalleryAdapter imageAdapter;
    /**
     * "1" while the pad holds a signature, "0" after it is cleared; submitDelivery refuses to send
     * unless it is "1".
     */
    public String signFlag = "0";
    /**
     * Set by submitDelivery to the part of the saved signature file name after its first dot.
     */
    public String signatureExtension;

    /**
     * Returns a display name for the URI: for content URIs, the DISPLAY_NAME of the first row the
     * content resolver returns; if that is missing or the query fails, the last segment of the URI
     * path. For example a file URI with path /storage/Pictures/abc.jpg gives "abc.jpg", and a path
     * with no separator is returned whole.
     */
    @SuppressLint("Range")
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached for non-content schemes and for content URIs whose query gave no row or a null
        // name.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled capture or pick leaves the list and grid
     * unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK){
            // Request code 2 is the one the camera click handler starts the IMAGE_CAPTURE intent
            // with.
            if (requestCode == 2) {// camera
                try {

                    Bitmap bitmap = null;
                    Uri filePath;
                    // When the camera returns no data URI, the thumbnail bitmap in the "data"
                    // extra is inserted into MediaStore to obtain a content URI; otherwise the
                    // returned URI is used directly.
                    if (intent.getData() == null) {
                        bitmap = (Bitmap) intent.getExtras().get("data");
                        Context applicationContext = getApplicationContext();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        String path = MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bitmap, "Title", null);
                        filePath = Uri.parse(path);
                    } else {
                        filePath = intent.getData();
                    }

                    File file = SalesRepCallback.getFileFromUri(Activity_InvoiceDeliver.this, filePath);

                     Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                     Uri contentUri = Uri.fromFile(file);
                    selectedImageUris.add(contentUri);
                    // Asks the media scanner to index the file so it appears in the device
                    // gallery.
                    mediaScanIntent.setData(contentUri);
                     this.sendBroadcast(mediaScanIntent);

                    // The adapter is rebuilt over the whole list and the column count is set to
                    // the list size, so all images sit in one row; with three images the grid gets
                    // three columns.
                    imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris,this.itemCountTextView);
                    imageGridView.setNumColumns(selectedImageUris.size());
                    imageGridView.setAdapter(imageAdapter);
                    // Vertical spacing and the top margin are both set to the horizontal spacing
                    // so the row keeps even gaps on every side.
                    imageGridView.setVerticalSpacing(imageGridView.getHorizontalSpacing());
                    ((ViewGroup.MarginLayoutParams) this.imageGridView.getLayoutParams()).setMargins(0, this.imageGridView.getHorizontalSpacing(), 0, 0);



                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == this.galleryRequestCode && resultCode == RESULT_OK && null != intent) {
                Uri mImageUri;
                String[] columns = {MediaStore.Images.Media.DATA};
                if (intent.getData() != null) {
                    //when single image is choosen

                    mImageUri = intent.getData();
                    boolean dup = false;


                    Cursor cursor = Activity_InvoiceDeliver.this.getContentResolver().query(mImageUri, columns, null, null, null);
                    String path = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(columns[0]);
                        if (cursor.moveToFirst() && columnIndex != -1) {
                            path = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    //if image has selectd two times dont allow to add duplicate
                    System.out.println("mImageUri--" + mImageUri);
                    // Duplicates are found by comparing URI strings, so picking the same content
                    // URI twice leaves the list unchanged.
                    for (int i = 0; i < selectedImageUris.size(); i++) {
                        String pl = selectedImageUris.get(i).toString();
                        if (mImageUri.toString().equals(pl)) {
                            dup = true;
                            break;
                        }
                    }
                    // A single pick is not checked against five here; the gallery click handler
                    // only opens the chooser while fewer than five images are listed.
                    if (selectedImageUris.size() == 0 || dup == false) {
                        selectedImageUris.add(mImageUri);
                    }


                    imageAdapter = new GalleryAdapter(getApplicationContext(),selectedImageUris, itemCountTextView);
                    imageGridView.setNumColumns(selectedImageUris.size());
                    imageGridView.setAdapter(imageAdapter);
                    imageGridView.setVerticalSpacing(this.imageGridView.getHorizontalSpacing());
                    ((ViewGroup.MarginLayoutParams) this.imageGridView.getLayoutParams()).setMargins(0, this.imageGridView.getHorizontalSpacing(), 0, 0);

                    // The label is refreshed with the new count, for example "Upload Proof(2)*"
                    // after a second image.
                    this.itemCountTextView.setText("Upload Proof(" + this.selectedImageUris.size() + ")*");




                } else {
                    // Images already in the list plus the number in this pick are checked against 5.
                    if (intent.getClipData() != null) {
                        // The whole pick is rejected and nothing is added when the total would
                        // pass five, and duplicates count toward the total even though they are
                        // skipped later; with three listed, picking two passes (5) and picking
                        // three fails (6).
                        if (selectedImageUris.size() + intent.getClipData().getItemCount() > 5) {
                            Toast.makeText(this, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                        } else {
                            ClipData mClipData = intent.getClipData();

                            for (int i = 0; i < mClipData.getItemCount(); i++) {
                                boolean dup = false;
                                ClipData.Item item = mClipData.getItemAt(i);
                                Uri uri = item.getUri();


                                // Each clip item gets the same string comparison against the
                                // current list, which already includes items added earlier in this
                                // loop.
                                for (int im = 0; im < selectedImageUris.size(); im++) {
                                    String pl = selectedImageUris.get(im).toString();
                                    if (uri.toString().equals(pl)) {
                                        dup = true;
                                        break;
                                    }
                                }
                                if (selectedImageUris.size() == 0 || dup == false) {
                                    selectedImageUris.add(uri);
                                }


                                Cursor cursor = Activity_InvoiceDeliver.this.getContentResolver().query(uri, columns, null, null, null);
                                String path = null;
                                if (cursor != null) {
                                    int columnIndex = cursor.getColumnIndex(columns[0]);
                                    if (cursor.moveToFirst() && columnIndex != -1) {
                                        path = cursor.getString(columnIndex);
                                    }
                                    cursor.close();
                                }

                                // The path is recorded for every clip item, including ones skipped
                                // as duplicates.
                                selectedFilePaths.add(path);
                                // The grid is rebuilt once per item; only the state after the last
                                // item remains visible.
                                imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris, itemCountTextView);
                                imageGridView.setNumColumns(selectedImageUris.size());
                                imageGridView.setAdapter(imageAdapter);
                                imageGridView.setVerticalSpacing(imageGridView.getHorizontalSpacing());
                                ((ViewGroup.MarginLayoutParams) this.imageGridView.getLayoutParams()).setMargins(0, this.imageGridView.getHorizontalSpacing(), 0, 0);


                            }
                            Log.v("LOG_TAG", "Selected Images" + selectedImageUris.size());
                            this.itemCountTextView.setText("Upload Proof(" + this.selectedImageUris.size() + ")*");
                        }
                    }
                }
            }
        }}


    /**
     * Sets up the screen. The order matters: the lists are created before any result can arrive,
     * the user row is read before any submit can use the token, and the views are looked up before
     * their listeners are set.
     */
    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invoicedeliver);
        // Storage permission is asked for here and again below with request code 110;
        // onRequestPermissionsResult takes no action on the answer.
        checkStoragePermission(this.cameraRequestCode);
        selectedFilePaths = new ArrayList();
        // Replaces the list created at field initialisation, so images from an earlier instance
        // are never carried over.
        this.selectedImageUris = new ArrayList<>();




        // Non-cancelable loading dialog that submitDelivery shows while the request is built and
        // sent.
        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        loadingBuilder.setCancelable(false);
        loadingBuilder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = loadingBuilder.create();

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl);
        signaturePad = (com.github.gcacace.signaturepad.views.SignaturePad) findViewById(R.id.signature_pad);
        AppCompatTextView memoView = (AppCompatTextView) findViewById(R.id.tittleMemo_tv);



        // The invoice id comes from the "IN_ID" extra; without extras invoiceId stays null and is
        // sent as null in the request id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            invoiceId = extras.getString("IN_ID");
            System.out.println("IN_ID---"+invoiceId);
        }
        Date date = new Date();
        // The delivery time is taken when the screen opens, not when the delivery is submitted;
        // the 'Z' is quoted literal text in the pattern.
        deliveryDateTime = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date );
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase myDataBase = databaseHelper.getReadableDatabase();
        try {
            // The row count is checked first, and only the first row of the user table is read for
            // user id, email and token.
            SQLiteStatement statement = myDataBase.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {
                Cursor cursor = myDataBase.rawQuery("select * from user ;", null);
                if (cursor != null && cursor.moveToFirst()) {
                    String userName = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    email = cursor.getString(cursor.getColumnIndex("Email"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                    String userId = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        } finally {
            databaseHelper.close();
        }




        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.notesEditText = (AppCompatEditText) findViewById(R.id.et_Notes);
        this.itemCountTextView = (AppCompatTextView) findViewById(R.id.item_count_tv);
        this.imageGridView = (GridView) findViewById(R.id.gv);




        // The camera opens only when the permission is already granted; otherwise the permission
        // is requested with code 2 and the user must tap again after granting it.
        findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                for (int i = 0; i < Activity_InvoiceDeliver.this.selectedImageUris.size(); i++) {
                    System.out.println("mARRAY:" + String.valueOf(Activity_InvoiceDeliver.this.selectedImageUris.get(i)));
                }
                // The list is full at exactly five, so this check together with the multi-pick
                // total keeps the count at most five.
                if (Activity_InvoiceDeliver.this.selectedImageUris.size() == 5) {
                    Toast.makeText(Activity_InvoiceDeliver.this, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
                } else {
                    boolean cameraGranted = false;
                    if (ContextCompat.checkSelfPermission(Activity_InvoiceDeliver.this, "android.permission.CAMERA") != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_InvoiceDeliver.this, "android.permission.CAMERA")) {
                            ActivityCompat.requestPermissions(Activity_InvoiceDeliver.this, new String[]{"android.permission.CAMERA"}, 2);
                        } else {
                            ActivityCompat.requestPermissions(Activity_InvoiceDeliver.this, new String[]{"android.permission.CAMERA"}, 2);
                        }
                    } else {
                        cameraGranted = true;
                    }
                    if (cameraGranted) {
                        Activity_InvoiceDeliver.this.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 2);
                    }
                }
            }
        });

        findViewById(R.id.gallery_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                for (int i = 0; i < Activity_InvoiceDeliver.this.selectedImageUris.size(); i++) {
                    System.out.println("mARRAY:" + String.valueOf(Activity_InvoiceDeliver.this.selectedImageUris.get(i)));
                }

                if (Activity_InvoiceDeliver.this.selectedImageUris.size() == 5) {
                    Toast.makeText(Activity_InvoiceDeliver.this, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.setAction("android.intent.action.GET_CONTENT");
                    Activity_InvoiceDeliver.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), Activity_InvoiceDeliver.this.galleryRequestCode);
                }
            }

        });




        // This view opens the popup menu whose visible item submits the delivery.
        findViewById(R.id.viewImage).setOnClickListener(new PopupMenuListener(this));


        checkStoragePermission(this.cameraRequestCode);



        this.notesEditText = (AppCompatEditText) findViewById(R.id.et_Notes);



        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Activity_InvoiceDeliver.this.onBackPressed();
            }
        });

        // The listener keeps the clear button and signFlag in step with the pad: drawing enables
        // clear and sets "1", clearing disables it and sets "0".
        signaturePad.setOnSignedListener(new com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener() {

            @Override
            public void onSigned() {
                Activity_InvoiceDeliver.this.clearButton.setEnabled(true);
                Activity_InvoiceDeliver.this.signFlag = "1";
            }

            @Override
            public void onClear() {
                Activity_InvoiceDeliver.this.clearButton.setEnabled(false);
                Activity_InvoiceDeliver.this.signFlag = "0";
            }

            @Override
            public void onStartSigning() {
            }
        });


        clearButton = (TextView) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Resetting imageFile and signFlag here keeps a cleared pad from being submitted
                // with an earlier signature state.
                Activity_InvoiceDeliver.this.imageFile = null;
                Activity_InvoiceDeliver.this.signaturePad.clear();
                Activity_InvoiceDeliver.this.signaturePad.setEnabled(true);
                Activity_InvoiceDeliver.this.signFlag = "0";
            }
        });


    }



    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted (checkSelfPermission returns 0
     * for granted); otherwise requests it under the given code and returns false. Both rationale
     * branches make the same request, and the calls in onCreate ignore the result.
     */
    public final boolean checkStoragePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            }
            return false;
        }
        return true;

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * A grant result of -1 is a denial; the rationale check result is discarded, so no follow-up
     * action such as opening the camera happens after the user answers.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == -1) {
                shouldShowRequestPermissionRationale(permission);
            }
        }
    }

    /**
     * Clearing the bundle after super drops the view state super saved, so a recreated activity
     * starts with an empty form, no images and no signature.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.clear();
    }



    /**
     * Checks are in order: network, then DeviceChecks.isInternetAvailable, then notes, then at least one proof image, then a
     * signature. Each failure shows a message and sends nothing.
     */
    public static void submitDelivery(Activity_InvoiceDeliver deliver) {
        AppUtils.getInstance().hideKeyboard(deliver);
        // Both a missing connection and a failed internet check show the same message and stop.
        if (!DeviceChecks.isNetworkConnected(deliver)) {
            AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "No Network Connection! Please check internet Connection and try again later.");
        } else if (DeviceChecks.isInternetAvailable(deliver)) {
            if (AppUtils.getInstance().isEmpty(deliver.notesEditText)) {
                AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "Enter the Notes!");
                return;
            }
            // Images are checked before the signature, so an empty list reports "Upload Proof"
            // even when no signature is drawn.
            if (deliver.selectedImageUris.size() != 0) {
                System.out.println("SignFlag----" + deliver.signFlag);
                if (!deliver.signFlag.equals("1")) {
                    Toast.makeText(deliver, "Please enter signature!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The signature bitmap is inserted into MediaStore titled with the current time in
                // milliseconds, and the DATA column of that entry gives the file path used below.
                Bitmap signatureBitmap = deliver.signaturePad.getSignatureBitmap();
                Bitmap blankBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), signatureBitmap.getConfig());


                ByteArrayOutputStream bs = new ByteArrayOutputStream();
                signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                long time = System.currentTimeMillis();
                Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(deliver.getContentResolver(), signatureBitmap, String.valueOf(time), null));
                String path[] = new String[1];
                path[0] = MediaStore.Images.Media.DATA;
                Cursor c = deliver.getContentResolver().query(imageUri, path, null, null, null);
                String imagePath = null;
                if (c.moveToFirst()) {
                    imagePath = c.getString(c.getColumnIndexOrThrow(path[0]));
                }
                c.close();
                deliver.imageFile = new File(imagePath);
                deliver.signatureExtension = getFileName(deliver, imageUri);
                // Takes the segment after the first dot of the display name; for example
                // "12345.jpg" gives "jpg".
                deliver.signatureExtension = deliver.signatureExtension.split("\\.")[1];
                System.out.println("imageUri----" + imageUri);

                if (deliver.imageFile != null) {
                    File file = new File(deliver.imageFile.getAbsolutePath());
                    Log.v("LOG_TAG", "compressedImage_front" + deliver.imageFile);
                    Log.v("LOG_TAG", "getAbsolutePath()" + deliver.imageFile.getAbsolutePath());
                    Log.v("LOG_TAG", "file1" + file);
                    // The signature is decoded from the saved file, re-compressed as JPEG at
                    // quality 100 and encoded with NO_WRAP so the Base64 text has no line breaks
                    // inside the JSON.
                    Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(file));
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                    byte[] ba = bao.toByteArray();
                    deliver.signatureBase64 = Base64.encodeToString(ba, Base64.NO_WRAP);
                    Log.e("LOG_TAG--", deliver.signatureBase64);
                }




                // The loading dialog is shown before encoding and is not dismissed here on success.
                // An IOException while resolving an image dismisses it and reports the error.
                deliver.loadingDialog.show();

                JSONObject jo = new JSONObject();
                String filename = null;
                String FileExtension = null;
                JSONObject json = new JSONObject();
                JSONArray upload_req = new JSONArray();
                System.out.println("mArrayUri.size()----" + deliver.selectedImageUris.size());
                // Each listed image, in list order, becomes one entry of uploadRequest.
                for (int z = 0; z < deliver.selectedImageUris.size(); z++) {
                    Uri imageUri1 = deliver.selectedImageUris.get(z);
                    System.out.println("mArray----" + imageUri1);
                         filename = getFileName(deliver, imageUri1);
                                 // The part after the last dot of the display name, empty when
                                 // the name has no dot.
                                 int dotIndex = filename.lastIndexOf('.');
                                 FileExtension = dotIndex != -1 ? filename.substring(dotIndex + 1) : "";
                        try {
                            // Each image is resolved to a file, decoded, and re-encoded as JPEG
                            // whatever its source format, so the data prefix is always image/jpeg
                            // while extension keeps the original file's extension.
                            File imageFile = SalesRepCallback.getFileFromUri(deliver, imageUri1);
                         File file = new File(imageFile.getAbsolutePath());
                         Log.v("LOG_TAG", "compressedImage_front" + imageFile);
                         Log.v("LOG_TAG", "getAbsolutePath()" + imageFile.getAbsolutePath());
                         Log.v("LOG_TAG", "file1" + file);
                         Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(file));
                         ByteArrayOutputStream bao = new ByteArrayOutputStream();
                         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                         byte[] ba = bao.toByteArray();
                          String imageBase64 = Base64.encodeToString(ba, Base64.NO_WRAP);
                         Log.e("LOG_TAG--", imageBase64);



                        JSONObject item = new JSONObject();


                        try {
                                item.put("fileName", filename);
                                item.put("extension", FileExtension);
                                item.put("type", "Payments");
                                item.put("assettypename", "Payments");
                                item.put("data", "data:image/jpeg;base64," + imageBase64);
                                // The same fixed deliveryoptionid is sent for every image and for
                                // the signature.
                                item.put("deliveryoptionid", "3181d953-8790-4488-8dd4-3d96c99e17d2");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            upload_req.put(item);
                        } catch (IOException e) {
                            e.printStackTrace();
                            deliver.loadingDialog.dismiss();
                            AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "Unable to read a selected image. Please remove it and try again.");
                            return;
                        }

                    }


                // The signature entry always uses the name "postsignature.png" while its extension
                // comes from the saved MediaStore file and its data is JPEG.
                JSONObject upload_sign = new JSONObject();
                   try {
                    upload_sign.put("fileName", "postsignature.png");
                    upload_sign.put("extension", deliver.signatureExtension);
                    upload_sign.put("assettypename", "Deliverysignature");
                    upload_sign.put("data", "data:image/jpeg;base64," + deliver.signatureBase64);
                    upload_sign.put("deliveryoptionid", "3181d953-8790-4488-8dd4-3d96c99e17d2");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }

                try {
                    JSONObject reqData = new JSONObject();
                    // The request carries the invoice id, the time taken in onCreate as both
                    // delivery and modified time, the notes, the user id, the image array and the
                    // signature entry.
                    reqData.put("id", deliver.invoiceId);
                    reqData.put("deliverydatetime", deliver.deliveryDateTime);
                    reqData.put("notes", deliver.notesEditText.getText().toString());
                    reqData.put("modifiedby", deliver.userId);
                    reqData.put("modifiedon", deliver.deliveryDateTime);
                    reqData.put("uploadRequest", upload_req);
                    reqData.put("uploadSign", upload_sign);


                    System.out.println("CreatePayment--+" + reqData);
                    String jsonRequest = reqData.toString().trim();

                    try {
                        // The token read from the user table in onCreate is passed with the
                        // request, and DeliverRequestCallback receives the response.
                        ApiRequests.getInstance().postJsonWithToken("https://api.delivery-service.example/deliveryapi/api/v1/order/invoice/invoicedelivery", jsonRequest, deliver.token, new DeliverRequestCallback(deliver));
                    } catch (IOException e) {
                        e.printStackTrace();
                        deliver.loadingDialog.dismiss();
                        AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "Unable to submit the delivery. Please try again.");
                    }



                } catch (JSONException e3) {
                    e3.printStackTrace();
                }

            } else {
               AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "Upload Proof");
            }
        } else {
            AppUtils.getInstance().showMessage(deliver.coordinatorLayout, "No Network Connection! Please check internet Connection and try again later.");
        }
    }

    /**
     * Builds the success dialog: the OK button is looked up through WidgetUtils.showAndFind and
     * hidden, the second button is relabelled "Continue", and the title is set. Each listener gets
     * the activity and this dialog.
     */
    public static void showSuccessDialog(Activity_InvoiceDeliver deliver) {
        AlertDialog.Builder builder = new AlertDialog.Builder(deliver);
        View view = deliver.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The window animation is set through the dialog's window attributes before any button is
        // looked up.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        AppCompatButton okButton = (AppCompatButton) WidgetUtils.showAndFind(dialog, false, false, view, R.id.btn_Okalrt);
        okButton.setVisibility(View.GONE);
        AppCompatButton continueButton = (AppCompatButton) view.findViewById(R.id.btn_AlertInvoice);
        continueButton.setText("Continue");
        ((AppCompatTextView) view.findViewById(R.id.tittleAlert_tv)).setText("Invoice Delivered Successfully");
        okButton.setOnClickListener(new DeliverDialogHistoryClickListener(deliver, dialog));
        continueButton.setOnClickListener(new DeliverDialogHistoryClickListenerAlt(deliver, dialog));
    }
}
