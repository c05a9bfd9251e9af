/*
 * A shipment-creation screen. It reads the signed-in user's id, token and feature flags from local
 * SQLite, then starts several network lookups whose callbacks receive this activity. It lets the
 * user pick packages in a full-screen chooser and, when the shipment is marked delivered, collect
 * up to five proof photos and a signature. On save it posts one JSON shipment. State is shared
 * through public fields that the callbacks and nested listeners read and write: selectedPackages
 * holds the chooser's candidates, packagesToShip holds the checked ones copied by the chooser's
 * Save, and imageUris holds the proof images. The user query in onCreate must run before the
 * requests that send token or userId.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GalleryAdapter;
import app.adapter.ShipCreateAdapter;
import app.signin.BaseActivity;
import app.database.DatabaseHelper;
import app.deliver.SalesRepCallback;
import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;
import app.model.DetailRecord;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import app.network.callbacks.CheckAllListener;
import app.network.callbacks.CreateShipCallback;
import app.network.callbacks.CreateShipListCallback;
import app.network.callbacks.DeliveredBySpinnerCallback;
import app.network.callbacks.DismissDialogClickListener;
import app.network.callbacks.PlannedOrdersCallback;
import app.network.callbacks.PickProductStatusCallback;
import app.network.callbacks.PickStatusOptionsCallback;
import app.network.callbacks.PurchaseFilterKpiCallback;
import app.network.callbacks.SearchQueryListener;
import app.network.callbacks.SelectAllClickListener;
import app.network.callbacks.SelectedItemsClickListener;
import app.network.callbacks.ShipMethodSpinnerCallback;
import app.network.callbacks.ShipOptionsCallback;
import app.network.callbacks.ShipOptionsLoadCallback;
import app.network.callbacks.WarehouseListCallback;
import app.network.callbacks.WarehouseOrderCallback;

import com.bmobile.order.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, whose contentLayout, toolbar, titleText and backButton onCreate uses
 * directly, so those must be ready once super.onCreate returns.
 */
public  class CreateShipList extends BaseActivity {
    /**
     * Position in contentLayout where the inflated shipment layout is inserted, so it sits ahead
     * of anything BaseActivity already placed there.
     */
    public static final int ROOT_INDEX = 0;

    public TextView clearButton;

    public AppCompatTextView pickListLabel, shipmentNumberLabel, dateLabel, orderDateLabel, packageLabel;
    public AppCompatTextView customerNameLabel, packageNoLabel, salesOrderLabel, packedQtyLabel;

    public AppCompatEditText deliveryNotesInput, trackingNumberInput, trackingUrlInput;
    public String shipMethodId = "";
    public int shipStatusIndex = 0;
    public AppCompatSpinner assigneeSpinner, warehouseSpinner;
    public AlertDialog progressDialog;
    public AppCompatButton saveButton;

    public ArrayList<String> warehouseList;
    public ArrayList<String> shipMethodList = new ArrayList<>();
    public ArrayList<String> shipMethodIds = new ArrayList<>();

    public ArrayList<String> assigneeNames = new ArrayList<>();
    public ArrayList<String> assigneeIds = new ArrayList<>();
    /**
     * Indexed by warehouseIndex in both the save handler and the package chooser, with no null
     * check, so it must be filled before either runs; position 0 lines up with the spinner's
     * no-choice entry.
     */
    public ArrayList<String> warehouseIds;
    public ArrayList<String> customerNames;
    public ArrayList<String> customerIds;

    public JSONArray warehouseArray, shipMethodArray, deliveredByArray;

    /**
     * Filled from the first row of the user table in onCreate; both stay empty strings when that
     * table has no rows, and the requests that use them are still sent.
     */
    public String token = "", userId = "";
    public CreateShipList activity;

    public AppCompatSpinner deliveredBySpinner;
    public ArrayList<String> deliveredByNames = new ArrayList<>();
    public ArrayList<String> deliveredByIds = new ArrayList<>();

    public SignaturePad signaturePad;
    /**
     * Spinner positions. The save handler treats 0 in warehouseIndex, shipMethodIndex or
     * deliveredByIndex as no selection and refuses to submit, so real entries start at position 1
     * of their lists.
     */
    public int warehouseIndex = 0, shipMethodIndex = 0, deliveredByIndex = 0;

    public CheckBox deliveredCheckBox;
    public AppCompatTextView deliveryDateLabel;
    public LinearLayout deliveryLayout, trackingLayout, tableLayout;
    public String selectedTime = "";
    public String warehouseId = "";
    /**
     * Mirrors deliveredCheckBox. It decides whether save builds the signature and proof-image
     * uploads, which of the two fixed status ids is sent, and whether delivered-by and delivered
     * time are required.
     */
    public boolean isDelivered = false;
    /**
     * Request code for the storage permission asked in onCreate; onRequestPermissionsResult does
     * not branch on request codes, so this value only tags the request.
     */
    public final int permissionRequestCode = 110;
    /**
     * Proof images. Camera results add file: URIs and gallery results add content: URIs.
     * Duplicates are detected by comparing URI strings, so the same picture reached through the
     * two schemes counts twice.
     */
    public ArrayList<Uri> imageUris = new ArrayList<Uri>();
    public File signatureFile = null;
    public String base64Signature;
    public GalleryAdapter imageAdapter;
    public GridView gridImages;
    /**
     * Request code for the gallery chooser; onActivityResult uses the literal 2 for camera
     * captures, so the two codes must stay distinct.
     */
    public final int imagePickerRequestCode = 1;
    public String signatureExtension;
    public String signatureFileName;
    public AppCompatTextView uploadProofLabel;
    /**
     * Raw list that only the multi-select gallery path fills, with the MediaStore DATA path of
     * each clip item.
     */
    public ArrayList fileNames;
    /**
     * Server-format shipment date. onCreate seeds it from today, and dateSetListener replaces it
     * after a pick, so it always matches the date label's text.
     */
    public String shipmentDate = "";
    /**
     * Set only by a date pick and by a package Save. The close button finishes at once while it is
     * false and asks for confirmation once it is true.
     */
    public boolean hasChanges = false;
    /**
     * Derived from the AddinList setting: false when that value is null or empty, otherwise true
     * only if it contains the substring Route. It keeps its true default when no AddinList row
     * exists.
     */
    public boolean isRouteEnabled = true;
    /**
     * Becomes true when the AddinList value contains MultiWarehouse and is never reset to false
     * within this class.
     */
    public boolean isMultiWarehouse = false;
    public ArrayList<String> statusNames = new ArrayList<>();
    public ArrayList<String> statusIds = new ArrayList<>();

    /**
     * Today's date captured in onCreate. The month is zero-based, as Calendar returns it and as
     * DatePickerDialog expects; onCreateDialog opens the shipment date picker on these values.
     */
    public int year, month, day;

    public ArrayList<androidx.appcompat.widget.SpinnerEntry> warehouseItems = new ArrayList<>();
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> shipMethodItems = new ArrayList<>();
    /**
     * Source for the customer chooser and for filterItemsByText. It is final, so callbacks and
     * listeners that captured it always see the same list object.
     */
    public final ArrayList<CustomerItem> customerItems = new ArrayList<>();
    public ArrayList<CustomerItem> filteredCustomers = new ArrayList<>();
    /**
     * Sales orders carrying name, id and customerId. The sales-order chooser filters on
     * customerId, and the package search maps the shown name back to id through this list.
     */
    public ArrayList<CustomerItem> salesOrders = new ArrayList<>();
    /**
     * Backing list handed to MultiSelectAdapter each time the product dialog opens.
     */
    public final ArrayList<CustomerItem> productItems = new ArrayList<>();
    public final ArrayList<CustomerItem> selectedProductItems = new ArrayList<>();
    public MultiSelectAdapter multiSelectAdapter;

