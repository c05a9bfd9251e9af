package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.WarehouseAdapter;
import app.database.DatabaseHelper2;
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
public class Activity_CreateProduct extends AppCompatActivity {
    /**
     * The screen being shown, for the stock rows' quantity watchers and the picture chooser.
     */
    public static Activity_CreateProduct instance;
    public String userId, email, token;
    public String timestamp;
    public AlertDialog progressDialog;

    public AppCompatEditText nameInput, descriptionInput, skuInput, upcInput, vendorCostInput, priceInput;
    public AppCompatTextView marginProfitText, stockTotalText, imageCountText;
    public CheckBox taxableCheck;
    /**
     * The master spinners: product type, brand, class and vendor.
     */
    public Spinner locationSpinner, typeSpinner, groupSpinner, spinner;
    public Spinner pricingSpinner, productGroupSpinner;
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
    public double profitAmount, marginPercent, newPriceProfit, newPriceMargin;

    public RecyclerView stockList;
    public final ArrayList<WarehouseStock> warehouseStocks = new ArrayList<>();
    public WarehouseAdapter warehouseAdapter;
    /**
     * Pictures taken or picked, sent with the product as JPEG in base 64.
     */
    public final ArrayList<Bitmap> pictures = new ArrayList<>();

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createproduct);
        instance = this;
        timestamp = androidx.activity.z_2.n("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        DatabaseHelper2 database = new DatabaseHelper2(this);
        database.openDatabase();
        try {
            Cursor user = database.getUserData();
            if (user != null && user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
        } finally {
            database.closeDatabase();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();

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
        locationSpinner = findViewById(R.id.sp_productType);
        typeSpinner = findViewById(R.id.sp_productBrand);
        groupSpinner = findViewById(R.id.sp_productClass);
        spinner = findViewById(R.id.sp_productVendor);
        pricingSpinner = findViewById(R.id.sp_pricingMethod);
        productGroupSpinner = findViewById(R.id.sp_productGroup);
        stockList = findViewById(R.id.rc_productStock);

        warehouseAdapter = new WarehouseAdapter(this, warehouseStocks);
        stockList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        stockList.setAdapter(warehouseAdapter);

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                refreshMargin();
            }
        };
        vendorCostInput.addTextChangedListener(pricing);
        priceInput.addTextChangedListener(pricing);

        toolbar.setNavigationOnClickListener(view -> confirmClose());
        findViewById(R.id.ll_route).setOnClickListener(view -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(view -> startActivity(new Intent(this, Activity_ProductHistory.class)));
        findViewById(R.id.ll_order).setOnClickListener(view -> startActivity(new Intent(this, Activity_OrdersHistory.class)));
        findViewById(R.id.btn_priceCalculator).setOnClickListener(view -> {
            if (AppUtils.isEmpty(vendorCostInput) || AppUtils.isEmpty(priceInput)) {
                AppUtils.showMessage(view, "Enter the vendor cost and price!");
            } else {
                runOnUiThread(new ShowAveragePriceCalculator(this));
            }
        });
        findViewById(R.id.btn_addStock).setOnClickListener(view -> {
            warehouseStocks.add(new WarehouseStock("00000000-0000-0000-0000-000000000000", "", "", "0", "0", "0", "0", "0"));
            warehouseAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_addImage).setOnClickListener(view -> {
            CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
            AlertDialog.Builder chooser = new AlertDialog.Builder(this);
            chooser.setTitle("Add Photo!");
            chooser.setItems(options, new PhotoSourceDialogListener(this, options));
            chooser.show();
        });
        findViewById(R.id.btn_cancelProduct).setOnClickListener(view -> confirmClose());
        findViewById(R.id.btn_saveProduct).setOnClickListener(this::save);

        AppUtils.showProgress(this);
        try {
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product/masters", token, new CreateProductMastersCallback(this));
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=productgroup", token, new ProductGroupsCallback(this));
            ApiRequests.getWithToken("https://api.orders-service.example/ordersapi/api/v1/order/common/optionset?logicalname=pricingmethod", token, new PricingMethodsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Margin and profit of the typed price over the vendor cost, for example cost 6 and price 8
     * give "Margin : 25.00% | Profit : $2.00".
     */
    public final void refreshMargin() {
        profitAmount = 0;
        marginPercent = 0;
        try {
            double cost = Double.parseDouble(vendorCostInput.getText().toString());
            double price = Double.parseDouble(priceInput.getText().toString());
            if (price > 0) {
                profitAmount = price - cost;
                marginPercent = profitAmount / price * 100;
            }
        } catch (NumberFormatException e) {
            // An empty or partly typed amount counts as no margin.
        }
        marginProfitText.setText("Margin : " + AppUtils.formatAmount(marginPercent) + "% | Profit : $" + AppUtils.formatAmount(profitAmount));
    }

    /**
     * Sums the on-hand quantities of the stock rows into the total shown under them.
     */
    public final void refreshStock() {
        double total = 0;
        for (WarehouseStock stock : warehouseStocks) {
            try {
                total += Double.parseDouble(stock.onHand);
            } catch (NumberFormatException e) {
                // A row still being typed adds nothing.
            }
        }
        stockTotalText.setText("Total On Hand : " + AppUtils.formatAmount(total));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        try {
            if (requestCode == 2 && data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == 1 && data.getData() != null) {
                picture = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture != null) {
            pictures.add(picture);
            imageCountText.setText(pictures.size() + " image(s)");
        }
    }

    /**
     * Checks name, type, price and pricing method, then posts the product; only the first failed
     * check is shown.
     */
    public final void save(View view) {
        AppUtils.hideKeyboard(this);
        if (!AppUtils.isNetworkConnected(this) || !AppUtils.isInternetAvailable(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            return;
        }
        int typeIndex = locationSpinner.getSelectedItemPosition();
        int pricingIndex = pricingSpinner.getSelectedItemPosition();
        if (AppUtils.isEmpty(nameInput)) {
            AppUtils.showMessage(view, "Enter the Product Name!");
            return;
        }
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
        if (pricingIndex <= 0) {
            AppUtils.showMessage(view, "Select Pricing Method!");
            return;
        }
        refreshMargin();
        try {
            JSONObject product = new JSONObject();
            product.put("id", "00000000-0000-0000-0000-000000000000");
            product.put("productname", nameInput.getText().toString().trim());
            product.put("description", descriptionInput.getText().toString().trim());
            product.put("skucode", skuInput.getText().toString().trim());
            product.put("upccode", upcInput.getText().toString().trim());
            product.put("producttypeid", productTypeValues.get(typeIndex));
            product.put("brandid", selected(typeSpinner, brandValues));
            product.put("classname", selected(groupSpinner, classValues));
            product.put("vendorid", selected(spinner, vendorValues));
            product.put("productgroupid", selected(productGroupSpinner, productGroupIds));
            product.put("status", "Active");
            product.put("istaxable", taxableCheck.isChecked());
            product.put("price", priceInput.getText().toString().trim());
            JSONObject price = new JSONObject();
            price.put("vendorcost", vendorCostInput.getText().toString().trim());
            price.put("price", priceInput.getText().toString().trim());
            price.put("margin", AppUtils.formatAmount(marginPercent));
            price.put("profit", AppUtils.formatAmount(profitAmount));
            price.put("pricemethodid", pricingIds.get(pricingIndex));
            product.put("productprice", new JSONArray().put(price));
            JSONArray stocks = new JSONArray();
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
                pictures.get(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                JSONObject asset = new JSONObject();
                asset.put("assetname", "image" + (i + 1) + ".jpg");
                asset.put("assettype", "image/jpeg");
                asset.put("isdefault", i == 0);
                asset.put("filebase64", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
                assets.put(asset);
            }
            product.put("digitalassets", assets);
            product.put("createdby", userId);
            product.put("createdon", timestamp);
            product.put("modifiedby", userId);
            product.put("modifiedon", timestamp);
            progressDialog.show();
            ApiRequests.postJsonWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product", product.toString(), token, new CreateProductCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value at the spinner's position, or the all-zero id when nothing is chosen.
     */
    static String selected(Spinner choice, ArrayList<String> values) {
        int position = choice.getSelectedItemPosition();
        return position >= 0 && position < values.size() ? values.get(position) : "00000000-0000-0000-0000-000000000000";
    }

    /**
     * Asks before leaving; "Close" opens the product list.
     */
    public final void confirmClose() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning Message");
        builder.setMessage("Are you sure you want to close this product without saving? " + "\n" + "Note : All information will be lost");
        builder.setCancelable(false);
        builder.setNegativeButton("Close", new CreateProductHistoryListener(this));
        builder.setPositiveButton("Cancel", new DismissClickListener());
        builder.show();
    }

    @Override
    public final void onBackPressed() {
        confirmClose();
    }
}
