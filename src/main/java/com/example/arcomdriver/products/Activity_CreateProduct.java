/*
 * Builds the add-product form on top of ProductFormActivity, fills its pickers from three server
 * lookups, keeps the margin and profit line current while cost and price are typed, and turns the
 * form into one JSON product that it posts. onCreate must call openForm first, because openForm
 * sets the layout and fills the token, user id, timestamp and loading dialog that save later
 * reads. Spinner positions index into parallel label and value lists, so each list pair must stay
 * in the same order as its spinner's entries. Pictures stay in memory as bitmaps until save
 * compresses them.
 */
package com.example.arcomdriver.products;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.WarehouseAdapter;
import app.model.WarehouseStock;
import app.product.callbacks.CreateProductCallback;
import app.product.callbacks.CreateProductHistoryListener;
import app.product.callbacks.CreateProductMastersCallback;
import app.product.callbacks.DismissClickListener;
import app.product.callbacks.PhotoSourceDialogListener;
import app.product.callbacks.PricingMethodsCallback;
import app.product.callbacks.ProductGroupsCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Screen for adding a product: name, codes, the masters (type, brand, class, vendor), product
 * group, pricing (vendor cost, price, margin and profit, pricing method), tax, stock by warehouse
 * and pictures. Save checks the form and posts the product; the sync that follows brings it into
 * the app.
 */
public class Activity_CreateProduct extends ProductFormActivity {
    /**
     * The screen being shown, for the stock rows' quantity watchers and the picture chooser.
     */
    public static Activity_CreateProduct instance;
    /**
     * The signed-in user's token, returned by openForm; it stays null when no user row is stored,
     * and every request from this screen sends it.
     */
    public String token;

    public AppCompatEditText nameInput, descriptionInput, skuInput, upcInput, vendorCostInput, priceInput;
    public AppCompatTextView marginProfitText, imageCountText;
    public CheckBox taxableCheck;
    /**
     * The master spinners: product type, brand, class and vendor.
     */
    public Spinner locationSpinner, typeSpinner, groupSpinner, spinner;
    /**
     * Save never accepts position 0 of the pricing spinner, so the first pricing entry acts as the
     * no-choice item.
     */
    public Spinner pricingSpinner, productGroupSpinner;
    /**
     * Each label list and its value list share indices: the label at a position is what the
     * spinner shows, and the value at the same position is what save sends.
     */
    public final ArrayList<String> productTypeLabels = new ArrayList<>();
    public final ArrayList<String> productTypeValues = new ArrayList<>();
    public final ArrayList<String> brandLabels = new ArrayList<>();
    public final ArrayList<String> brandValues = new ArrayList<>();
    public final ArrayList<String> classLabels = new ArrayList<>();
    public final ArrayList<String> classValues = new ArrayList<>();
    public final ArrayList<String> vendorLabels = new ArrayList<>();
    public final ArrayList<String> vendorValues = new ArrayList<>();
    public final ArrayList<String> pricingLabels = new ArrayList<>();
    public final ArrayList<String> pricingIds = new ArrayList<>();
    public final ArrayList<String> productGroupLabels = new ArrayList<>();
    public final ArrayList<String> productGroupIds = new ArrayList<>();
    /**
     * The chosen product type's name; the price calculator works for "Standard" products.
     */
    public String productType = "Not Assigned";
    /**
     * profitAmount and marginPercent are written by refreshMargin and read by save, which calls
     * refreshMargin again just before building the request so they match the final text.
     */
    public double profitAmount, marginPercent, newPriceProfit, newPriceMargin;

    public RecyclerView stockList;
    /**
     * Draws the inherited warehouseStocks list, so a row appended there and notified on this
     * adapter is how the stock list grows.
     */
    public WarehouseAdapter warehouseAdapter;
    /**
     * Pictures taken or picked, sent with the product as JPEG in base 64.
     */
    public final ArrayList<Bitmap> pictures = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come before openForm, which calls setContentView on the activity.
        super.onCreate(savedInstanceState);
        token = openForm(R.layout.activity_createproduct);
        // Set once the layout and token exist, so code that reaches the screen through this field
        // finds its views bound.
        instance = this;

        Toolbar toolbar = findViewById(R.id.toolbar1);
        nameInput = findViewById(R.id.et_productName);
        descriptionInput = findViewById(R.id.et_productDescription);
        skuInput = findViewById(R.id.et_productSku);
        upcInput = findViewById(R.id.et_productUpc);
        vendorCostInput = findViewById(R.id.et_vendorCost);
        priceInput = findViewById(R.id.et_productPrice);
        marginProfitText = findViewById(R.id.pd_marginProfit_tv);
        stockTotalText = findViewById(R.id.pd_stockTotal_tv);
        imageCountText = findViewById(R.id.pd_imageCount_tv);
        taxableCheck = findViewById(R.id.chk_productTaxable);
        // The spinner ids do not match the field names: locationSpinner is the product type
        // picker, typeSpinner the brand, groupSpinner the class and spinner the vendor, and save
        // reads them in that sense.
        locationSpinner = findViewById(R.id.sp_productType);
        typeSpinner = findViewById(R.id.sp_productBrand);
        groupSpinner = findViewById(R.id.sp_productClass);
        spinner = findViewById(R.id.sp_productVendor);
        pricingSpinner = findViewById(R.id.sp_pricingMethod);
        productGroupSpinner = findViewById(R.id.sp_productGroup);
        stockList = findViewById(R.id.rc_productStock);

