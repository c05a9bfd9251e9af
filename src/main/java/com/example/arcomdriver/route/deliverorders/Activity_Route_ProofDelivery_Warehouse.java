/*
 * Collects proof of a warehouse delivery: the driver signs on a pad, saves the signature to the
 * media store, may attach photos from the camera or gallery, and submits it all in one request.
 * onCreate reads the transfer parameters from the intent extras and the user id and token from the
 * local user table, then wires the buttons. The save button fills signatureFile, imageFileName,
 * imageExtension and imageBase64, and onActivityResult adds photos to imageUris. submitDelivery
 * reads these fields and builds a JSON body with the signature first and each photo after it. It
 * posts the body with the stored token and hands the reply to WarehouseCallback.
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
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.emoji2.text.WidgetUtils;

import app.adapter.GalleryAdapter;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import app.delivery.Route360ClickListener;
import app.delivery.WarehouseCallback;
import app.delivery.WarehouseOrdersHistoryClickListener;
import app.delivery.WarehouseResponseCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import app.signin.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Route_ProofDelivery_Warehouse extends BaseActivity{
    public Toolbar toolbar;
    /**
     * imageFileName, imageExtension and imageBase64 describe the saved signature; the save button
     * sets them and submitDelivery reads them.
     */
    public String userId, authToken, imageBase64,imageExtension,imageFileName;
    public GridView imageGrid;
    public AlertDialog loadingDialog;
    public AppCompatImageView signatureImage;
    /**
     * signedState is DEFAULT_STATE until a signature is saved, then 1; while it is 1, new strokes
     * re-enable only the clear button, not save.
     */
    public final static int DEFAULT_STATE = 0;
    /**
     * The gallery request uses this code (1), while the camera uses the literal 2 both as its
     * request code and as its permission request code.
     */
    public final int galleryRequestCode = 1;

    public AppCompatTextView itemCountText;
    public GalleryAdapter imageAdapter;
    /**
     * Request code for the storage permission asked in onCreate; its result falls into the else
     * branch of onRequestPermissionsResult.
     */
    public final int permissionRequestCode = 110 ;
    /**
     * Filled only by a multi-select gallery result, with the media-store data path of each picked
     * item.
     */
    public final ArrayList displayNames = new ArrayList();
    /**
     * Attached photos in the order they were added; ImageSourceClickListener checks its size and
     * submitDelivery uploads each entry.
     */
    public final ArrayList<Uri> imageUris = new ArrayList<>();
    public SignaturePad signaturePad;
    public Button clearButton;
    public Button saveButton;
    /**
     * Null means no saved signature, and the submit button then refuses to send; the save button
     * sets it and the clear button resets it.
     */
    public File signatureFile = null;
    /**
     * Set by createImageFile and read back in onActivityResult when a camera result carries no
     * image data.
     */
    private String mCurrentPhotoPath;

    public final String paymentParams = "";
    /**
     * Read from preferences and used to request the uploaded signatures at the end of onCreate.
     */
    public String aggregateId = "" ;
    /**
     * Set once in onCreate, so the submitted receivedon value is the time the screen opened, not
     * the time of submission.
     */
    public String receivedOn;
    /**
     * Submission needs this to be true as well as a saved signature; otherwise the driver sees
     * "Please capture signature!".
     */
    public boolean canSubmit = false;
    public int signedState = DEFAULT_STATE;
    public String routeId = "";
    /**
     * Holds the "params" extra; submitDelivery parses it as a JSON array of transfer ids.
     */
    public String paramsJson  = "";
    public String fromWarehouseId = "";

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_proofdeliver_warehouse);

        // Built once and not cancelable; it is shown while the delivery is being submitted.
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Route_ProofDelivery_Warehouse.this, R.style.LoadingStyle); // Builder
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater(); // Layout Inflater
        View dialogView = inflater.inflate(R.layout.layout_avi, null);
        builder.setView(dialogView);
        loadingDialog = builder.create(); // Final AlertDialog

        signaturePad = findViewById(R.id.signature_pad);

        // Without extras, paramsJson, routeId and fromWarehouseId keep their empty-string
        // defaults.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            paramsJson = extras.getString("params");
            routeId = extras.getString("RouteID");
            fromWarehouseId = extras.getString("fromwarehouseID");
            System.out.println("params:"+paramsJson);
        }

        // The pattern writes a literal 'Z' after the milliseconds, using whatever time zone
        // ScreenUtils.formatDate applies.
        receivedOn = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        aggregateId = AppUtils.getPreference(this,"aggregateid","");
        String stopCount = AppUtils.getPreference(this,"stopconfiguration","8");

        DatabaseHelper db  = new DatabaseHelper(this);
        SQLiteDatabase dbwrite = db.getWritableDatabase();
        SQLiteDatabase dbread = db.getReadableDatabase();
        // Only the first row of the user table is read; with no rows, userId and authToken stay
        // null and are sent that way later.
        try {
            SQLiteStatement countQuery = dbread.compileStatement("SELECT COUNT(*) FROM user");
            if (countQuery.simpleQueryForLong() > 0) {
                String selectQuery = "select * from user ;";
                Cursor cursor = dbread.rawQuery(selectQuery, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String username = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    authToken = cursor.getString(cursor.getColumnIndex("token"));
                    String emailStr = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        } finally {

            // The helper is closed in finally, so it closes even if the query throws.
            db.close();

        }

        toolbar = findViewById(R.id.toolbar);
        AppCompatEditText paymentRef = findViewById(R.id.et_Notes);
        signatureImage = findViewById(R.id.payment_sign_img);
        itemCountText = findViewById(R.id.item_count_tv);
        imageGrid=findViewById(R.id.gv);
        // The count label and the grid container start hidden.
        itemCountText.setVisibility(View.GONE);
        LinearLayout gridlayout = findViewById(R.id.gridlayout);
        gridlayout.setVisibility(View.GONE);
        ImageView img_camera = findViewById(R.id.Capturedimage);
        View btnUploadImg = findViewById(R.id.btn_floating);
        // The upload button opens the camera or gallery picker dialog.
        btnUploadImg.setOnClickListener(new ImageSourceClickListener(Activity_Route_ProofDelivery_Warehouse.this));

        findViewById(R.id.btn_cancel_pd).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );



        // Storage permission is asked as soon as the screen opens if it is not granted; the answer
        // returns with code 110.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            boolean shouldShowPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }

        //Note Edittext
        AppCompatEditText note_edittext = findViewById(R.id.et_Notes);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Route_ProofDelivery_Warehouse.this.onBackPressed();
            }
        });

        findViewById(R.id.btn_shareInvoice).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppUtils.getInstance().hideKeyboard(Activity_Route_ProofDelivery_Warehouse.this);
                        // Both network checks must pass before submitting. When either fails, the
                        // driver sees the no-network snackbar.
                        if (DeviceChecks.isNetworkConnected(Activity_Route_ProofDelivery_Warehouse.this) && DeviceChecks.isInternetAvailable(Activity_Route_ProofDelivery_Warehouse.this)) {

                            // signatureFile is set only by a successful save, so this also catches
                            // a signature that was drawn but never saved.
                            if(signatureFile == null) {
                                AppUtils.getInstance().showMessage(v, "Please save signature!");
                            }else{
                                if(canSubmit) {
                                    loadingDialog.show();
                                    try {
                                        submitDelivery(Activity_Route_ProofDelivery_Warehouse.this);
                                    } catch (JSONException e) {
                                        // A paramsJson that is not a valid JSON array ends up here
                                        // and is rethrown unchecked.
                                        throw new RuntimeException(e);
                                    }
                                }else{
                                    AppUtils.getInstance().showMessage(v, "Please capture signature!");
                                }
                            }




                        } else {
                            AppUtils.getInstance().showMessage(v, "No Network Connection! Please check internet Connection and try again later.");

                        }
                    }
                }
        );



        // The listener refers to clearButton and saveButton, which are assigned just below; this
        // works because the callbacks only fire once the driver touches the pad.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                // After a save, signedState is 1, so more strokes do not re-enable save until the
                // pad is cleared.
                if(signedState == DEFAULT_STATE) {
                    saveButton.setEnabled(true);
                }
                clearButton.setEnabled(true);

            }

            @Override
            public void onClear() {
                //Event triggered when the pad is cleared
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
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

                // Dropping the file and resetting the state blocks submission until a new
                // signature is saved.
                signatureFile = null;
                signaturePad.clear();
                signedState = DEFAULT_STATE;
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                // A freshly created bitmap of the same size and config is blank, so an untouched
                // pad compares equal and is rejected.
                if(signatureBitmap.sameAs(Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), signatureBitmap.getConfig()))){
                    Toast.makeText(Activity_Route_ProofDelivery_Warehouse.this,"Please enter signature!",Toast.LENGTH_SHORT).show();
                } else{

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    long tsLong = System.currentTimeMillis();
                    String imageFileNameForSig = String.valueOf(tsLong);
                    // The signature is written to the shared media store under the millisecond
                    // timestamp as its title. The returned URI is then queried for its DATA column
                    // to get a file path.
                    Uri savedImageURL = Uri.parse(MediaStore.Images.Media.insertImage(
                            getContentResolver(),
                            signatureBitmap,
                            imageFileNameForSig,
                            null));
                    // Get the path from the Uri
                    String path = null;
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Uri contentUri = savedImageURL;
                    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
                    if (cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column_index);
                    }
                    cursor.close();
                    // Get the file instance
                    signatureFile = new File(path);
                    // The extension is the piece after the first dot of the display name, so
                    // "signature.jpg" gives "jpg".
                    imageFileName = getDisplayFileName(Activity_Route_ProofDelivery_Warehouse.this, savedImageURL);
                    imageExtension = imageFileName.split("\\.")[1];
                    System.out.println("imageUri----"+savedImageURL);
                    if(signatureFile != null) {
                        File file1 = new File(signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "compressedImage_front" + signatureFile);
                        Log.v("LOG_TAG", "getAbsolutePath()" + signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "file1" + file1);
                        // The saved file is decoded and re-encoded as JPEG at quality 100, then
                        // Base64 without line breaks; that string becomes the signature's data in
                        // submitDelivery.
                        Bitmap myBitmap1 = BitmapFactory.decodeFile(String.valueOf(file1));
                        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                        myBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos1);
                        imageBase64 = Base64.encodeToString(baos1.toByteArray(), Base64.NO_WRAP);
                        Toast.makeText(Activity_Route_ProofDelivery_Warehouse.this, "Signature saved successfully!", Toast.LENGTH_SHORT).show();

                        Log.e("LOG_TAG--", imageBase64);
                        Log.e("Sign_extension",imageExtension);
                        Log.e("Signname", imageFileName);
                        // Save stays disabled and signedState becomes 1 until the clear button
                        // resets both.
                        saveButton.setEnabled(false);
                        signedState = 1;

                    }
                }

            }
        });


        // The progress indicator is hidden here only if the request throws IOException; otherwise
        // the reply goes to WarehouseResponseCallback.
        AppUtils.getInstance().showProgress(Activity_Route_ProofDelivery_Warehouse.this);
        try {
            ApiRequests.getInstance().getUploadedSignatures(this.aggregateId, this.authToken,  new WarehouseResponseCallback(Activity_Route_ProofDelivery_Warehouse.this));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }

    }
    /**
     * Static, and reads all its input from the given activity's fields; the submit button calls it
     * after the signature and network checks pass.
     */
    public static void submitDelivery( Activity_Route_ProofDelivery_Warehouse deliverOrderssigning) throws JSONException{
        System.out.println("params payment:" + deliverOrderssigning.paymentParams);
        JSONObject mParams = new JSONObject();
        JSONObject uploadRequest = new JSONObject();
        final JSONArray upload = new JSONArray();
        final JSONObject jUpload = new JSONObject();
        // Throws JSONException to the caller if paramsJson is not a JSON array string.
        JSONArray transferids = new JSONArray(deliverOrderssigning.paramsJson);
        System.out.println("Route_ID:"+deliverOrderssigning.routeId);
        System.out.println("fromwarehouseID:"+deliverOrderssigning.fromWarehouseId);
        jUpload.put("routedayId",deliverOrderssigning.routeId);
        jUpload.put("warehouseid",deliverOrderssigning.fromWarehouseId);
        jUpload.put("receivedby", deliverOrderssigning.userId);
        jUpload.put("receivedon", deliverOrderssigning.receivedOn);
        jUpload.put("iscompleted", true);
        jUpload.put("transferIds", transferids);
        // The signature is always the first entry of uploadRequest; it is tagged "Admin" and its
        // data is sent as a JPEG data URI.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("fileName", deliverOrderssigning.imageFileName);
            jsonObject1.put("extension", deliverOrderssigning.imageExtension);
            jsonObject1.put("assetbelongsto", "Admin");
            jsonObject1.put("data", "data:image/jpeg;base64,"+deliverOrderssigning.imageBase64);
            upload.put(jsonObject1);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Each attached photo is copied to a file via SalesRepCallback.getFileFromUri, decoded,
        // re-encoded as JPEG at quality 100 and added after the signature with tag "product".
        for (int i = 0; i < deliverOrderssigning.imageUris.size(); i++) {
            Uri returnUri = deliverOrderssigning.imageUris.get(i);
            System.out.println("mArray----"+returnUri);
            String returnUriStr = deliverOrderssigning.getDisplayFileName(deliverOrderssigning, returnUri);
            // The extension is the piece after the last dot of the display name; a name without a
            // dot gives "jpg", matching the re-encoded data.
            int dotIndex = returnUriStr.lastIndexOf('.');
            String ext = dotIndex >= 0 ? returnUriStr.substring(dotIndex + 1) : "jpg";
            try {
                File compressedImage_front = SalesRepCallback.getFileFromUri(deliverOrderssigning, returnUri);
                File file1 = new File(compressedImage_front.getAbsolutePath());
                Log.v("LOG_TAG", "compressedImage_front" + compressedImage_front);
                Log.v("LOG_TAG", "getAbsolutePath()" + compressedImage_front.getAbsolutePath());
                Log.v("LOG_TAG", "file1" + file1);
                Bitmap myBitmap1 = BitmapFactory.decodeFile(String.valueOf(file1));
                ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                myBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos1);
                String imageBase641 = Base64.encodeToString(baos1.toByteArray(), Base64.NO_WRAP);

                Log.e("LOG_TAG--", imageBase641);
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("fileName", returnUriStr);
                    jsonObject.put("extension", ext);
                    jsonObject.put("assetbelongsto", "product");
                    jsonObject.put("data", "data:image/jpeg;base64,"+imageBase641);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                upload.put(jsonObject);
            } catch (IOException e) {
                // A photo that cannot be read turns into an unchecked exception, and nothing is
                // posted.
                throw new RuntimeException(e);
            }
        }

        jUpload.put("uploadRequest", upload);
        // The body is logged in 3000-character chunks, so that a long Base64 payload is not cut
        // off by the log's line limit.
        deliverOrderssigning.logLong("deliverparams", jUpload.toString());
        final String postDataBuilder = jUpload.toString().trim();
        // The loading dialog is dismissed here only when posting throws IOException; otherwise its
        // handling is left to WarehouseCallback.
        deliverOrderssigning.loadingDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.delivery-service.example/deliveryapi/api/v1/order/route/deliverinventoryorders", postDataBuilder,  deliverOrderssigning.authToken, new WarehouseCallback(deliverOrderssigning));
        } catch (IOException e) {
            e.printStackTrace();
            deliverOrderssigning.loadingDialog.dismiss();
        }
    }


    /**
     * Builds a dialog with the given message. Its OK button is hidden, so only the "Continue"
     * button, which goes to Route360ClickListener, is visible. Both listeners receive the dialog.
     */
    public static void showSuccessAlert(Activity_Route_ProofDelivery_Warehouse deliverOrderssigning,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(deliverOrderssigning);
        LayoutInflater inflater = deliverOrderssigning.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_successalert_payment, null);
        builder.setView(dialogView);
        AlertDialog dlg = builder.create();
        Window window = dlg.getWindow();
        // The entry animation is set on the window before the dialog is shown.
        window.getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // WidgetUtils.showAndFind is given the dialog, two false flags, the dialog view and the OK button id. The
        // result is cast to AppCompatButton.
        View btnOk = (AppCompatButton) WidgetUtils.showAndFind(dlg, false, false, dialogView, R.id.btn_Okalrt);
        // The hidden OK button still gets its listener, but cannot be tapped while it is GONE.
        btnOk.setVisibility(View.GONE);
        AppCompatButton btnOktv = dialogView.findViewById(R.id.btn_AlertInvoice);
        btnOktv.setText("Continue");
        AppCompatTextView tittleAlert_TV =  dialogView.findViewById(R.id.tittleAlert_tv);
        tittleAlert_TV.setText(message);
        btnOk.setOnClickListener(new WarehouseOrdersHistoryClickListener(deliverOrderssigning,dlg));
        btnOktv.setOnClickListener(new Route360ClickListener(deliverOrderssigning,dlg));

    }
    /**
     * Creates an empty file in the public Pictures folder named JPEG_, then the yyyyMMdd_HHmmss
     * time, then an underscore, a random part from createTempFile and ".jpg". It stores the path
     * in mCurrentPhotoPath for when the camera returns with no data.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent imageUri) {
        super.onActivityResult(requestCode, resultCode, imageUri);

        // Cancelled or failed results are ignored; code 2 is the camera and galleryRequestCode is
        // the gallery.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // display the image from the file
                try {
                    Uri returnUri = null;
                    File compressedImage_front = null;
                    // A capture launched with an output file may return no intent, or one with
                    // neither a data URI nor a thumbnail; the photo is then read from that file.
                    // A camera result with no data URI may carry a thumbnail bitmap in the
                    // "data" extra. That bitmap is saved to the media store so every image ends up
                    // with a URI.
                    if (imageUri == null || (imageUri.getData() == null && (imageUri.getExtras() == null || imageUri.getExtras().get("data") == null))) {
                        compressedImage_front = new File(mCurrentPhotoPath);
                    } else if (imageUri.getData() == null) {
                        Context inContext = getApplicationContext();
                        Bitmap photo = (Bitmap) imageUri.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), photo, "Title", null);
                        returnUri = Uri.parse(path);

                    } else {
                        returnUri = imageUri.getData();
                    }


                    // For results that carry a URI, the image is copied to a file through
                    // SalesRepCallback.getFileFromUri.
                    if (compressedImage_front == null) {
                        compressedImage_front = SalesRepCallback.getFileFromUri(this, returnUri);
                    }
                        // The stored entry is the file: URI of that file, not the camera's content
                        // URI, and it is broadcast for media scanning. Any exception in this
                        // branch is printed, and nothing is added.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(compressedImage_front);
                        imageUris.add(contentUri);
                        mediaScanIntent.setData(contentUri);
                        this.sendBroadcast(mediaScanIntent);
                        imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris,itemCountText);
                        // One column per image keeps all the thumbnails in a single row; the grid
                        // is rebuilt with a new adapter each time.
                        imageGrid.setNumColumns(imageUris.size());
                        imageGrid.setAdapter(imageAdapter);
                        imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                        mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);
                } catch (final Exception e){
                    e.printStackTrace();
                }
            }else if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
                if (imageUri != null) {
                        final String[] projection = {MediaStore.Images.Media.DATA};
                        Uri mImageUri = null;
                            // A single pick arrives in getData; its URI is added unless an equal
                            // URI string is already in the list.
                            if (imageUri.getData() != null) {
                                mImageUri = imageUri.getData();
                                Cursor cursor = getContentResolver().query(mImageUri, projection, null, null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(projection[0]);
                                String picturePath = cursor.getString(columnIndex);
                                System.out.println("mImageUri--"+mImageUri);
                                cursor.close();
                                boolean isPresent = false;
                                for (int i = 0; i < imageUris.size(); i++) {
                                        String temp_urri = imageUris.get(i).toString();
                                        if (mImageUri.toString().equals(temp_urri)) {
                                            isPresent = true;
                                            break;
                                        }
                                    }
                                if(imageUris.size() == 0 || !isPresent){
                                    imageUris.add(mImageUri);
                                }

                                imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris,itemCountText);
                                imageGrid.setNumColumns(imageUris.size());
                                imageGrid.setAdapter(imageAdapter);
                                imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                                mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);
                                // For example, three attached images show "Upload Proof(3)*".
                                itemCountText.setText("Upload Proof(" + imageUris.size() + ")*");
                                return;
                            } else {
                                // A multi-select pick arrives as ClipData; a selection of more
                                // than five items is rejected whole with a toast, and nothing is
                                // added.
                                if(imageUri.getClipData() == null){
                                    return;
                                }
                                int count= 0;
                                if (imageUri.getClipData()!= null) {
                                    count = imageUri.getClipData().getItemCount();
                                    if (count > 5) {
                                        Toast.makeText(this, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } else {
                                    return;
                                }

                                ClipData clipData = imageUri.getClipData();
                                // Each picked URI is skipped if already present, but its data path
                                // is still added to displayNames, and the grid is rebuilt after
                                // every item.
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    Uri uri = clipData.getItemAt(i).getUri();
                                    boolean isPresent = false;
                                        for (int j = 0; j < imageUris.size(); j++) {
                                            String temp_urri = imageUris.get(j).toString();
                                            if (uri.toString().equals(temp_urri)) {
                                                isPresent = true;
                                                break;
                                            }
                                        }
                                        if (imageUris.size() == 0 || !isPresent) {
                                            imageUris.add(uri);
                                        }
                                        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                                        cursor.moveToFirst();
                                        int columnIndex = cursor.getColumnIndex(projection[0]);
                                        String picturePath = cursor.getString(columnIndex);
                                        displayNames.add(picturePath);
                                        cursor.close();
                                        imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris,itemCountText);
                                        imageGrid.setNumColumns(imageUris.size());
                                        imageGrid.setAdapter(imageAdapter);
                                        imageGrid.setVerticalSpacing(imageGrid.getHorizontalSpacing());
                                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) imageGrid.getLayoutParams();
                                        mlp.setMargins(0, imageGrid.getHorizontalSpacing(), 0, 0);

                                    }

                                    Log.v("LOG_TAG", "Selected Images" + imageUris.size());

                            itemCountText.setText("Upload Proof(" + imageUris.size() + ")*");


                    }

                }
            }

        }
    }

    @SuppressLint("Range")
    public static String getDisplayFileName(Context context, Uri uri) {
        String fileName = null;
        String scheme = uri.getScheme();

        if (scheme.equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }

        return fileName;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the camera permission asked by CameraClickListener; once it is granted, the
        // capture is launched from here.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no app can handle the capture intent, nothing happens.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    try {
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();

                            } catch (IOException ex) {
                                // Error occurred while creating the File

                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // The capture writes into the FileProvider URI of the file from
                                // createImageFile, so its result may return with no data, which
                                // onActivityResult handles by reading mCurrentPhotoPath.
                                Uri photoURI = FileProvider.getUriForFile(Activity_Route_ProofDelivery_Warehouse.this,
                                                                                "com.example.arcroute.provider",
                                        photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(takePictureIntent, 2);
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Camera exception:"+e.getMessage());
                        System.out.println("Camera exception:"+e.getLocalizedMessage());
                    }
                }
            } else {
                Toast.makeText(Activity_Route_ProofDelivery_Warehouse.this, "Camera Permission is Required to Use camera.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other codes, such as the storage request 110, only call
            // shouldShowRequestPermissionRationale for each denied permission, and its result is
            // discarded.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    shouldShowRequestPermissionRationale(permission);
                }
            }
        }
    }

    // Method to log long text
    public void logLong(String tag, String message) {
        // Example: a 7000-character message is logged as 3000, 3000 and 1000 characters; each
        // chunk past the first adds one level of recursion.
        if (message.length() > 3000) { // Set a limit per chunk
            Log.i(tag, message.substring(0, 3000));
            logLong(tag, message.substring(3000)); // Recurse for the next chunk
        } else {
            Log.i(tag, message); // Final part of the log
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing the bundle after super discards everything saved, including the views' own
        // state, so a re-created screen starts without the signature or the attached images.
        savedInstanceState.clear();
    }
}
