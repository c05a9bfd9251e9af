/*
 * Collects a route's end-of-day cash details, or its cancel details, before the route is closed:
 * refund and miscellaneous amounts, a drawn signature and proof images. onCreate reads the
 * route-day and inspection IDs from shared preferences and the user ID and token from the local
 * user table. It wires the signature pad and image pickers, then asks the API for signatures
 * already uploaded for aggregateId. Gallery picks return to onActivityResult under
 * galleryRequestCode and camera shots under request code 2; both append to imageUris and rebuild
 * the grid. The fields are public so the click listeners, PostPaymentsRunnable and the callbacks
 * can read and set them directly.
 */
package com.example.arcomdriver.route;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.GalleryAdapter;
import app.callbacks.EodUpdateClickListener;
import app.callbacks.PaymentEodResponseCallback;
import app.callbacks.RoutePaymentEodSignaturesCallback;
import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import util.MessageUtils;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_RoutePaymentEOD extends BaseActivity {

    /**
     * Request code for the write-storage permission; onRequestPermissionsResult handles every code
     * the same way.
     */
    public final int permissionRequestCode = 110;
    /**
     * Picked images in pick order. PickImageClickListener reads its size for the limit of 5, and
     * PostPaymentsRunnable uploads each entry. onCreate replaces this instance.
     */
    public ArrayList<Uri>   imageUris= new ArrayList<Uri>();;
    public GridView        gridView;
    public GalleryAdapter  imageAdapter;

    public Activity_RoutePaymentEOD activity;
    /**
     * Activity-result code for the gallery chooser. The same value 1 is also used as a permission
     * request code, but permission results and activity results arrive through separate callbacks.
     */
    public final int galleryRequestCode = 1;
    public Spinner       cashSpinner1, cashSpinner2;
    public AppCompatEditText customerAmountField, miscAmountField;
    public Button        getSignButton,clearButton, saveButton;
    public AppCompatTextView      uploadCountText;
    public SignaturePad  signaturePad;
    public AppCompatImageView signatureImageView;
    /**
     * Set when the pad signature is saved. SubmitClickListener blocks submission while this is
     * null and signatureRequested is false.
     */
    public File signatureFile = null;
    public ArrayList<String> currencyList;
    public ArrayList     selectedFileNames;
    /**
     * True after the get-sign button is pressed. PostPaymentsRunnable then sends the customer*
     * fields instead of the signature* fields.
     */
    public boolean       signatureRequested = false;
    public String        routeDayId, userId,
                          aggregateId = "", eodTruckInspectionId,
                          signatureFileName, signatureExtension,
                          photoPath = "", customerFileName = "",
                          customerExtension = "",token;
    public String        routeName = "",otherDetails = "",undeliveredOrderDetails = "";
    public String signatureEncoded;
    /**
     * Sent as the signature data instead of signatureEncoded whenever signatureRequested is true.
     */
    public String customerEncodedSignature = "";
    public SharedPreferences sharedPreferences;
    /**
     * canSubmit starts false, and SubmitClickListener posts only when it is true. fromEod picks
     * the "In-Transit" or "Cancel" route status.
     */
    public boolean fromEod = false, canSubmit = false;

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated with no parent and then inserted at index 0 of the base activity's
        // contentLayout, so it sits before any existing children.
        View inflatedView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_route_eod_cash, null,false);

        /*Inflate*/
        contentLayout.addView(inflatedView,0);
        titleText.setText("Cash");
        subtitleView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        activity = this;

        // Asks for write storage when not yet granted. The request is made whether or not a
        // rationale should be shown.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            }
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
        selectedFileNames = new ArrayList();
        imageUris         = new ArrayList<>();

        /*Get value from the previous page*/
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            undeliveredOrderDetails                 = extras.getString("liveRouteUndeliveredOrderDetails");
            // Whenever extras exist, a "from" extra must be present, because equals is called on
            // it. Only the exact value "EOD" sets fromEod.
            fromEod                                 = extras.getString("from").equals("EOD");
            routeName                               = extras.getString("routename");
        } else {
            undeliveredOrderDetails = "";
        }

        sharedPreferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("RouteId_pref")) {
            String RouteID = sharedPreferences.getString("RouteId_pref", null);
        }
        sharedPreferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("RouteDriverID_pref")) {
            String driverID = sharedPreferences.getString("RouteDriverID_pref", null);
        }

        sharedPreferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("RouteTruckID_pref")) {
            String truckID = sharedPreferences.getString("RouteTruckID_pref", null);
        }
        // The inspection ID lives in a separate preferences file from the route values and falls
        // back to "0" when the key is absent.
        sharedPreferences = getSharedPreferences("rdSODPreferences", Context.MODE_PRIVATE);
        eodTruckInspectionId = sharedPreferences.contains("Route_InsID")
                ? sharedPreferences.getString("Route_InsID", null)
                : "0";

        sharedPreferences = getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        // The route-day ID is sent as routedayid on submit. A missing key gives "0".
        routeDayId = sharedPreferences.contains("RouteId_pref")
                ? sharedPreferences.getString("RouteId_pref", null)
                : "0";


        // Replaces the title set earlier. A cancel flow shows the route name, for example "R12-
        // Cancel Process".
        if(fromEod){
            titleText.setText("Cash");
        }else{
            titleText.setText(routeName+"- Cancel Process");
        }

        /*Get AggregateID from AppUtils*/
        aggregateId = AppUtils.getPreference(activity,"aggregateid","");

        /*Read the logged-in user from the local database*/
        DatabaseHelper db       = new DatabaseHelper(this);
        // Calling getWritableDatabase first lets the helper create or upgrade the database before
        // the readable handle is used.
        db.getWritableDatabase();
        SQLiteDatabase database = db.getReadableDatabase();
        try {
            // Counts rows first so the select runs only when the user table has rows. When there
            // are none, userId and token stay null.
            SQLiteStatement dsc      = database.compileStatement("SELECT COUNT(*) FROM user");
            long recordCount         = dsc.simpleQueryForLong();
            if (recordCount > 0)
            {
                String strsql        = "select * from user ;";
                Cursor cursor        = database.rawQuery(strsql, null);
                // Only the first user row is used, and its token authorizes every request from
                // this screen.
                if(cursor!=null&&cursor.moveToFirst())
                {
                    String username  = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId           = cursor.getString(cursor.getColumnIndex("user_id"));
                    token            = cursor.getString(cursor.getColumnIndex("token"));
                    String userEmail  = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        }
        finally {
            // Closing in finally releases the helper even when the query throws.
            db.close();
        }

        cashSpinner1        = findViewById(R.id.sp_cash1);
        cashSpinner2        = findViewById(R.id.sp_cash2);
        customerAmountField = findViewById(R.id.et_CusAmt);
        miscAmountField     = findViewById(R.id.et_MisAmt);
        signaturePad        = findViewById(R.id.signature_pad);
        uploadCountText     = findViewById(R.id.item_count_tv);
        gridView            = findViewById(R.id.gv);
        getSignButton       = findViewById(R.id.get_sign);
        signatureImageView  = findViewById(R.id.payment_sign_img);
        /*Currency List*/
        currencyList = new ArrayList<>();
        // USD is the only entry, so both spinners offer a single currency.
        currencyList.add("USD");

        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), com.bmobile.order.R.layout.spinner_item,currencyList);
        arrayAdapter.setDropDownViewResource(com.bmobile.order.R.layout.support_simple_spinner_dropdown_item);
        cashSpinner1.setAdapter(arrayAdapter);
        cashSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String currency = currencyList.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter arrayAdapter1 = new ArrayAdapter(getApplicationContext(), com.bmobile.order.R.layout.spinner_item,currencyList);
        arrayAdapter1.setDropDownViewResource(com.bmobile.order.R.layout.support_simple_spinner_dropdown_item);

        cashSpinner2.setAdapter(arrayAdapter1);
        cashSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String currency = currencyList.get(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Opens the camera-or-gallery dialog. Results come back through onActivityResult.
        findViewById(R.id.btn_floating).setOnClickListener(new PickImageClickListener(this));
        /*Request Permission for the Phone Gallery*/
        if (ContextCompat.checkSelfPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }

        // Submission checks the signature, the images, canSubmit and the network before
        // PostPaymentsRunnable builds the request.
        findViewById(R.id.btn_Intiate).setOnClickListener(new SubmitClickListener(Activity_RoutePaymentEOD.this));

        findViewById(R.id.btn_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_RoutePaymentEOD.this.onBackPressed();
            }
        });
        // These callbacks use saveButton, which is assigned a few lines later. This works because
        // the pad only fires them after onCreate has finished.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                //Event triggered when the pad is touched
            }

            @Override
            public void onSigned() {
                //Event triggered when the pad is signed
                saveButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                //Event triggered when the pad is cleared
                saveButton.setEnabled(false);
            }
        });

        clearButton = findViewById(R.id.clear_button);
        saveButton = findViewById(R.id.save_button);

        // Switches to the signature image view and marks signatureRequested, so submission uses
        // the customer signature fields instead of the pad.
        getSignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signatureRequested = true;
                saveButton.setVisibility(View.GONE);
                signatureImageView.setVisibility(View.VISIBLE);
                signaturePad.setVisibility(View.GONE);
            }});

        // Returns to pad mode. Nulling signatureFile and resetting signatureRequested makes
        // SubmitClickListener demand a new signature again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signatureFile = null;
                signaturePad.clear();
                signatureRequested = false;
                saveButton.setVisibility(View.VISIBLE);
                signatureImageView.setVisibility(View.GONE);
                signaturePad.setVisibility(View.VISIBLE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh bitmap of the same size and config serves as the blank reference. If the
                // pad bitmap matches it, only the toast appears and nothing is saved.
                Bitmap b = signaturePad.getSignatureBitmap();
                Bitmap emptyBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());

                if(b.sameAs(emptyBitmap)){
                    Toast.makeText(activity, "Please enter signature!", Toast.LENGTH_SHORT).show();
                }
                else {

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 100 , bos);

                    long currentDateTime = System.currentTimeMillis();

                    // Stores the signature in MediaStore with the current millisecond time as its
                    // title. The returned content URI is then used to look up the file path and
                    // display name.
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), b, String.valueOf(currentDateTime) , null));



                    String imagePath;
                    String[] projection = { MediaStore.Images.Media.DATA };
                    // Reads the DATA column to get a file path for the stored image, so it can be
                    // decoded again from disk below.
                    Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        imagePath = cursor.getString(columnIndex);
                    } else {
                        imagePath = null;
                    }
                    cursor.close();
                    signatureFile = new File(imagePath);
                    signatureFileName = getFileNameFromUri(activity,imageUri);
                    // The extension is the segment after the first dot: "1700000.jpg" splits into
                    // ["1700000", "jpg"] and gives "jpg". A name with no dot throws here.
                    signatureExtension = signatureFileName.split("\\.")[1];

                    System.out.println("imageUri----"+imageUri);

                    if (signatureFile != null) {

                        File file1             = new File(signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG","compressedImage_front"+signatureFile);
                        Log.v("LOG_TAG","getAbsolutePath()"+signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG","file1"+file1);

                        // Decodes the stored file and re-encodes it as JPEG at quality 100.
                        // NO_WRAP keeps the Base64 on one line so it can follow the data-URI
                        // prefix in PostPaymentsRunnable.
                        Bitmap bitmap      = BitmapFactory.decodeFile(String.valueOf(file1));
                        ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();

                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutputStream);
                        byte[] imageBytes = imageOutputStream.toByteArray();
                        signatureEncoded = Base64.encodeToString(imageBytes, Base64.NO_WRAP);


                        Toast.makeText(activity, "Signature saved successfully!", Toast.LENGTH_SHORT).show();
                        Log.e("LOG_TAG--",signatureEncoded);

                    }

                }
            }
        });

        // The loader shows until the callback handles the response.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests.getInstance()
                    .getUploadedSignatures(aggregateId,token, new RoutePaymentEodSignaturesCallback(Activity_RoutePaymentEOD.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the success dialog with the given title. Its OK button is handled by
     * EodUpdateClickListener, which receives both the activity and the dialog.
     */
    public static void showSuccessAlert(Activity_RoutePaymentEOD activity, String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View customLayout = inflater.inflate(com.bmobile.order.R.layout.activity_successalert, null);
        builder.setView(customLayout); // Set the custom layout to the builder

        AlertDialog alertDialog = builder.create();
        // The window animation is set on the created dialog so it applies when the dialog is
        // shown.
        alertDialog.getWindow().getAttributes().windowAnimations = com.bmobile.order.R.style.AnimateDialog_In;

        // Accessing and handling views from the custom layout
        AppCompatButton customButton = (AppCompatButton) androidx.emoji2.text.WidgetUtils.showAndFind(alertDialog, false, false, customLayout, com.bmobile.order.R.id.btn_Okalrt);

        AppCompatTextView expensetext = customLayout.findViewById(com.bmobile.order.R.id.tittleAlert_tv);
        expensetext.setText(title);

        customButton.setOnClickListener(new EodUpdateClickListener(activity,alertDialog));
    }

    /**
     * Posts the route-day ID with status "In-Transit". The progress indicator is shown before the
     * request, and PaymentEodResponseCallback receives the result.
     */
    public static void updateTripStatus(Activity_RoutePaymentEOD activity, String routeDayId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("routeDayID", routeDayId);
            jsonObject.put("routeStatus", "In-Transit");

        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so no request is sent.
            throw new RuntimeException(e);
        }

        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.getInstance()
                    .postJsonWithToken("https://api.fleetdesk.example/driverapi/api/v1/order/route/updatetripstatus",jsonObject.toString(),activity.token,new PaymentEodResponseCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFileNameFromUri(Activity_RoutePaymentEOD activity, Uri uri) {

        String result = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null );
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
     * Logs in chunks of 3000 characters by recursing on the remainder. A 7000-character response
     * logs as 3000, 3000 and 1000.
     */
    public final void logLongResponse(String TAG, String jsonResponse) {
        final int chunkSize = 3000; // Maximum log message size
        if (jsonResponse.length() > chunkSize) {
            Log.i("signature respone", jsonResponse.substring(0, chunkSize)); // Log the first chunk
            logLongResponse("signature respone", jsonResponse.substring(chunkSize)); // Recursively log the remaining part
        } else {
            Log.i("signature respone", jsonResponse); // Log the last chunk
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    @SuppressLint({"Range"})
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{

            // Gallery result. A single pick arrives in getData, and a multi-pick arrives in
            // getClipData.
            if (requestCode == galleryRequestCode && resultCode == Activity_RoutePaymentEOD.RESULT_OK && null != data) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    if (data.getData() != null) {

                        Uri mImageUri = data.getData();
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(mImageUri,filePathColumn, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String imageEncoded  = columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                        System.out.println("mImageUri--"+mImageUri);
                        cursor.close();

                    /*Check the duplicate item */
                        boolean isExist = false;
                        // Duplicates are found by comparing URI strings, so the same image reached
                        // through two different URIs counts as two.
                        for(int i=0;i<imageUris.size();i++){
                            String mImageUrill= String.valueOf(imageUris.get(i));
                            if(mImageUri.toString().equals(mImageUrill)) {
                                isExist = true;
                                break;
                            }
                        }

                        if(imageUris.size() == 0) {
                            imageUris.add(mImageUri);
                        }else{
                            if(isExist == false) {
                                imageUris.add(mImageUri);
                            }
                        }


                        // The adapter is rebuilt over the full list. Setting the column count to
                        // the list size lays every image out in one row.
                        imageAdapter = new GalleryAdapter(getApplicationContext(),imageUris,uploadCountText);
                        gridView.setNumColumns(imageUris.size());

                        gridView.setAdapter(imageAdapter);
                        gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                        mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);
                        uploadCountText.setText("Upload Proof(" + imageUris.size()+")*");
                    } else {
                        if (data.getClipData() != null) {

                            // The limit of 5 applies to the number of items in this batch only,
                            // not the batch plus the images already picked. A larger batch is
                            // rejected whole with a toast.
                            if(data.getClipData().getItemCount() <= 5) {
                                ClipData mClipData = data.getClipData();
                                for (int i = 0; i < mClipData.getItemCount(); i++) {

                                    ClipData.Item item = mClipData.getItemAt(i);
                                    Uri uri = item.getUri();

                                    /*Check the duplicate item */
                                    boolean isExist = false;
                                    for (int j = 0; j < imageUris.size(); j++) {
                                        String mImageUrill = String.valueOf(imageUris.get(j));
                                        if (uri.toString().equals(mImageUrill)) {
                                            isExist = true;
                                            break;
                                        }
                                    }

                                    if (imageUris.size() == 0) {
                                        imageUris.add(uri);
                                    }else {
                                        if (isExist == false) {
                                            imageUris.add(uri);
                                        }
                                    }
                                    /*cursor*/
                                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                                    cursor.moveToFirst();

                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    String imageEncoded = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                                    // File paths are recorded in selectedFileNames only for
                                    // multi-pick results.
                                    selectedFileNames.add(imageEncoded);
                                    cursor.close();


                                    // The grid is rebuilt after each clip item, so the final pass
                                    // shows the whole batch.
                                    imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris,uploadCountText);
                                    gridView.setNumColumns(imageUris.size());

                                    gridView.setAdapter(imageAdapter);
                                    gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                                    mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);
                                }

                                Log.v("LOG_TAG", "Selected Images" + imageUris.size());
                                uploadCountText.setText("Upload Proof(" + imageUris.size()+")*");

                            }else{
                                Toast.makeText(activity, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

            }
            else if(requestCode == 2 && resultCode == RESULT_OK){
                // Camera result. photoPath was set by createImageFile before the camera started.
                // The file URI is added without a duplicate check and announced to the media
                // scanner.
                Uri imgFileUri        = null;
                final File imgFile    = new File(photoPath);
                Log.d("tag", "ABsolute Url of Image is " + Uri.fromFile(imgFile));
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                imgFileUri = Uri.fromFile(imgFile);
                imageUris.add(imgFileUri);
                mediaScanIntent.setData(imgFileUri);
                sendBroadcast(mediaScanIntent);

                imageAdapter = new GalleryAdapter(getApplicationContext(),imageUris,uploadCountText);
                gridView.setNumColumns(imageUris.size());

                gridView.setAdapter(imageAdapter);
                gridView.setVerticalSpacing(gridView.getHorizontalSpacing());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                mlp.setMargins(0, gridView.getHorizontalSpacing(), 0, 0);

            }
            else {
                // Any other request code, or a cancelled pick, ends here. A gallery result with
                // neither data nor clip data shows nothing.
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure, such as a null cursor, shows a generic toast. URIs already added to
            // imageUris before the failure stay in the list.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(int i = 0; i < permissions.length; i++){
            String permission = permissions[i];
            if(grantResults[i] == PackageManager.PERMISSION_DENIED)
                shouldShowRequestPermissionRationale(permission);
        }
    }
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super discards the saved state, so a recreated activity
        // rebuilds everything in onCreate with no view state restored.
        outState.clear();
    }

    /**
     * Creates the camera target in the public Pictures directory, named "JPEG_" plus a
     * yyyyMMdd_HHmmss stamp, an underscore, createTempFile's random part and ".jpg". It stores the
     * path in photoPath, which the request-code-2 branch of onActivityResult reads, so this must
     * run before the camera starts.
     */
    public static File createImageFile(Activity_RoutePaymentEOD activity) throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageFileName = MessageUtils.concat("JPEG_", timeStamp, "_");

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // save a file: path for using again
        activity.photoPath = image.getAbsolutePath();
        return image;
    }
}
