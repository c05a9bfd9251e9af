/*
 * Collects proof of delivery for a route stop (up to five photos from camera or gallery, a drawn
 * customer signature and notes) and posts them with the incoming order parameters to the route
 * service. onCreate reads the "params" extra, stored preferences and the user's token, wires the
 * views, and asks the server for uploaded signatures through ProofDeliveryUploadCallback. The
 * signature pad's Save stores the bitmap in MediaStore and keeps a Base64 copy, while
 * FilePickerClickListener starts camera or gallery requests whose results onActivityResult appends
 * to selectedImageUris and shows in the grid. Submit checks images, the saved signature file and
 * signatureSigned, then submitProofDelivery builds the JSON body and hands the reply to
 * ProofDeliverySaveCallback; showSuccessAlert builds the closing dialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.emoji2.text.WidgetUtils;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import app.delivery.ProofDeliveryOrdersHistoryClickListener;
import app.delivery.ProofDeliveryRoute360ClickListener;
import app.delivery.ProofDeliveryUploadCallback;
import app.delivery.ProofDeliverySaveCallback;
import app.adapter.GalleryAdapter;
import util.MessageUtils;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.signin.BaseActivity;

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

public class Activity_Route_ProofDelivery extends BaseActivity {
    public final ArrayList<Uri> selectedImageUris;
    /**
     * 0 while no signature has been saved since the last Clear, 1 after a successful save;
     * onSigned only enables Save at 0.
     */
    public int signatureState;
    /**
     * File behind the saved signature in MediaStore; null until Save succeeds and again after
     * Clear, and submit refuses to proceed while it is null.
     */
    public File signatureFile;
    /**
     * paramsJson is the "params" extra and becomes the base of the request body; authToken comes
     * from the user table; signatureBase64, signatureFileName and signatureExtension are filled by
     * Save and read by submitProofDelivery.
     */
    public String paramsJson,authToken,aggregateId,signatureBase64,signatureFileName,signatureExtension,configurationType;
    public Toolbar toolbar;
    public SignaturePad signaturePad;
    public Button clearButton,saveButton;
    public AppCompatEditText notesEditText;
    public AppCompatImageView paymentSignImage;
    /**
     * Non-cancelable progress dialog shown just before submitProofDelivery; within this class it
     * is dismissed only when posting throws IOException.
     */
    public AlertDialog loadingDialog;
    /**
     * Filled only by the gallery multi-select path, with each item's MediaStore DATA path,
     * including items whose URI was skipped as a duplicate.
     */
    public final ArrayList selectedFileNames;
    public AppCompatTextView itemCountText;


    public GalleryAdapter imageAdapter;
    public GridView imageGridView;
    /**
     * Submit needs this true in addition to a saved signature file; this class itself only ever
     * assigns false.
     */
    public boolean signatureSigned= false;
    /**
     * Index of the first grant result, used when checking the single CAMERA permission.
     */
    public static final int defaultCode = 0;
    /**
     * Request code for the startup WRITE_EXTERNAL_STORAGE request, whose result falls into the
     * non-camera branch of onRequestPermissionsResult.
     */
    public final int cameraRequestCode = 110;
    /**
     * Request code for the gallery chooser started by FilePickerClickListener and matched in
     * onActivityResult.
     */
    public final int galleryRequestCode = 1;
    /**
     * Temp file handed to the camera as EXTRA_OUTPUT after a permission grant; onActivityResult
     * prefers it over the returned data and resets it to null after each camera result.
     */
    private File cameraPhotoFile = null;


    /**
     * Fields get neutral defaults here; configurationType stays "" only until onCreate reads the
     * stored stop configuration.
     */
    public Activity_Route_ProofDelivery() {
        this.selectedFileNames = new ArrayList();
        this.selectedImageUris = new ArrayList();
        this.signatureFile = null;
        this.paramsJson = "";
        this.aggregateId = "";
        this.signatureSigned = false;
        this.signatureState = 0;
        this.configurationType = "";
    }


    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_proofdeliver);
        // The loading dialog is built once with setCancelable(false), so the user cannot close it
        // with back while a submit is in flight.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        alertDialogBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.layout_avi, null);
        alertDialogBuilder.setView(dialogView);
        loadingDialog = alertDialogBuilder.create();
        signaturePad = findViewById(R.id.signature_pad);
        // Without extras paramsJson stays "", and submitProofDelivery would then throw
        // JSONException when parsing it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.paramsJson = extras.getString("params");
        }
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.format(currentDate);
        this.aggregateId = AppUtils.getPreference(this, "aggregateid", "");
        // "stopconfiguration" falls back to "8" when nothing is stored, and the value is sent as
        // configurationtype.
        configurationType = AppUtils.getPreference(this, "stopconfiguration", "8");
        DatabaseHelper appDbHelper = new DatabaseHelper(this);
        appDbHelper.getWritableDatabase();
        SQLiteDatabase db = appDbHelper.getReadableDatabase();
        try {
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            // Only the first user row is read and only its token is kept; with an empty table
            // authToken stays null.
            if (count > 0) {
                Cursor c = db.rawQuery("select * from user ;", null);
                if (c != null && c.moveToFirst()) {
                    c.getString(c.getColumnIndex("user_name"));
                    c.getString(c.getColumnIndex("user_id"));
                    authToken = c.getString(c.getColumnIndex("token"));
                    c.getString(c.getColumnIndex("Email"));
                }
            }
        } finally {
            // Closing in finally releases the helper even when the count query or cursor read
            // throws.
            appDbHelper.close();
        }

        toolbar = findViewById(R.id.toolbar);
        notesEditText = findViewById(R.id.et_Notes);
        paymentSignImage = findViewById(R.id.payment_sign_img);
        itemCountText = findViewById(R.id.item_count_tv);
        imageGridView = findViewById(R.id.gv);
        ImageView imageView = findViewById(R.id.Capturedimage);
        // The floating button opens the camera/gallery picker dialog built by
        // FilePickerClickListener.
        findViewById(R.id.btn_floating).setOnClickListener(new FilePickerClickListener(this));

        findViewById(R.id.btn_cancel_pd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Storage write permission is requested up front with request code 110 if not already
        // granted.
        int permissionCheckwrite = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheckwrite != PackageManager.PERMISSION_GRANTED) {
           ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode
            );
        }

        notesEditText = findViewById(R.id.et_Notes);
        // The toolbar's navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.btn_shareInvoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils appUtils = AppUtils.getInstance();
                appUtils.hideKeyboard(Activity_Route_ProofDelivery.this);

                // Submit proceeds only when a network is connected and the internet is reachable;
                // otherwise a message is shown and nothing is sent.
                if(DeviceChecks.isNetworkConnected(Activity_Route_ProofDelivery.this)&&DeviceChecks.isInternetAvailable(Activity_Route_ProofDelivery.this)) {
                    // Checks run in this order: images, saved signature file, then
                    // signatureSigned (set when the driver's signature on file is read, ProofImageLoader).
                    if(selectedImageUris.size() == 0){
                        AppUtils.getInstance().showMessage(view, "Upload Proof");
                    } else if(signatureFile == null){
                        AppUtils.getInstance().showMessage(view, "Please save signature!");
                    }else if(signatureSigned== false){
                        AppUtils.getInstance().showMessage(view, "Please capture signature!");
                    } else {
                        // The dialog is shown before the body is built because every image is
                        // decoded and Base64-encoded on this thread first.
                        loadingDialog.show();
                        try {
                            submitProofDelivery(Activity_Route_ProofDelivery.this);
                        } catch (JSONException e) {
                            // A JSONException from parsing paramsJson is rethrown unchecked.
                            throw new RuntimeException(e);
                        }


                    }
                }else {
                    AppUtils.getInstance().showMessage(view, "No Network Connection! Please check internet Connection and try again later.");

                }
            }
        });

        // The pad calls onSigned when a signature is drawn and onClear when the pad is cleared. Save stays disabled
        // after a successful save until Clear resets signatureState.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onClear() {
                // Clearing the pad disables both buttons until the next stroke calls onSigned.
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }

            @Override
            public void onSigned() {
                if(signatureState ==0) {
                    saveButton.setEnabled(true);
                }
                clearButton.setEnabled(true);
            }

            @Override
            public void onStartSigning() {
            }
        });
        clearButton = findViewById(R.id.clear_button);
        saveButton = findViewById(R.id.save_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping signatureFile makes submit ask for a new save, and resetting
                // signatureState lets onSigned enable Save again; signatureBase64 and the name
                // fields keep their old values until the next save overwrites them.
                signatureFile = null;
                signaturePad.clear();
                signatureState =0;
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                // Stops here with a toast when the pad bitmap is blank.
                if (addJustifyBottomSignatureView(signatureBitmap)) {
                    Uri tempUri;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    long time= System.currentTimeMillis();
                    // insertImage stores the bitmap in MediaStore with the current millisecond
                    // time as its title and returns the new image's content URI as a string.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), signatureBitmap, String.valueOf(time), null);
                    tempUri = Uri.parse(path);
                    String[] proj = { MediaStore.Images.Media.DATA };
                    String result = null;

                    // The DATA column of that content URI gives the file system path used to build
                    // signatureFile.
                    Cursor cursor = getContentResolver().query(tempUri, proj, null, null, null);
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        result = cursor.getString(column_index);
                    }
                    cursor.close();
                    signatureFile=new File(result);
                    // The name comes from getFileName and the extension is the piece after the
                    // first dot, so "sign.jpg" gives "jpg".
                    signatureFileName=getFileName(Activity_Route_ProofDelivery.this,tempUri);
                    signatureExtension= signatureFileName.split("\\.")[1];
                    System.out.println("imageUri----"+tempUri);

                    if (signatureFile != null) {
                        File  resized = new File(signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "compressedImage_front" + signatureFile);
                        Log.v("LOG_TAG", "getAbsolutePath()" + signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "file1" + resized);
                        // The stored image is decoded back from disk and re-encoded as JPEG at
                        // quality 100; this Base64 text, without line wraps, is what the upload
                        // sends as the signature.
                        Bitmap bm = BitmapFactory.decodeFile(String.valueOf(resized));
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
                        byte[] byteArrayImage = baos.toByteArray();
                            signatureBase64 = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                            Toast.makeText(Activity_Route_ProofDelivery.this, "Signature saved successfully!", Toast.LENGTH_SHORT).show();
                            Log.e("LOG_TAG--", signatureBase64);
                            Log.e("Sign_extension", signatureExtension);
                            Log.e("Signname", signatureFileName);
                            // Save stays off from here until Clear resets the state.
                            saveButton.setEnabled(false);
                            signatureState =1;
                        }

                }
            }
        });

        // The progress indicator is shown before the asynchronous signature request; if the
        // request throws IOException it is hidden right here.
        AppUtils.getInstance().showProgress(this);

        try {
            // Fetches signatures already uploaded for the stored aggregate id, passing the user
            // token; the reply is handled by ProofDeliveryUploadCallback with this activity.
            ApiRequests.getInstance().getUploadedSignatures(aggregateId, authToken, new ProofDeliveryUploadCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults)
    {
        // 2 is the camera permission / capture request code
        if(requestCode==2) {
            // Capture starts only on a non-empty result whose first entry is a CAMERA grant; a
            // denial shows a toast.
            if (grantResults.length > 0
                    && grantResults[defaultCode]
                    == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Capture starts only if some app can handle ACTION_IMAGE_CAPTURE and the temp
                // file was created; otherwise nothing happens.
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    try {
                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                                // An IOException leaves photoFile null, so no capture is started.
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                            }

                            if (photoFile != null) {
                                // The file is exposed through the FileProvider authority so the
                                // camera app can write into it, and remembering it in
                                // cameraPhotoFile lets onActivityResult read the full-size photo.
                                Uri photoURI = FileProvider.getUriForFile(this, "com.example.arcroute.provider", photoFile);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                cameraPhotoFile = photoFile;
                                startActivityForResult(cameraIntent, 2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Camera exception:" + e.getMessage());
                        System.out.println("Camera exception:" + e.getLocalizedMessage());
                    }
                }
            } else {

                Toast.makeText(this,
                        "Camera Permission is Required to Use camera.",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }else {
            // Any other request code, including the startup storage request, only walks the
            // results; each denied permission leads to a shouldShowRequestPermissionRationale call
            // and nothing else.
            int length = permissions.length;
                for (int i = 0; i < length; i++) {

                    String permission = permissions[i];
                    int result = grantResults[i];

                    if (result == PackageManager.PERMISSION_DENIED) {
                        shouldShowRequestPermissionRationale(permission);
                    }
                }

        }

    }
    /**
     * Creates an empty JPEG in the public Pictures directory named JPEG_<yyyyMMdd_HHmmss>_ plus
     * the unique part createTempFile adds and the .jpg suffix; throws IOException if it cannot be
     * created.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = MessageUtils.concat("JPEG_", timeStamp, "_");
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        image.getAbsolutePath();
        return image;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves no output file for a later capture without one.
        if (requestCode == 2 && resultCode != RESULT_OK) {
            cameraPhotoFile = null;
        }

        if (resultCode == RESULT_OK) {
            // 2 is the camera capture request code
            if (requestCode == 2) {
                try {
                    Uri  imageUri1 = null;
                    // The image comes from one of three sources, in order: the EXTRA_OUTPUT file
                    // from the permission path, the thumbnail bitmap in the extras when the result
                    // carries no URI, or the result's own URI.
                    if (cameraPhotoFile != null) {
                        imageUri1 = Uri.fromFile(cameraPhotoFile);
                    } else if (data.getData() == null) {
                        Bitmap photo = (Bitmap) data.getExtras().get("data");

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // The thumbnail is written to MediaStore so it has a URI that can be
                        // resolved into a file.
                        String path = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), photo, "Title", null);
                        imageUri1 = Uri.parse(path);
                    } else {
                        imageUri1 = data.getData();
                    }



                    File file = cameraPhotoFile != null ? cameraPhotoFile : SalesRepCallback.getFileFromUri(this, imageUri1);
                    // Reset so a later capture started without an output file does not reuse this
                    // one.
                    cameraPhotoFile = null;
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    selectedImageUris.add(contentUri);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                    // The grid is rebuilt with one column per image, vertical spacing matched to
                    // horizontal, and a top margin of the same size.
                    imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris,itemCountText);
                    imageGridView.setNumColumns(selectedImageUris.size());
                    imageGridView.setAdapter(imageAdapter);
                    imageGridView.setVerticalSpacing(imageGridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGridView.getLayoutParams();
                    mlp.setMargins(0, imageGridView.getHorizontalSpacing(), 0, 0);
                } catch (Exception e) {
                    // Any failure is only printed; a failure before the add leaves the list
                    // unchanged.
                    e.printStackTrace();
                }

            }  else if (requestCode == galleryRequestCode && resultCode == RESULT_OK
                    && null != data) {
                // Only the MediaStore DATA column is requested from the picked URIs.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                if (data.getData() != null)
                {
                    boolean alreadyExist = false;
                    Uri mImageUri = data.getData();
                    Cursor cursor = null;
                    cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    cursor.getString(columnIndex);
                    System.out.println("mImageUri--"+mImageUri);
                    cursor.close();
                    // The duplicate check compares URI strings, so the same image returned twice
                    // under the same URI is stored once.
                    for(int pos=0;pos<selectedImageUris.size();pos++) {

                        String imgUri = selectedImageUris.get(pos).toString();
                        if (mImageUri.toString().equals(imgUri)) {

                            // A duplicate URI has been found so set a flag to avoid adding it to the ArrayList
                            alreadyExist = true;

                            // Break out of the current 'for' loop
                            break;
                        }
                    }
                    if ((selectedImageUris.size() == 0) || (alreadyExist == false)) {

                        // No duplicates found so add this URI to the ArrayList
                        selectedImageUris.add(mImageUri);
                    }

                    imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris,itemCountText);
                    imageGridView.setNumColumns(selectedImageUris.size());
                    imageGridView.setAdapter(imageAdapter);
                    imageGridView.setVerticalSpacing(imageGridView.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGridView.getLayoutParams();
                    mlp.setMargins(0, imageGridView.getHorizontalSpacing(), 0, 0);
                    // The label shows the list size, so with three images it reads "Upload
                    // Proof(3)*".
                    itemCountText.setText("Upload Proof("+selectedImageUris.size()+")*");
                }
                else if( data.getClipData() != null) {
                    // More than 5 items in one pick rejects the whole pick with a toast, so
                    // nothing is added and the label is not updated.
                    if (data.getClipData().getItemCount() > 5) {

                        Toast.makeText(Activity_Route_ProofDelivery.this,"Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                        return;
                    }else {
                        ClipData mClipData = data.getClipData();
                        String imgUri1;

                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri mImageUri = item.getUri();
                            boolean alreadyExist = false;

                            for(int pos=0;pos<selectedImageUris.size();pos++) {

                                 imgUri1 = selectedImageUris.get(pos).toString();
                                if (mImageUri.toString().equals(imgUri1)) {

                                    // A duplicate URI has been found so set a flag to avoid adding it to the ArrayList
                                    alreadyExist = true;

                                    // Break out of the current 'for' loop
                                    break;
                                }
                            }
                            if ((selectedImageUris.size() == 0) || (alreadyExist == false)) {

                                // No duplicates found so add this URI to the ArrayList
                                selectedImageUris.add(mImageUri);
                            }
                            // Each item's DATA path goes into selectedFileNames whether or not its
                            // URI was a duplicate.
                            Cursor cursor = getContentResolver().query(mImageUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String fileName = cursor.getString(columnIndex);
                            selectedFileNames.add(fileName);
                            cursor.close();

                            // The adapter is rebuilt for each item, so after the loop the grid
                            // reflects the whole list.
                            imageAdapter = new GalleryAdapter(getApplicationContext(), selectedImageUris,itemCountText);
                            imageGridView.setNumColumns(selectedImageUris.size());
                            imageGridView.setAdapter(imageAdapter);
                            imageGridView.setVerticalSpacing(imageGridView.getHorizontalSpacing());
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGridView.getLayoutParams();
                            mlp.setMargins(0, imageGridView.getHorizontalSpacing(), 0, 0);
                        }
                    }
                    Log.v("LOG_TAG", "Selected Images" + selectedImageUris.size());
                    itemCountText.setText("Upload Proof("+selectedImageUris.size()+")*");

                }

            }
        }
    }

    /**
     * Returns a display name for a URI: for content URIs the DISPLAY_NAME column, otherwise, or
     * when that yields nothing, the text after the last separator of the path, so
     * "/storage/Pictures/IMG_1.jpg" gives "IMG_1.jpg". Query failures are printed and fall through
     * to the path rule.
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
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null) {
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
    /**
     * Returns true when the bitmap differs from a freshly created bitmap of the same width, height
     * and config, meaning something was drawn; when they match it shows a toast and returns false.
     */
    public boolean addJustifyBottomSignatureView(Bitmap signatureBitmap) {

        if (signatureBitmap.sameAs(Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), signatureBitmap.getConfig()))) {
            Toast.makeText(this, "Please enter signature!", Toast.LENGTH_SHORT).show();
            return false;
        } else{
            return true;
        }
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clearing after super drops everything super wrote, so a recreated activity restores no saved
     * view state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Builds the request body and posts it. Starting from paramsJson it adds "uploadRequest" (the
     * signature asset marked "customer" first, then one "product" asset per selected image in list
     * order), "notes" from the text box and "configurationtype". Each image is re-encoded as JPEG,
     * so every data value uses the image/jpeg data-URL prefix whatever the file extension. Invalid
     * paramsJson throws JSONException to the caller; an IOException resolving an image file is
     * rethrown unchecked.
     */
    public static void submitProofDelivery(Activity_Route_ProofDelivery order) throws JSONException {
            System.out.println("params payment:"+order.paramsJson);
            JSONObject paymentobj = new JSONObject();
            JSONObject paymentobj1 = new JSONObject();
            JSONArray  paymentArray = new JSONArray();

            // Parsing replaces the empty object, so every key from the caller's params is kept and
            // the keys added below extend it.
            paymentobj= new JSONObject(order.paramsJson);
            // Add signature File
            try {
                JSONObject signatureAsset = new JSONObject();
                signatureAsset.put("fileName",order.signatureFileName);
                signatureAsset.put("extension",order.signatureExtension);
                signatureAsset.put("assetbelongsto","customer");
                signatureAsset.put("data","data:image/jpeg;base64,"+order.signatureBase64);
                paymentArray.put(signatureAsset);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Add Receipt Images
            for (int j = 0; j < order.selectedImageUris.size(); j++) {
                Uri jj= (order.selectedImageUris.get(j));
                System.out.println("mArray----"+jj);
                // The name comes from DISPLAY_NAME or the path, such as "IMG_1.jpg", and is sent
                // as fileName.
                String fileNameImg= getFileName(order,jj);
                // The text after the last dot. For "IMG_1.2.jpg" that gives "jpg"; a name with
                // no dot gives "jpg", matching the re-encoded data.
                int dotIndex = fileNameImg.lastIndexOf('.');
                String extension= dotIndex >= 0 ? fileNameImg.substring(dotIndex + 1) : "jpg";
                try {
                    // The URI is resolved to a File through SalesRepCallback.getFileFromUri and
                    // decoded from its absolute path, then re-encoded as JPEG at quality 100.
                    File compressedImageFile = SalesRepCallback.getFileFromUri(order, jj);
                    File  resized = new File(compressedImageFile.getAbsolutePath());
                    Log.v("LOG_TAG", "compressedImage_front" + compressedImageFile);
                    Log.v("LOG_TAG", "getAbsolutePath()" + compressedImageFile.getAbsolutePath());
                    Log.v("LOG_TAG", "file1" + resized);
                    Bitmap bm = BitmapFactory.decodeFile(String.valueOf(resized));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
                    byte[] byteArrayImage = baos.toByteArray();
                    String encodedFrontImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                    Log.e("LOG_TAG--", encodedFrontImage);
                    try {
                        JSONObject imageAsset = new JSONObject();
                        imageAsset.put("fileName",fileNameImg);
                        imageAsset.put("extension",extension);
                        imageAsset.put("assetbelongsto","product");
                        imageAsset.put("data","data:image/jpeg;base64,"+encodedFrontImage);
                        paymentArray.put(imageAsset);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }


            }

            // put replaces any value of the same key that arrived in params.
            paymentobj.put("uploadRequest",paymentArray);
            paymentobj.put("notes",order.notesEditText.getText().toString());
            paymentobj.put("configurationtype",order.configurationType);
            System.out.println("paymentobj:"+paymentobj);

            String jsonEncode = paymentobj.toString().trim();
            try {
                // Posts with the user token; the reply is handled by ProofDeliverySaveCallback,
                // which receives this activity.
                ApiRequests.getInstance().postJsonWithToken("https://api.routeservice.example/routeapi/api/v1/order/route/saveLiveRouteCustomerOrdersDeliver",
                        jsonEncode, order.authToken,
                        new ProofDeliverySaveCallback(order));
            } catch (IOException e) {
                e.printStackTrace();
                // On this failure the loading dialog is dismissed here, since no callback will
                // run.
                order.loadingDialog.dismiss();
            }

    }
    //---------- Alert Dialog
    public static void showSuccessAlert(Activity_Route_ProofDelivery context, String result) {
        // Builds the result dialog: the title shows result, the OK button is hidden, and the
        // second button is relabelled "Continue" and wired to ProofDeliveryRoute360ClickListener;
        // the hidden OK button gets ProofDeliveryOrdersHistoryClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View alertDialog = context.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(alertDialog);
        final AlertDialog dialog = builder.create();
        // The window animation is set on the created dialog before its buttons are looked up.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        AppCompatButton mOkButton = (AppCompatButton) WidgetUtils.showAndFind(dialog, false, false, alertDialog, R.id.btn_Okalrt);
        mOkButton.setVisibility(View.GONE);
        AppCompatButton mCancelButton =  alertDialog.findViewById(R.id.btn_AlertInvoice);
        mCancelButton.setText("Continue");
        AppCompatTextView alertTittle =  alertDialog.findViewById(R.id.tittleAlert_tv);
        alertTittle.setText(result);

        mOkButton.setOnClickListener(new ProofDeliveryOrdersHistoryClickListener(context,dialog));
        mCancelButton.setOnClickListener(new ProofDeliveryRoute360ClickListener(context,dialog));


    }
}