        warehouseAdapter = new WarehouseAdapter(this, warehouseStocks);
        // LinearLayoutManager orientation 1 is vertical, so stock rows stack one under another.
        stockList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        stockList.setAdapter(warehouseAdapter);

        // Only the product type spinner updates productType; save refuses the form while
        // productType still equals its starting value "Not Assigned".
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is kept, not the id, because the price calculator tests the type's
                // name; productTypeLabels must hold an entry for each spinner position or get
                // throws IndexOutOfBoundsException.
                productType = productTypeLabels.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The margin and profit follow the price and cost as they are typed.
        android.text.TextWatcher pricing = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Runs after every edit of either field, so the line is recomputed from both
                // current texts, not only from the field that changed.
                refreshMargin();
            }
        };
        // One watcher serves both inputs because refreshMargin reads both fields itself.
        vendorCostInput.addTextChangedListener(pricing);
        priceInput.addTextChangedListener(pricing);
        // The cost and price fields are passed so that the calculator button can refuse to open
        // while either one is empty.
        bindActions(toolbar, vendorCostInput, priceInput, warehouseAdapter);

        // The loading indicator is shown before the three lookups start; they are issued one after
        // another without waiting, and each callback is given this screen.
        AppUtils.showProgress(this);
        try {
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product/masters", token, new CreateProductMastersCallback(this));
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=productgroup", token, new ProductGroupsCallback(this));
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=pricingmethod", token, new PricingMethodsCallback(this));
        } catch (IOException e) {
            // A failure to start a request is only logged, and the list that request would fill
            // stays empty; an empty type or pricing spinner makes save refuse the form.
            e.printStackTrace();
        }
    }

    /**
     * Margin and profit of the typed price over the vendor cost, for example cost 6 and price 8
     * give "Margin : 25.00% | Profit : $2.00".
     */
    public final void refreshMargin() {
        // Both are reset first, so a failed parse or a zero price leaves 0 and not the previous
        // values.
        profitAmount = 0;
        marginPercent = 0;
        try {
            double cost = Double.parseDouble(vendorCostInput.getText().toString());
            double price = Double.parseDouble(priceInput.getText().toString());
            // A price of zero or below skips the division, so both show 0 even when a cost is
            // entered; a loss is kept, e.g. cost 10 and price 8 give profit -2 and margin -25.
            if (price > 0) {
                profitAmount = price - cost;
                marginPercent = profitAmount / price * 100;
            }
        } catch (NumberFormatException e) {
            // An empty or partly typed amount counts as no margin.
        }
        marginProfitText.setText("Margin : " + AppUtils.formatAmount(marginPercent) + "% | Profit : $" + AppUtils.formatAmount(profitAmount));
    }

    @Override
    Runnable priceCalculator() {
        // Called by the base class's calculator button, which runs the returned Runnable on the UI
        // thread.
        return new ShowAveragePriceCalculator(this);
    }

    @Override
    DialogInterface.OnClickListener photoSource(CharSequence[] options) {
        // The listener gets the same options array the chooser shows, so it can match the clicked
        // index to its label.
        return new PhotoSourceDialogListener(this, options);
    }

    @Override
    void addPicture(Bitmap picture) {
        pictures.add(picture);
        // Pictures are only appended, and the first one becomes the default image in save; after
        // the third picture this label reads "3 image(s)".
        imageCountText.setText(pictures.size() + " image(s)");
    }

    /**
     * Checks name, type, price and pricing method, then posts the product; only the first failed
     * check is shown.
     */
    @Override
    public final void save(View view) {
        AppUtils.hideKeyboard(this);
        // The network check runs before any field check, so with no connection nothing else is
        // reported.
        if (!AppUtils.isNetworkConnected(this) || !AppUtils.isInternetAvailable(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            return;
        }
        // Both positions are read before validation; an empty spinner gives -1, which the checks
        // below treat as no choice.
        int typeIndex = locationSpinner.getSelectedItemPosition();
        int pricingIndex = pricingSpinner.getSelectedItemPosition();
        if (AppUtils.isEmpty(nameInput)) {
            AppUtils.showMessage(view, "Enter the Product Name!");
            return;
        }
        // Both tests are needed: -1 means the spinner has no entries, while "Not Assigned" means
        // no selection event has set productType yet.
        if (typeIndex < 0 || productType.equals("Not Assigned")) {
            AppUtils.showMessage(view, "Select Product Type!");
            return;
        }
        if (AppUtils.isEmpty(vendorCostInput)) {
            AppUtils.showMessage(view, "Enter the Vendor Cost!");
            return;
        }
        if (AppUtils.isEmpty(priceInput)) {
            AppUtils.showMessage(view, "Enter the Price!");
            return;
        }
        // Position 0 is refused as well as -1, so the first pricing entry can never be saved.
        if (pricingIndex <= 0) {
            AppUtils.showMessage(view, "Select Pricing Method!");
            return;
        }
        // Recomputed here so that the margin and profit sent below come from the exact texts being
        // sent.
        refreshMargin();
        try {
            JSONObject product = new JSONObject();
            product.put("id", "00000000-0000-0000-0000-000000000000");
            product.put("productname", nameInput.getText().toString().trim());
            product.put("description", descriptionInput.getText().toString().trim());
            product.put("skucode", skuInput.getText().toString().trim());
            product.put("upccode", upcInput.getText().toString().trim());
            // The type id is read directly by index because the checks above guarantee a selected
            // position; productTypeValues must be at least as long as the spinner's list.
            product.put("producttypeid", productTypeValues.get(typeIndex));
            // Brand, class, vendor and group are optional: selected falls back to a fixed id when
            // their spinner has no usable position.
            product.put("brandid", selected(typeSpinner, brandValues));
            product.put("classname", selected(groupSpinner, classValues));
            product.put("vendorid", selected(spinner, vendorValues));
            product.put("productgroupid", selected(productGroupSpinner, productGroupIds));
            product.put("status", "Active");
            product.put("istaxable", taxableCheck.isChecked());
            // The price is sent both at product level and inside the productprice entry, both
            // times as the trimmed text and not as a parsed number; margin and profit go as
            // formatted text.
            product.put("price", priceInput.getText().toString().trim());
            JSONObject price = new JSONObject();
            price.put("vendorcost", vendorCostInput.getText().toString().trim());
            price.put("price", priceInput.getText().toString().trim());
            price.put("margin", AppUtils.formatAmount(marginPercent));
            price.put("profit", AppUtils.formatAmount(profitAmount));
            price.put("pricemethodid", pricingIds.get(pricingIndex));
            // productprice is an array that always holds exactly one entry.
            product.put("productprice", new JSONArray().put(price));
            JSONArray stocks = new JSONArray();
            // Every row of warehouseStocks is sent, including rows added but left with their
            // initial values.
            for (WarehouseStock stock : warehouseStocks) {
                JSONObject row = new JSONObject();
                row.put("id", stock.id);
                // The row's spinners keep the chosen location type in warehouseId and the chosen
                // warehouse's id in locationCode.
                row.put("locationtypeid", stock.warehouseId);
                row.put("warehouseid", stock.locationCode);
                row.put("onhand", stock.onHand);
                stocks.put(row);
            }
            product.put("warehouseproductstock", stocks);
            JSONArray assets = new JSONArray();
            for (int i = 0; i < pictures.size(); i++) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                // Each bitmap is compressed to JPEG at quality 90 on this thread, then Base64
                // encoded with NO_WRAP so the string holds no line breaks.
                pictures.get(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                JSONObject asset = new JSONObject();
                // Names follow list order, e.g. the second picture is sent as "image2.jpg", and
                // only index 0 is marked as the default.
                asset.put("assetname", "image" + (i + 1) + ".jpg");
                asset.put("assettype", "image/jpeg");
                asset.put("isdefault", i == 0);
                asset.put("filebase64", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
                assets.put(asset);
            }
            product.put("digitalassets", assets);
            // openForm fixed timestamp when the screen opened, so the created and modified times
            // are both that moment, not the time of saving.
            product.put("createdby", userId);
            product.put("createdon", timestamp);
            product.put("modifiedby", userId);
            product.put("modifiedon", timestamp);
            // The loading dialog is shown just before posting; nothing in this method dismisses
            // it, and CreateProductCallback is given this screen to handle the response.
            progressDialog.show();
            ApiRequests.postJsonWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product", product.toString(), token, new CreateProductCallback(this));
        } catch (JSONException | IOException e) {
            // A JSON or request error is only logged, and the form stays as typed.
            e.printStackTrace();
        }
    }

    /**
     * The value at the spinner's position, or the all-zero id when nothing is chosen.
     */
    static String selected(Spinner choice, ArrayList<String> values) {
        // Static so the edit screen can reuse it; e.g. position 2 with three values returns
        // values.get(2), while -1 from an empty spinner or a position past the end of the list
        // returns the fallback.
        int position = choice.getSelectedItemPosition();
        return position >= 0 && position < values.size() ? values.get(position) : "00000000-0000-0000-0000-000000000000";
    }

    @Override
    DialogInterface.OnClickListener closeListener() {
        // confirmClose uses this for the "Close" button and cancelListener below for "Cancel".
        return new CreateProductHistoryListener(this);
    }

    @Override
    DialogInterface.OnClickListener cancelListener() {
        return new DismissClickListener();
    }
}