    public AppCompatTextView noRecordLabel;
    public RecyclerView productsList;
    public ShipCreateAdapter packageListAdapter;
    public JSONArray customerArray, orderArray, packageArray, selectedItemsJson;
    /**
     * Candidate packages in the chooser, each with a flagged check state. It is cleared by reset
     * and by opening the customer chooser, and replaced with a new empty list when a different
     * sales order is picked.
     */
    public ArrayList<DetailRecord> selectedPackages = new ArrayList<>();
    /**
     * Packages the shipment will carry. The chooser's Save clears and refills it. Submitting
     * requires at least one, and the first entry supplies the shipment-level customerid.
     */
    public final ArrayList<DetailRecord> packagesToShip = new ArrayList<>();
    /**
     * Sent as the id of the new shipment and as deliveredby when the shipment is not marked
     * delivered.
     */
    public final String emptyGuid = "00000000-0000-0000-0000-000000000000";
    public String selectedCustomerId = "";
    /**
     * Save requires deliveredDateTime to be non-empty when delivered and then sends it, together
     * with deliveredById as deliveredby; otherwise delivereddatetime goes out as null.
     */
    public String deliveredDateTime = "", deliveredById = "";
    public RelativeLayout selectAllLayout;
    /** Lists and values the lookup callbacks fill besides the ones the screen reads. */
    public ArrayList<String> orderNumbers, orderIds;
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> customerSpinnerItems, orderSpinnerItems;
    public JSONArray pickStatusNames, pickStatusLogicalNames;
    public String shipmentNumber = "", selectedShipMethod = "";
    /** Position of the primary warehouse among the loaded warehouses; the spinner opens on it. */
    public int defaultWarehouseIndex = 0;

    /** Fills the shipment date from the date picker **/
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Writes the picked date as month/day/year, adding 1 because monthOfYear is zero-based. It
        // then parses that text back, so the label and shipmentDate always agree. For example,
        // monthOfYear 0 and day 9 show as 1/9/<year> and give <year>-01-09T00:00:00.000Z.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            orderDateLabel.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            hasChanges = true;
            SimpleDateFormat parser = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date date = parser.parse(orderDateLabel.getText().toString());
                // The quoted Z in the pattern is literal text. The time is the local midnight of
                // the picked day, and no time-zone conversion is applied.
                shipmentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fills filteredCustomers with the customers whose trimmed, lower-cased name contains the
     * text, ignoring case. Callers only get the side effect on filteredCustomers.
     */
    public static void filterItemsByText(CreateShipList activity, String text) {
        // Assigns a new list instead of clearing the old one, so anything still holding the
        // previous filteredCustomers list keeps its old contents.
        activity.filteredCustomers = new ArrayList<>();
        int matchedcount = 0;
        for (int i = 0; i < activity.customerItems.size(); i++) {
            System.out.println("Item change:" + activity.customerItems.get(i).name.toLowerCase());
            // Only the customer name is trimmed and lower-cased; the search text is lower-cased as
            // given, so leading or trailing spaces in it take part in the substring match.
            if (activity.customerItems.get(i).name.toLowerCase().trim().contains(text.toLowerCase())) {
                activity.filteredCustomers.add(activity.customerItems.get(i));
                matchedcount++;
            }
        }
        System.out.println("filteredlist:" + activity.filteredCustomers.size());
        // No search adapter is attached here, so the filtered list is only kept.
        if (activity.filteredCustomers.isEmpty()) {
            activity.filteredCustomers.clear();
        }
        System.out.println("matchedcount:" + matchedcount);
    }

    /**
     * Handles two result codes: 2 for camera capture and imagePickerRequestCode for the gallery
     * chooser. Anything other than RESULT_OK is ignored. Both paths append to imageUris and
     * rebuild the GalleryAdapter so the grid shows the whole list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2){
                Uri imageUri;
                try {
                    File finalFile;

                    // Camera apps that return only a thumbnail leave getData() null. The thumbnail
                    // Bitmap in the data extra is then inserted into MediaStore to obtain a URI
                    // that can be resolved to a file.
                    if (data.getData() == null) {
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), photo, "Title", null));
                    } else {
                        imageUri = data.getData();
                    }
                    // The URI is resolved to a File, and a file: URI built from it is both
                    // broadcast to the media scanner and stored in imageUris. The camera path
                    // therefore never stores the content URI itself.
                    finalFile = SalesRepCallback.getFileFromUri(this, imageUri);

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(finalFile);

                    // The camera path adds without a duplicate or count check. The five-image
                    // limit relies on the floating button refusing to open the picker at five.
                    imageUris.add(contentUri);

                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);

                    imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris, uploadProofLabel);
                    // Column count equals the image count, so all images sit in a single row.
                    // Vertical spacing and the top margin copy the horizontal spacing. This path
                    // leaves the label text to the GalleryAdapter, which receives it.
                    gridImages.setNumColumns(imageUris.size());
                    gridImages.setAdapter(imageAdapter);
                    gridImages.setVerticalSpacing(gridImages.getHorizontalSpacing());
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridImages.getLayoutParams();
                    mlp.setMargins(0, gridImages.getHorizontalSpacing(), 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (requestCode == imagePickerRequestCode) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // A single pick arrives as getData(). A multiple pick, allowed by
                        // EXTRA_ALLOW_MULTIPLE, arrives as ClipData with getData() null, which is
                        // why the else branch reads the clip.
                        Uri mImageUri=data.getData();
                        if(mImageUri!=null)
                        {
                            mImageUri = data.getData();

                            // Get the cursor
                            Cursor cursor = getContentResolver().query(mImageUri,
                                    filePathColumn, null, null, null);
                            // Move to first row
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String imgDecodableString = cursor.getString(columnIndex);
                            System.out.println("mImageUri--" + mImageUri);

                            cursor.close();

                            // Linear scan comparing URI strings. With an empty list the loop never
                            // runs, so the first image is always added; with five held images it
                            // costs five comparisons.
                            boolean  isDuplicate = false;

                            for (int i = 0; i < imageUris.size() ; i++) {
                                String ImagePicker_Arrauri=imageUris.get(i).toString();
                                String Imagepicker_Select = mImageUri.toString();

                                if (Imagepicker_Select.equals(ImagePicker_Arrauri)) {
                                    isDuplicate = true;

                                    break;
                                }
                            }

                            if(imageUris.size()==0||isDuplicate==false) {
                                imageUris.add(mImageUri);
                            }

                            imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris, uploadProofLabel);
                            gridImages.setNumColumns(imageUris.size());
                            gridImages.setAdapter(imageAdapter);
                            gridImages.setVerticalSpacing(gridImages.getHorizontalSpacing());
                            ViewGroup.MarginLayoutParams   mlp = (ViewGroup.MarginLayoutParams   ) gridImages.getLayoutParams();
                            mlp.setMargins(0, gridImages.getHorizontalSpacing(), 0, 0);

                            uploadProofLabel.setText("Upload Proof(" + imageUris.size() + ")*");
                        }
                        else if(data.getClipData()!=null){

                            // The limit applies to the size of this pick alone. More than five
                            // items rejects the whole pick. With three images already held, a pick
                            // of four passes and leaves seven, minus any duplicates.
                            if (data.getClipData().getItemCount() > 5) {
                                Toast.makeText(this, "Maximum of 5 images can be uploaded!!!", Toast.LENGTH_LONG).show();
                            } else {

                                ClipData mClipData = data.getClipData();

                                for (int i = 0; i < mClipData.getItemCount(); i++) {

                                    ClipData.Item item = mClipData.getItemAt(i);
                                    Uri uri = item.getUri();

                                    boolean  isDuplicate = false;

                                    for (int x = 0; x < imageUris.size() ; x++) {
                                        String ImagePicker_Arrauri=imageUris.get(x).toString();
                                        String Imagepicker_Select = uri.toString();

                                        if (Imagepicker_Select.equals(ImagePicker_Arrauri)) {
                                            isDuplicate = true;

                                            break;
                                        }
                                    }

                                    if(imageUris.size()==0||isDuplicate==false) {
                                        imageUris.add(uri);
                                    }

                                    // Get the cursor
                                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                                    // Move to first row
                                    cursor.moveToFirst();

                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    String ImageName = cursor.getString(columnIndex);
                                    // Every clip item's path is recorded, including duplicates
                                    // that were not added to imageUris, so positions in fileNames
                                    // need not line up with positions in imageUris.
                                    fileNames.add(ImageName);
                                    cursor.close();

                                    imageAdapter = new GalleryAdapter(getApplicationContext(), imageUris, uploadProofLabel);
                                    gridImages.setNumColumns(imageUris.size());
                                    gridImages.setAdapter(imageAdapter);
                                    gridImages.setVerticalSpacing(gridImages.getHorizontalSpacing());
                                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridImages.getLayoutParams();
                                    mlp.setMargins(0, gridImages.getHorizontalSpacing(), 0, 0);

                                }
                                Log.v("LOG_TAG", "Selected Images" + imageUris.size());
                                uploadProofLabel.setText("Upload Proof(" + imageUris.size() + ")*");

                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the screen in a fixed order: inflate into BaseActivity's layout, create the loader,
     * bind views and listeners, read credentials and flags from SQLite, seed the shipment date
     * with today, then fire the network lookups. The package chooser and save handlers are only
     * wired here and run later on user taps.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then inserted at ROOT_INDEX, so layout params come from
        // contentLayout's addView rather than from the inflater.
        View mainView = layoutInflater.inflate(R.layout.activity_createship, null, false);
        contentLayout.addView(mainView, ROOT_INDEX);
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        titleText.setText("Create Shipment");

        backButton.setVisibility(View.VISIBLE);

        /***  Progress Bar Loader      ***/
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateShipList.this, R.style.LoadingStyle);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        // Non-cancelable loader shown before several requests and before the submit. No line in
        // this class dismisses it, so closing it is left to whatever code holds the activity
        // reference.
        progressDialog = builder.create();


        // Self reference that the inner listeners use for Toasts, dialogs and adapters, where a
        // bare this would mean the anonymous listener.
        activity = this;

        // Stores an empty aggregateid preference each time the screen is created, before any
        // request starts.
        AppUtils.savePreference(this,"aggregateid","");

        orderDateLabel = (AppCompatTextView) findViewById(R.id.et_orderDate);
        assigneeSpinner = (AppCompatSpinner) findViewById(R.id.sp_assingee);
        warehouseSpinner= (AppCompatSpinner) findViewById(R.id.spWarehouse);
        deliveredBySpinner= (AppCompatSpinner) findViewById(R.id.sp_deliverby);

        RecyclerView itemsList = (RecyclerView) findViewById(R.id.rc_ItemsList);
        saveButton= (AppCompatButton) findViewById(R.id.Btn_savePickorder);


        AppCompatTextView et_pickername = (AppCompatTextView) findViewById(R.id.tests) ;

        shipmentNumberLabel = (AppCompatTextView) findViewById(R.id.packlistLabel);
        dateLabel = (AppCompatTextView) findViewById(R.id.dateLabel);
        packageLabel = (AppCompatTextView) findViewById(R.id.packagetextview);
        customerNameLabel= (AppCompatTextView) findViewById(R.id.TCustomername);
        packageNoLabel= (AppCompatTextView) findViewById(R.id.Tpackageno);
        salesOrderLabel= (AppCompatTextView) findViewById(R.id.Tsalesorder);
        packedQtyLabel= (AppCompatTextView) findViewById(R.id.TpackedQty);
        tableLayout= (LinearLayout) findViewById(R.id.tableLayout);

        pickListLabel = (AppCompatTextView) findViewById(R.id.picklist);


        trackingLayout = (LinearLayout) findViewById(R.id.trackingLayout);
        trackingNumberInput = (AppCompatEditText) findViewById(R.id.trackingno);


        trackingUrlInput = (AppCompatEditText) findViewById(R.id.trackingurl);
        deliveryLayout  = (LinearLayout) findViewById(R.id.deliveryLayout);


        deliveredCheckBox = (CheckBox) findViewById(R.id.deliveredCB);
        deliveryDateLabel  =(AppCompatTextView) findViewById(R.id.deliver_dateandtime);


        // The delivery section and package table start hidden. The delivered checkbox reveals the
        // first, and a package Save reveals the second together with the selected package's
        // summary.
        deliveredCheckBox.setChecked(false);
        tableLayout.setVisibility(View.GONE);

        trackingLayout.setVisibility(View.GONE);
        deliveryLayout.setVisibility(View.GONE);

        deliveryNotesInput  =(AppCompatEditText) findViewById(R.id.et_Notes);

        uploadProofLabel = (AppCompatTextView) findViewById(R.id.item_count_tv);
        gridImages = (GridView) findViewById(R.id.gv);

        // Keeps isDelivered and the delivery section's visibility in step with the checkbox, so
        // the save handler can rely on isDelivered alone.
        deliveredCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                deliveryLayout.setVisibility(View.VISIBLE);
                isDelivered = true;
            } else {
                isDelivered = false;
                deliveryLayout.setVisibility(View.GONE);
            }
        });


        shipmentNumberLabel.setText("Shipment #");

        dateLabel.setText("Shipment Date*");

        // The toolbar back button finishes at once, without the unsaved-changes prompt that the
        // close button shows.
        backButton.setOnClickListener(v -> finish());

        AppCompatButton draftCompleteButton = (AppCompatButton) findViewById(R.id.btn_draftComplete);

        // Finishes directly when hasChanges is false and otherwise asks for confirmation. Typed
        // notes, tracking fields, images or a signature alone leave hasChanges false, so they
        // close without a prompt.
        draftCompleteButton.setOnClickListener(v ->{
            if (!hasChanges){
                finish();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateShipList.this);
                View customLayout = getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
                alertDialogBuilder.setView(customLayout);
                alertDialogBuilder.setCancelable(false);
                AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(alertDialogBuilder, false);
                AppCompatImageView closeButton = (AppCompatImageView) customLayout.findViewById(R.id.close_img);
                AppCompatButton okButton = (AppCompatButton) customLayout.findViewById(R.id.btn_ok);
                AppCompatButton cancelButton = (AppCompatButton) customLayout.findViewById(R.id.btn_cancel);
                TextView textTittle = (AppCompatTextView) customLayout.findViewById(R.id.can_subtitle);
                TextView title = (AppCompatTextView) customLayout.findViewById(R.id.popup_title);
                okButton.setText("Close");
                title.setText("Close Without Saving Confirmation");
                textTittle.setText("Are you sure you want to close this shipment without saving? \nNote:All information will be lost");
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        // Opens a date picker on today and passes the current hour and minute to
        // DeliveryDateListener. selectedTime is reset first so an earlier pick does not carry into
        // this one.
        deliveryDateLabel.setOnClickListener(v -> {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                final int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
                final int mMinute = c.get(Calendar.MINUTE); // current min
            selectedTime = "";
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        new DeliveryDateListener(CreateShipList.this, mHour, mMinute), mYear, mMonth, mDay);
                datePickerDialog.show();
        });


        // Asks for storage permission at start when it is not granted. The rationale query's
        // answer is discarded, and no branch depends on the outcome.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    permissionRequestCode);
        }
        // Reassigning imageUris here replaces the field-initializer list before any image can be
        // added, so the list the grid adapters receive is always this one.
        fileNames = new ArrayList<>();
        imageUris = new ArrayList<>();
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db = databaseHelper.getReadableDatabase();
        // The helper is closed in finally, so the database is released even when a query or column
        // lookup throws.
        try {
            // The row count guards every read. With no user rows, token and userId stay empty and
            // the AddinList flags keep their defaults of route on and multi-warehouse off.
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM " + "user");
            long count = statement.simpleQueryForLong();

            Cursor cursor ;
            if(count>0) {
                String query = "select * from " + "user"+ " ;";
                cursor = db.rawQuery(query, null);
                // Only the first user row is used. The name and email reads discard their results.
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                    cursor.getString(cursor.getColumnIndex("Email"));

                }
                cursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cursor));
                if (cursor.moveToFirst()) {
                    do {
                        // Every invoiceformat row named AddinList is checked. A later matching row
                        // overwrites isRouteEnabled but can only turn isMultiWarehouse on. For
                        // example, a value containing both Route and MultiWarehouse sets both
                        // flags, and an empty value turns route off.
                        if (cursor.getString(cursor.getColumnIndex("invoice_name")).equals("AddinList")) {
                            String addlist =cursor.getString(cursor.getColumnIndex("invoice_value")) ;
                            System.out.println("settingsvalue--"+addlist);
                            if (addlist == null || addlist.equals("")){
                                isRouteEnabled =false;
                            } else {
                                isRouteEnabled =addlist.contains("Route");
                            }
                            if (addlist != null && addlist.contains("MultiWarehouse")) {
                                isMultiWarehouse = true;
                            }
                        }
                    } while (cursor.moveToNext());
                }

            }
        } finally {
            databaseHelper.close();
        }
        System.out.println("isrouteenabled:"+isRouteEnabled);

        // Captured once. The shipment picker opens on these values, and they are not updated after
        // a pick.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        String dateText = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        orderDateLabel.setText(dateText);

        // showDialog is the managed-dialog API. onCreateDialog runs on the first call only, and
        // the same picker instance is shown again on later taps.
        orderDateLabel.setOnClickListener(v -> {
            AppUtils.getInstance().hideKeyboard(CreateShipList.this);
            showDialog(1);
        });


        // Converts today's label text to server format, the same way dateSetListener does, so a
        // user who never opens the picker still submits today's local midnight with a literal Z.
        SimpleDateFormat parser = new SimpleDateFormat(
                "MM/dd/yyyy");
        Date date = null;
        try {

            date = parser.parse(orderDateLabel.getText().toString());
            SimpleDateFormat formatter_server = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            shipmentDate = formatter_server.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        /**  Sales Rep    **/

        try {
            // Loads the delivered-by people; the callback receives this activity so it can write
            // into its public fields.
            ApiRequests.getInstance().getSalesRep(
                    new DeliveredBySpinnerCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }



        // Requests the next number for the shipment entity. The body carries userId, so this must
        // follow the user query above; the reply goes to PurchaseFilterKpiCallback.
        JSONObject latestnumber = new JSONObject();
        try {
            Date currentTimea = new Date();
            SimpleDateFormat outputFormata = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String timestamp = outputFormata. format (currentTimea);
            latestnumber.put("entityName", "shipment");
            latestnumber.put("modifiedOn", timestamp);
            latestnumber.put("modifiedBy", userId);
            latestnumber.put("maxnumber", 1);
        } catch (JSONException e) {
            // JSONObject.put only throws for a null key or a non-finite number, neither of which
            // occurs with these values, so this rethrow is not expected to run.
            throw new RuntimeException(e);
        }

        System.out.println("Getlatestnumber:"+latestnumber.toString());

        try {
            ApiRequests.
                    getInstance().postJsonWithToken("https://api.fleetdesk.example/deskapi/api/v1/order/common/Getlatestnumber?",
                            latestnumber.toString(),
                            token,
                            new PurchaseFilterKpiCallback(this)
                    );
        } catch (IOException e) {
            e.printStackTrace();
        }



        try {
            ApiRequests.getInstance().getOptionSetWithToken("Shipmethod",token,
                    new ShipMethodSpinnerCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        /** WAREHOUSE LIST **/
        System.out.println("Getwarehouselist::");
        // Repeated show() calls on the one loader dialog leave a single dialog on screen, so each
        // request can call it without checking.
        progressDialog.show();
        try {
            // Loads active warehouses in a single page. The save and chooser code index
            // warehouseIds, which must be filled by the time those run.
            ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/warehouse?warehousetype=0&status=Active&PageSize=1000000000&PAGE_NUMBER=1",
                    new WarehouseListCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        /** Get pick product status **/
        System.out.println("pickproductstatus::");
        progressDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/common/optionset?logicalname=pickproductstatus",
                    new PickProductStatusCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        /** Get pick status **/
        System.out.println("pickstatus::");
        progressDialog.show();
        try {
            ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/common/optionset?logicalname=pickstatus",
                    new PickStatusOptionsCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The package status and ship status option sets load through separate callbacks, each
        // given this activity.
        try {
            ApiRequests.getInstance().getOptionSetWithToken("packagestatus",token,
                    new ShipOptionsCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getOptionSetWithToken("shipstatus",token,
                    new ShipOptionsLoadCallback(this)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Enables the clear button once something is drawn and disables it on clear. clearButton
        // is assigned a few lines later, which is in time because these events only fire on user
        // touch after onCreate returns.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                clearButton.setEnabled(false);
            }

            @Override
            public void onStartSigning() {

            }
        });

        // Clearing also drops signatureFile, although save rebuilds it from the pad on each
        // delivered submit.
        clearButton = (TextView) findViewById(R.id.clear_button);

        clearButton.setOnClickListener(v -> {
            signatureFile = null;
            signaturePad.clear();
        });

        // At exactly five images a toast replaces the picker dialog. Otherwise the user chooses
        // between camera capture with code 2 and the gallery with imagePickerRequestCode.
        findViewById(R.id.btn_floating).setOnClickListener(v -> {
            for (int k = 0; k < imageUris.size() ; k++) {
                System.out.println("mARRAY:"+String.valueOf(imageUris.get(k)));

            }
            if (imageUris.size() == 5) {
                Toast.makeText(this, "Only 5 images allowed, Remove any one of the image in the list!", Toast.LENGTH_SHORT).show();
            }else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(true);
                View customLayout = getLayoutInflater().inflate(R.layout.layout_file_picker, null);
                alertDialogBuilder.setView(customLayout);
                AlertDialog dialog = alertDialogBuilder.create();
                AppCompatImageView closeButton = customLayout.findViewById(R.id.closedialog);
                ImageView imgcamera = (ImageView) customLayout.findViewById(R.id.img_camera);
                ImageView imggallery = (ImageView) customLayout.findViewById(R.id.img_gallery);

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                imgcamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Without CAMERA permission, both branches request it with code 2 and
                        // return without capturing. onRequestPermissionsResult does not start the
                        // camera, so the user taps again after granting.
                        int permissionCheck = ContextCompat.checkSelfPermission(CreateShipList.this, Manifest.permission.CAMERA);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(CreateShipList.this, Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(CreateShipList.this, new String[]{Manifest.permission.CAMERA}, 2);
                            } else {
                                ActivityCompat.requestPermissions(CreateShipList.this, new String[]{Manifest.permission.CAMERA}, 2);
                            }
                        } else {
                            Intent intent  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, 2);

                        }
                    }
                });

                imggallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Allowing multiple selection means the result can come back as ClipData,
                        // which onActivityResult handles separately from a single getData() URI.
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), imagePickerRequestCode);
                    }
                });


                dialog.show();
            }
        });



        // First builds the signature when delivered. It then validates, in order: warehouse, ship
        // method, at least one package, delivered-by and delivered time. Only the first failure
        // shows a toast, and only when all pass is the shipment JSON built and posted.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isDelivered){
                    // The signature bitmap is inserted into MediaStore, titled with the current
                    // millis, and its DATA path is read back to get a file. This runs before
                    // validation, so each delivered save tap inserts an image even when validation
                    // then fails.
                    Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
                    Bitmap photoBitmap = Bitmap.createBitmap(signatureBitmap.getWidth(), signatureBitmap.getHeight(), signatureBitmap.getConfig());

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    long currentTime = System.currentTimeMillis();
                    Uri sourceuri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), signatureBitmap, String.valueOf(currentTime), null));

                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    String imgDecodableString = null;

                    Cursor cursor = getContentResolver().query(sourceuri, filePathColumn, null, null, null);

                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        imgDecodableString = cursor.getString(columnIndex);
                    }
                    cursor.close();
                    // The file is then decoded again and re-encoded as JPEG at quality 100 before
                    // Base64 encoding with NO_WRAP, giving a single-line string for the JSON data
                    // URL.
                    signatureFile = new File(imgDecodableString);

                    String fileName = getFileNameFromUri(CreateShipList.this,sourceuri);
                    signatureFileName = fileName;
                    // Splitting on dots keeps the second piece. For sig.jpg this is jpg; a name
                    // with several dots yields the piece after the first dot, and a name without a
                    // dot throws ArrayIndexOutOfBoundsException.
                    String extension = fileName.split("\\.")[1];
                    signatureExtension = extension;
                    System.out.println("imageUri----"+sourceuri);
                    if (signatureFile != null) {

                        File file1 = new File(signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "compressedImage_front" + signatureFile);
                        Log.v("LOG_TAG", "getAbsolutePath()" + signatureFile.getAbsolutePath());
                        Log.v("LOG_TAG", "file1" + file1);

                        Bitmap bitmap= BitmapFactory.decodeFile(String.valueOf(file1));
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        String encoded_string_1 = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                        Log.e("LOG_TAG--", encoded_string_1);
                        base64Signature = encoded_string_1;
                    }

                }



                // Checks stop at the first failure. The delivered-by and delivered-time checks
                // apply only when isDelivered is true.
                if (warehouseIndex == 0) {
                    Toast.makeText(activity, "Select Warehouse!", Toast.LENGTH_SHORT).show();
                } else if (shipMethodIndex == 0) {
                    Toast.makeText(activity, "Select Shipment Method!", Toast.LENGTH_SHORT).show();

                } else if (packagesToShip.size()==0){
                    Toast.makeText(activity, "Package Required!", Toast.LENGTH_SHORT).show();

                }else if (isDelivered && deliveredByIndex== 0) {
                    Toast.makeText(activity, "Select Delivered By", Toast.LENGTH_SHORT).show();
                }else if (isDelivered && deliveredDateTime.length() == 0) {
                    Toast.makeText(activity, "Select Delivered Date and time", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject submitObject =new JSONObject();
                    try {
                        Date currentTimea = new Date();
                        SimpleDateFormat outputFormata = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        String createdOn =  outputFormata.format (currentTimea);
                        String shipMethodName = "";
                        if (shipMethodIndex != 0) {
                            shipMethodName =shipMethodIds.get(shipMethodIndex);
                        }
                        // The new shipment is sent with emptyGuid as its id. The number comes from
                        // pickListLabel's text, and the date from shipmentDate.
                        submitObject.put("id", emptyGuid );
                        submitObject.put("shipmentnumber", pickListLabel.getText().toString() );
                        submitObject.put("shipmentdate", shipmentDate );
                        System.out.println("statusdelivered:"+isDelivered);

                        for (int i = 0; i < statusNames.size(); i++) {
                            System.out.println("alex statusdelivered:"+statusNames.get(i));
                        }
                        // One of two fixed status ids is chosen by isDelivered, and shipdeliver
                        // carries the same flag as a boolean.
                        String shipstatusvalue;
                        boolean checked;
                        if (isDelivered){
                            shipstatusvalue = "068d59bb-bb7b-42d9-819b-8b89f5c3a1bb";
                            checked = true;
                        } else {
                            shipstatusvalue = "337916f3-4daf-4c89-9106-b24a8dc03f83" ;
                            checked = false;
                        }
                        System.out.println("shippingsid:"+shipstatusvalue);
                        submitObject.put("shipstatus",shipstatusvalue);
                        submitObject.put("shipdeliver",checked);
                        // The shipment-level customerid comes from the first package only.
                        // Packages for other customers still go into packageshipment, each with
                        // its own customerid.
                        submitObject.put("customerid",packagesToShip.get(0).second );
                        // Both indexes have passed the non-zero checks above, so these read real
                        // entries of warehouseIds and shipMethodIds.
                        submitObject.put("warehouseid",  warehouseIds.get(warehouseIndex));
                        submitObject.put("shipmethod",  shipMethodIds.get(shipMethodIndex));
                        submitObject.put("trackingnumber", trackingNumberInput.getText().toString() );
                        submitObject.put("trackingurl",  trackingUrlInput.getText().toString());
                        submitObject.put("carrierid",  null);
                        submitObject.put("deliverynotes",  deliveryNotesInput.getText().toString());
                        submitObject.put("notes",  "");

                        submitObject.put("packageAvailable",  true);

                        // deliveredby stays emptyGuid unless the shipment is delivered, in which
                        // case deliveredById is sent along with deliveredDateTime.
                        String deliveredby = emptyGuid;
                        if (checked) {
                            submitObject.put("delivereddatetime", deliveredDateTime);
                            deliveredby = deliveredById;
                        }else {
                            submitObject.put("delivereddatetime",  null);
                        }

                        submitObject.put("deliveredby",  deliveredby);

                        submitObject.put("createdby",  userId);
                        submitObject.put("createdon", createdOn);


                        JSONArray payload = new JSONArray();


                        // Each package becomes one packageshipment entry. The top-level orderid is
                        // overwritten on every pass, so with two packages it holds the second
                        // package's order id.
                        for (int i = 0; i < packagesToShip.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("packageid", packagesToShip.get(i).first);
                            object.put("customerid", packagesToShip.get(i).second);
                            object.put("customername", packagesToShip.get(i).third);
                            object.put("ordernumber", packagesToShip.get(i).fourth);
                            object.put("packagenumber", packagesToShip.get(i).fifth );
                            object.put("warehouseid", packagesToShip.get(i).sixth );
                            object.put("orderid", packagesToShip.get(i).seventh );
                            object.put("packedquantity", packagesToShip.get(i).eighth );
                            submitObject.put("orderid", packagesToShip.get(i).seventh );

                            payload.put(object);
                        }
                        submitObject.put("packageshipment",payload );
                        // When not delivered, UploadSign is an empty object and UploadRequest an
                        // empty array. Any images held in imageUris are then left out of the
                        // request.
                        JSONObject judge = new JSONObject();
                        JSONArray array = new JSONArray();

                        // Each proof image is resolved to a file and re-compressed as JPEG at
                        // quality 100, whatever its original format. The data URL always says
                        // image/jpeg, while extension keeps the original name's suffix.
                        if (isDelivered) {
                            for (int i = 0; i < imageUris.size(); i++) {
                                Uri uri = imageUris.get(i);
                                System.out.println("mArray----" + uri);
                                String fileName = getFileNameFromUri(CreateShipList.this, uri);
                                // Takes the text after the last dot. A proof file name without a
                                // dot gets an empty extension.
                                int dotIndex = fileName.lastIndexOf('.');
                                String extension = dotIndex >= 0 ? fileName.substring(dotIndex + 1) : "";
                                try {
                                    File finalFile = SalesRepCallback.getFileFromUri(CreateShipList.this, uri);
                                    File file1 = new File(finalFile.getAbsolutePath());
                                    Log.v("LOG_TAG", "compressedImage_front" + finalFile);
                                    Log.v("LOG_TAG", "getAbsolutePath()" + finalFile.getAbsolutePath());
                                    Log.v("LOG_TAG", "file1" + file1);

                                    Bitmap bitmap= BitmapFactory.decodeFile(String.valueOf(file1));
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    String encoded_string_1 = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                                    Log.e("LOG_TAG--", encoded_string_1);

                                    JSONObject documents = new JSONObject();
                                    try {
                                        documents.put("fileName", fileName);
                                        documents.put("extension", extension);
                                        documents.put("type", "Payments");
                                        documents.put("data", "data:image/jpeg;base64," + encoded_string_1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    array.put(documents);
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // The signature entry reuses the file name, extension and Base64 text
                            // built at the top of this handler, so it depends on that block having
                            // run for the same tap.
                            JSONObject signature = new JSONObject();
                            try {
                                signature.put("fileName", signatureFileName);
                                signature.put("extension", signatureExtension);
                                signature.put("assettypename", "Deliverysignature");
                                signature.put("data", "data:image/jpeg;base64," + base64Signature);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            submitObject.put("UploadSign",  signature);
                        } else {
                            submitObject.put("UploadSign",  judge);
                        }
                        submitObject.put("UploadRequest",  array);

                        System.out.println("submitObject:"+submitObject);


                        // The submit response is handled by CreateShipCallback, which receives
                        // this activity.
                        progressDialog.show();

                        try {
                            ApiRequests.
                                    getInstance().postJsonWithToken("https://api.fleetdesk.example/deskapi/api/v1/order/ship/postshipmentdata",
                                            submitObject.toString(),
                                            token,
                                            new CreateShipCallback(CreateShipList.this)
                                    );
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } }
        });


        // Requires warehouseId to be set; the requests below use warehouseIds.get(warehouseIndex),
        // so both must refer to the same choice. It opens a full-screen chooser, reloads customers
        // and the warehouse's sales orders, and wires the chooser's controls.
        packageLabel.setOnClickListener(v -> {
            if (warehouseId.equals("")) {

                Toast.makeText(CreateShipList.this, "Choose Warehouse!", Toast.LENGTH_SHORT).show();


            } else {
                System.out.println("Show dialog");
                AlertDialog.Builder dialogBuilder;

                dialogBuilder = new AlertDialog.Builder(CreateShipList.this, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                View view = getLayoutInflater().inflate(R.layout.activity_addpacklistitems, null);

                dialogBuilder.setView(view);


                AlertDialog Createkit = dialogBuilder.create();
                // setLayout(-1, -1) passes MATCH_PARENT for width and height. The dialog can be
                // closed by back, but not by a touch outside it.
                Createkit.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                Createkit.getWindow().setLayout(-1, -1);
                Createkit.setCanceledOnTouchOutside(false);
                Createkit.setCancelable(true);
                Createkit.show();


                System.out.println("Getwarehouselist::");
                progressDialog.show();
                try {
                    // Customers and the warehouse's sales orders are refetched every time the
                    // chooser opens, with the results going to PlannedOrdersCallback and
                    // WarehouseOrderCallback.
                    ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/customer?PageSize=1000000",
                            new PlannedOrdersCallback(this)
                    );
                } catch (IOException e) {
                    e.printStackTrace();
                }
                JSONObject salesobject = new JSONObject();

                try {
                    salesobject.put("warehouseid", warehouseIds.get(warehouseIndex));
                    System.out.println("salesobject:" +  warehouseIds.get(warehouseIndex));
                    try {
                        ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/ship/getsalesorder?warehouseid=" + warehouseIds.get(warehouseIndex),
                                new WarehouseOrderCallback(this)
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                // Opening the chooser resets the selection JSON and the candidate list.
                // packagesToShip keeps the previous Save's packages until the next Save replaces
                // them.
                selectedItemsJson = new JSONArray();
                selectedPackages.clear();


                AppCompatTextView mCustomer  = (AppCompatTextView) view.findViewById(R.id.Mcustomer);
                AppCompatTextView MsalesOrder = (AppCompatTextView) view.findViewById(R.id.MsalesOrder);
                AppCompatTextView sOrderId = (AppCompatTextView) view.findViewById(R.id.MsalesOrderid);
                AppCompatTextView Mproduct = (AppCompatTextView) view.findViewById(R.id.MsalesOrderid);
                AppCompatTextView Mproducts = (AppCompatTextView) view.findViewById(R.id.Mproduct);

                CheckBox Checkbox = (CheckBox) view.findViewById(R.id.chkAllSelected);

                LinearLayout productLayout = (LinearLayout) view.findViewById(R.id.productLayout);
                productLayout.setVisibility(View.GONE);



                AppCompatButton sumbitFilterbtn = (AppCompatButton) view.findViewById(R.id.btn_clear);
                AppCompatImageView searchlist = (AppCompatImageView) view.findViewById(R.id.search);
                searchlist.setVisibility(View.VISIBLE);

                AppCompatImageView refreshAdapter =  (AppCompatImageView) view.findViewById(R.id.reset);

                AppCompatButton save = (AppCompatButton) view.findViewById(R.id.btn_save);
                productsList = (RecyclerView) view.findViewById(R.id.ry_productslist);
                AppCompatTextView windowtitle = (AppCompatTextView) view.findViewById(R.id.windowtitle);
                noRecordLabel = (AppCompatTextView) view.findViewById(R.id.txt_no_record2);
                selectAllLayout = (RelativeLayout) view.findViewById(R.id.selectAll_rl);
                windowtitle.setText("Choose Package");

                // The select-all row stays hidden and the no-record text shows until a package
                // search fills the list.
                selectAllLayout.setVisibility(View.GONE);
                noRecordLabel.setVisibility(View.VISIBLE);

                // Reset empties the candidates and both chooser fields and hides the list.
                // packagesToShip is untouched, so an earlier Save still stands.
                refreshAdapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedPackages.clear();
                        mCustomer.setText("");
                        MsalesOrder.setText("");

                        if (selectedPackages.size() == 0){
                            productsList.setVisibility(View.GONE);
                            noRecordLabel.setVisibility(View.VISIBLE);
                        } else {
                            productsList.setVisibility(View.VISIBLE);
                            noRecordLabel.setVisibility(View.GONE);
                        }

                        if (packageListAdapter!=null) {
                            packageListAdapter.notifyDataSetChanged();
                        }
                        selectAllLayout.setVisibility(View.GONE);


                        productsList.setVisibility(View.GONE);
                        noRecordLabel.setVisibility(View.VISIBLE);

                    }
                });
                // Dismisses the chooser without copying anything, so packagesToShip and the
                // summary labels keep their previous values.
                sumbitFilterbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Createkit.dismiss();
                    }
                });

                // Counts flagged candidates first. With none flagged, a toast shows and the
                // chooser stays open.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isselectedcount = 0;

                        for (int i = 0; i < selectedPackages.size(); i++) {
                            if (selectedPackages.get(i).flagged) {
                                isselectedcount++;
                            }
                        }
                        if (isselectedcount == 0) {
                            Toast.makeText(CreateShipList.this, "Please select atleast one package..!", Toast.LENGTH_SHORT).show();
                        } else {
                            Createkit.dismiss();
                            hasChanges = true;
                            // Save copies only the checked entries in selectedPackages. The
                            // summary labels end up showing the last package copied.
                            packagesToShip.clear();
                            for (int i = 0; i < selectedPackages.size(); i++) {
                                if (!selectedPackages.get(i).flagged) {
                                    continue;
                                }

                                String packageId =selectedPackages.get(i).first;
                                String customerId = selectedPackages.get(i).second;
                                String customername = selectedPackages.get(i).third;
                                String ordernumber = selectedPackages.get(i).fourth;
                                String packagenumber = selectedPackages.get(i).fifth;
                                String warehouseId= selectedPackages.get(i).sixth;
                                String orderId= selectedPackages.get(i).seventh;
                                String packedQuantity= selectedPackages.get(i).eighth;

                                customerNameLabel.setText(customername);
                                packageNoLabel.setText(packagenumber);
                                salesOrderLabel.setText(ordernumber);
                                packedQtyLabel.setText(packedQuantity);
                                tableLayout.setVisibility(View.VISIBLE);
                                packageLabel.setText(packagenumber);


                                // DetailRecord holds the eight values by position: package id,
                                // customer id, customer name, order number, package number,
                                // warehouse id, order id, packed quantity. The submit payload
                                // reads them back in that same order.
                                packagesToShip.add(new DetailRecord(packageId, customerId,customername,ordernumber,packagenumber,warehouseId,orderId,packedQuantity
                                        ));
                            }
                            System.out.println("JSON ARRAY:"+packageArray);
                            System.out.println("JSON ARRAY:"+orderArray);

                        }
                    }
                });

                searchlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A sales order must be picked first. The placeholder Choose Sales Order,
                        // set after a customer pick, counts as no choice.
                        if (MsalesOrder.getText().toString().equals("Choose Sales Order") || MsalesOrder.getText().toString().trim().length() == 0) {
                            app.sync.AppUtils.showMessage(v, "Sales order required!");
                        } else {


                            String salesorderIdText = "";
                            // Maps the shown name back to its id by scanning salesOrders. With
                            // repeated names the last match wins; with no match, OrderIds is sent
                            // empty.
                            for(int i = 0;i<salesOrders.size();i++){
                                if(salesOrders.get(i).name.equals(MsalesOrder.getText().toString())){
                                    System.out.println("id for so:"+salesOrders.get(i).id);
                                    salesorderIdText = salesOrders.get(i).id;
                                }
                            }
                            progressDialog.show();
                            try {
                                // CreateShipListCallback receives the select-all checkbox along
                                // with the activity, so the package results and that box can be
                                // handled together.
                                ApiRequests.getInstance().getWithTenant("https://api.fleetdesk.example/deskapi/api/v1/order/ship/getpackageorderbyid?OrderIds="+salesorderIdText,
                                        new CreateShipListCallback(CreateShipList.this,Checkbox)
                                );
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

                // Sets every candidate's flagged to the box's state. The adapter is notified once
                // per row inside the loop.
                Checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox chb = (CheckBox) v;
                        if (chb.isChecked()) {
                            for (int i = 0; i < selectedPackages.size(); i++) {
                                selectedPackages.get(i).flagged = true;
                                packageListAdapter.notifyDataSetChanged();

                            }
                        } else if (!chb.isChecked()) {
                            for (int i = 0; i < selectedPackages.size(); i++) {
                                selectedPackages.get(i).flagged = false;
                                packageListAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });


                // Builds the sales-order list from salesOrders. When a customer is chosen, only
                // orders whose customerId matches that customer's id are included; otherwise all
                // of them are.
                MsalesOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Dialog dialogitem = new Dialog(activity);
                        dialogitem.setContentView(R.layout.layout_searchable_spinner);
                        dialogitem.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        dialogitem.show();

                        EditText editText = (EditText) dialogitem.findViewById(R.id.editText_of_searchableSpinner);
                        ListView listView = (ListView) dialogitem.findViewById(R.id.listView_of_searchableSpinner);
                        AppCompatTextView notfound = (AppCompatTextView) dialogitem.findViewById(R.id.txt_no_record);
                        TextView textView = (TextView) dialogitem.findViewById(R.id.label);

                        textView.setText("Choose Sales Order");


                        System.out.println("Mcustomer value:" + mCustomer.getText().toString());

                        AppCompatImageView closecountry = (AppCompatImageView) dialogitem.findViewById(R.id.close);
                        AppCompatTextView subtitle = (AppCompatTextView) dialogitem.findViewById(R.id.ald_tittle_tv);
                        subtitle.setText("Sales Order");
                        editText.setHint("Enter Sales Order");

                        closecountry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogitem.dismiss();
                            }
                        });


                        ArrayList<String> salesOrderList = new ArrayList<>();
                        ArrayList<String> getnamecopysalesOrderList = new ArrayList<>();


                        System.out.println("item_listSorder.size() bb:" + salesOrders.size());

                        // The customer id is found by exact name match in customerItems. If none
                        // matches, the id stays empty and only orders with an empty customerId
                        // would pass.
                        if (mCustomer.getText().toString().length() != 0 && !mCustomer.getText().toString().equals("Choose Customer")) {
                            String selectedcustomerid = "";
                            String customerName = mCustomer.getText().toString();
                            for (int i = 0; i < customerItems.size(); i++) {
                                if (customerItems.get(i).name.equals(customerName)) {
                                    selectedcustomerid = customerItems.get(i).id;
                                    break;
                                }
                            }
                            System.out.println("selectedcustomerid:" + selectedcustomerid);

                            for (int x = 0; x < salesOrders.size(); x++) {
                                if (selectedcustomerid.equals(salesOrders.get(x).customerId)) {
                                    salesOrderList.add(salesOrders.get(x).name);
                                    getnamecopysalesOrderList.add(salesOrders.get(x).name);
                                }
                            }

                        } else {
                            for (int x = 0; x < salesOrders.size(); x++) {
                                salesOrderList.add(salesOrders.get(x).name);
                                getnamecopysalesOrderList.add(salesOrders.get(x).name);
                            }
                        }


                        System.out.println("item_listSorder.size():" + salesOrders.size());
                        for (int i = 0; i <salesOrders.size(); i++) {

                            System.out.println("selectedcustomerid item_listSorder:" + salesOrders.get(i).customerId);
                        }

                        if( salesOrderList.size() == 0)
                        {
                            listView.setVisibility(View.GONE);
                            notfound.setVisibility(View.VISIBLE);
                        }
                        else {
                            listView.setVisibility(View.VISIBLE);
                            notfound.setVisibility(View.GONE);
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.support_simple_spinner_dropdown_item, salesOrderList);
                        listView.setAdapter(adapter);

                        // Case-insensitive substring filter over the full copy, with empty text
                        // restoring everything. The adapter wraps salesOrderList itself, so
                        // refilling that list and notifying the adapter updates the view.
                        editText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence arg0, int arg1,
                                                      int arg2, int arg3) {
                                // When user changed the Text
                                int textlength = arg0.toString().length();
                                salesOrderList.clear();
                                if (textlength == 0) {

                                    salesOrderList.addAll(getnamecopysalesOrderList);

                                } else {
                                    for (int i = 0; i < getnamecopysalesOrderList.size(); i++) {
                                        if (getnamecopysalesOrderList.get(i).toString().toLowerCase().contains(arg0.toString().toLowerCase())) {
                                            salesOrderList.add(getnamecopysalesOrderList.get(i));
                                        }

                                    }
                                }
                                adapter.notifyDataSetChanged();
                                if( salesOrderList.size() == 0)
                                {
                                    listView.setVisibility(View.GONE);
                                    notfound.setVisibility(View.VISIBLE);
                                }
                                else {
                                    listView.setVisibility(View.VISIBLE);
                                    notfound.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // Picking a different order replaces selectedPackages with a new empty
                        // list and hides the results until the next search. Picking the name
                        // already shown keeps the current candidates.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                String productName = MsalesOrder.getText().toString();
                                String selectedname = adapter.getItem(position);

                                if (!productName.equals(selectedname)) {
                                    MsalesOrder.setText((CharSequence) adapter.getItem(position));
                                    selectedPackages = new ArrayList<>();

                                    if (selectedPackages.size() == 0){
                                        productsList.setVisibility(View.GONE);
                                        noRecordLabel.setVisibility(View.VISIBLE);
                                        Checkbox.setChecked(false);
                                        selectAllLayout.setVisibility(View.GONE);
                                    } else {
                                        productsList.setVisibility(View.VISIBLE);
                                        noRecordLabel.setVisibility(View.GONE);
                                        Checkbox.setChecked(false);
                                        selectAllLayout.setVisibility(View.VISIBLE);
                                    }

                                }

                                dialogitem.dismiss();
                            }
                        });

                    }
                });

                // Opens a full-screen product multi-select backed by productItems. Search,
                // select-all and row taps are handled by listener classes that receive this
                // activity.
                Mproducts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog productDialog = new Dialog(activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                        productDialog.setContentView(R.layout.miltiselect_main);
                        productDialog.setTitle("");
                        productDialog.getWindow().setLayout(-1, -1);
                        RecyclerView recyclerView = (RecyclerView) productDialog.findViewById(R.id.recycler_view);
                        CheckBox selectAllBox = (CheckBox) productDialog.findViewById(R.id.chk_select_all_spinnermulti);
                        View cancelButton = (AppCompatButton) productDialog.findViewById(R.id.btn_cancel);
                        AppCompatButton saveProducts = (AppCompatButton) productDialog.findViewById(R.id.btn_save);
                        View addButton = (AppCompatButton) productDialog.findViewById(R.id.btn_add);
                        SearchView searchView = (SearchView) productDialog.findViewById(R.id.search_product);
                        AppCompatEditText searchText = (AppCompatEditText) productDialog.findViewById(R.id.searchtext);
                        AppCompatTextView noData = (AppCompatTextView) productDialog.findViewById(R.id.nodata);
                        searchView.setQueryHint("Enter Product Name");
                        productDialog.show();
                        cancelButton.setOnClickListener(new DismissDialogClickListener(productDialog));
                        addButton.setOnClickListener(new SelectedItemsClickListener(CreateShipList.this, productDialog, Mproducts));
                        System.out.println("wp count:" + productItems.size());
                        selectAllBox.setOnCheckedChangeListener(new CheckAllListener(CreateShipList.this));
                        recyclerView.removeAllViews();
                        multiSelectAdapter = new MultiSelectAdapter(productItems, noData, recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.addItemDecoration(new ItemSpacingDecoration(CreateShipList.this));
                        recyclerView.setAdapter(multiSelectAdapter);
                        searchView.setOnQueryTextListener(new SearchQueryListener(CreateShipList.this));
                        selectAllBox.setOnClickListener(new SelectAllClickListener(CreateShipList.this, selectAllBox));
                        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CreateShipList.this, recyclerView,
                                new SelectAllRowBinder(CreateShipList.this, selectAllBox)));
                    }
                });

                // Opening the customer chooser clears the candidates and unchecks select-all
                // before anything is picked, even if the dialog is then closed without a choice.
                mCustomer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog Customerpopup = new Dialog(activity);
                        Customerpopup.setContentView(R.layout.layout_searchable_spinner);

                        Customerpopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        Customerpopup.show();

                        EditText editText = (EditText) Customerpopup.findViewById(R.id.editText_of_searchableSpinner);
                        ListView listView = (ListView) Customerpopup.findViewById(R.id.listView_of_searchableSpinner);
                        AppCompatTextView notfound = (AppCompatTextView) Customerpopup.findViewById(R.id.txt_no_record);


                        TextView textView = (TextView) Customerpopup.findViewById(R.id.label);

                        textView.setText("Choose Customer");

                        AppCompatImageView closecountry = (AppCompatImageView) Customerpopup.findViewById(R.id.close);
                        AppCompatTextView subtitle = (AppCompatTextView) Customerpopup.findViewById(R.id.ald_tittle_tv);

                        subtitle.setText("Customer");
                        editText.setHint("Enter Customer Name");

                        closecountry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Customerpopup.dismiss();
                            }
                        });


                        // Clearing happens before the list is built, so the size check below
                        // always takes the empty branch and hides the results.
                        selectedPackages.clear();
                        if (selectedPackages.size() == 0){
                            productsList.setVisibility(View.GONE);
                            noRecordLabel.setVisibility(View.VISIBLE);
                            selectAllLayout.setVisibility(View.GONE);
                        } else {
                            productsList.setVisibility(View.VISIBLE);
                            noRecordLabel.setVisibility(View.GONE);
                            selectAllLayout.setVisibility(View.VISIBLE);
                        }
                        Checkbox.setChecked(false);

                        ArrayList<String> customerList = new ArrayList<>();
                        ArrayList<String> getnamecopylist = new ArrayList<>();

                        ArrayList<String> tempidsList = new ArrayList<>();


                          for (int k = 0; k < customerItems.size(); k++) {

                              customerList.add(customerItems.get(k).name);
                              getnamecopylist.add(customerItems.get(k).name);
                          }

                        for (int i = 0; i < customerItems.size(); i++) {
                            tempidsList.add(customerItems.get(i).id);
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.support_simple_spinner_dropdown_item, customerList);
                        listView.setAdapter(adapter);

                        editText.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence arg0, int arg1,
                                                      int arg2, int arg3) {
                                // When user changed the Text
                                int textlength = arg0.toString().length();
                                customerList.clear();
                                if (textlength == 0) {

                                    customerList.addAll(getnamecopylist);


                                } else {
                                    for (int i = 0; i < getnamecopylist.size(); i++) {
                                        if (getnamecopylist.get(i).toString().toLowerCase().contains(arg0.toString().toLowerCase())) {
                                            customerList.add(getnamecopylist.get(i));
                                        }

                                    }


                                }
                                adapter.notifyDataSetChanged();
                                if(customerList.size() == 0)
                                {
                                    listView.setVisibility(View.GONE);
                                    notfound.setVisibility(View.VISIBLE);
                                }
                                else {
                                    listView.setVisibility(View.VISIBLE);
                                    notfound.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing a customer resets the sales-order field to its
                                // placeholder, so a new order pick is needed before the package
                                // search will run.
                                mCustomer.setText((CharSequence) adapter.getItem(position));
                                MsalesOrder.setText("Choose Sales Order");

                                Customerpopup.dismiss();


                            }
                        });

                    }
                });



            }

        });



    }
    /**
     * For content URIs it reads OpenableColumns.DISPLAY_NAME. If that yields nothing, or the
     * scheme is different, such as the camera path's file URIs, it falls back to the text after
     * the last separator in the path; for example, /a/b/pic.jpg gives pic.jpg.
     */
    public static String getFileNameFromUri(CreateShipList activity, Uri uri) {
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This fallback also covers a cursor failure caught above. A URI with no path would reach
        // lastIndexOf with null and throw.
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        return fileName;

    }

    /**
     * Clearing after super drops the view state that super stored, so a recreated activity gets an
     * empty bundle and the screen starts fresh.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }


    /**
     * For each denied permission it only queries the rationale and discards the answer. Nothing is
     * launched when a permission is granted.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permission);
            }
        }
    }




    /**
     * Id 1 is the shipment date picker, wired to dateSetListener and opened on the year, month and
     * day captured in onCreate. Any other id returns null, so no other dialog id can be shown.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, 2);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);

                return datePickerDialog;

        }
        return null;
    }

}
