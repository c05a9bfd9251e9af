/*
 * Builds the edit-product form on the shared ProductFormActivity base: it first loads one product
 * by the id passed in the intent, and save later posts the edited product back under that same id.
 * openForm must run first in onCreate because it sets the layout, token, user id, timestamp and
 * loading dialog used later. The spinners read positions from parallel name and id lists, and save
 * turns those positions back into ids through Activity_CreateProduct.selected. Stored pictures are
 * sent by their path, while pictures added here are sent as JPEG data.
 */
package com.example.arcomdriver.products;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ProductAssetAdapter;
import app.adapter.WarehouseStockAdapter;
import app.model.ProductAsset;
import app.model.WarehouseStock;
import app.product.callbacks.DismissDialogListener;
import app.product.callbacks.UpdateProductPhotoSourceListener;
import app.product.callbacks.ProductLoadCallback;
import app.product.callbacks.UpdateProductCallback;
import app.product.callbacks.UpdateProductHistoryListener;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Screen for editing a product: the product is read from the server (ProductLoadCallback fills
 * the fields, then the masters, product groups and pricing methods load), the user changes it, and
 * save posts the whole product back with its id. The sync that follows brings the change into the
 * app.
 */
public class Activity_UpdateProduct extends ProductFormActivity {
    /**
     * The screen being shown, for the stock rows' quantity watchers.
     */
    public static Activity_UpdateProduct instance;
    /**
     * accessToken comes from openForm and is null when no user is stored; productId comes from the
     * "ProductId" extra and stays null when the intent has no extras.
     */
    public String accessToken, productId;

    /**
     * The product's name. The other fields as ProductLoadCallback fills them: price, vendor cost,
     * committed and on-hand / available quantities, taxable yes or no, description and SKU code.
     */
    public AppCompatEditText titleText, upcCodeText, priceField, costField, imagePathText, groupNameText;
    /**
     * These text views only display values; save sends none of them.
     */
    public AppCompatTextView priceText, quantityText, minimumQuantityText, marginProfitText;
    /**
     * activeButton is bound to the taxable radio button, and its checked state is what save sends
     * as istaxable.
     */
    public AppCompatRadioButton activeButton, inactiveButton;
    public Spinner statusSpinner;
    /**
     * Filled with "Active" and "Inactive" in onCreate; save sends the spinner's selected text as
     * the status.
     */
    public final ArrayList<String> statusList = new ArrayList<>();

    /**
     * Each spinner pairs a names list for display with an ids list for save, both indexed by
     * spinner position; optionSpinner is the pricing method picker.
     */
    public Spinner productTypeSpinner, brandSpinner, classSpinner, vendorSpinner, groupSpinner, optionSpinner;
    public final ArrayList<String> productTypeNames = new ArrayList<>();
    public final ArrayList<String> productTypeIds = new ArrayList<>();
    public final ArrayList<String> brandNames = new ArrayList<>();
    public final ArrayList<String> brandIds = new ArrayList<>();
    public final ArrayList<String> classNames = new ArrayList<>();
    public final ArrayList<String> classIds = new ArrayList<>();
    public final ArrayList<String> vendorNames = new ArrayList<>();
    public final ArrayList<String> vendorIds = new ArrayList<>();
    public final ArrayList<String> groupNames = new ArrayList<>();
    public final ArrayList<String> groupIds = new ArrayList<>();
    public final ArrayList<String> optionNames = new ArrayList<>();
    public final ArrayList<String> optionIds = new ArrayList<>();
    /**
     * The stored choices of the product; the text "null" stands for none.
     */
    public String productTypeId = "null", brandId = "null", className = "null", vendorId = "null",
            productGroupId = "null", priceMethodId = "null";
    /**
     * The product type's name; the price calculator works for "Standard" products.
     */
    public String productType = "Standard";
    /**
     * save sets margin and profit from the typed cost and price just before posting.
     */
    public double margin, profit, setPriceMargin, setPriceProfit, avgMargin, avgProfit;

    public RecyclerView stockList, imageList;
    public WarehouseStockAdapter warehouseAdapter;
    /**
     * Holds both the stored assets and the pictures added here; assetAdapter draws this same list,
     * so any change needs a notify on it.
     */
    public final ArrayList<ProductAsset> productAssets = new ArrayList<>();
    public ProductAssetAdapter assetAdapter;
    public View loadingAnimation;
    public JSONArray digitalAssets;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessToken = openForm(R.layout.activity_updateproduct);
        instance = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read once; a missing extra leaves productId null, and that value is then used both
            // to load the product and as the id of the saved product.
            productId = extras.getString("ProductId");
        }

        Toolbar toolbar = findViewById(R.id.toolbar1);
        titleText = findViewById(R.id.et_productName);
        upcCodeText = findViewById(R.id.et_productUpc);
        priceField = findViewById(R.id.et_productPrice);
        costField = findViewById(R.id.et_vendorCost);
        // Views are bound by layout id, not by field name: imagePathText is the description box
        // and groupNameText the SKU box, and save sends them as such.
        imagePathText = findViewById(R.id.et_productDescription);
        groupNameText = findViewById(R.id.et_productSku);
        priceText = findViewById(R.id.pd_committed_tv);
        quantityText = findViewById(R.id.pd_onhand_tv);
        minimumQuantityText = findViewById(R.id.pd_available_tv);
        marginProfitText = findViewById(R.id.pd_marginProfit_tv);
        stockTotalText = findViewById(R.id.pd_stockTotal_tv);
        activeButton = findViewById(R.id.rb_taxable);
        inactiveButton = findViewById(R.id.rb_notTaxable);
        statusSpinner = findViewById(R.id.sp_productStatus);
        productTypeSpinner = findViewById(R.id.sp_productType);
        brandSpinner = findViewById(R.id.sp_productBrand);
        classSpinner = findViewById(R.id.sp_productClass);
        vendorSpinner = findViewById(R.id.sp_productVendor);
        groupSpinner = findViewById(R.id.sp_productGroup);
        optionSpinner = findViewById(R.id.sp_pricingMethod);
        stockList = findViewById(R.id.rc_productStock);
        imageList = findViewById(R.id.rc_productImages);
        loadingAnimation = findViewById(R.id.rc_productImages);
        // Added here so the status spinner has its two choices; their text is exactly what save
        // sends.
        statusList.add("Active");
        statusList.add("Inactive");

        warehouseAdapter = new WarehouseStockAdapter(this, warehouseStocks);
        // Orientation 1 stacks stock rows vertically; orientation 0 below lays the pictures out in
        // a horizontal strip.
        stockList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        stockList.setAdapter(warehouseAdapter);
        assetAdapter = new ProductAssetAdapter(this, productAssets);
        imageList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        imageList.setAdapter(assetAdapter);
        bindActions(toolbar, costField, priceField, warehouseAdapter);

        // The loading indicator covers the product request; a failure to start it is only logged,
        // and the form stays empty.
        AppUtils.showProgress(this);
        try {
            ApiRequests.getProduct(productId, accessToken, new ProductLoadCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the permission is already granted; otherwise asks for it with the request code and
     * returns false.
     */
    public static boolean requestPermission(Activity_UpdateProduct activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later through onRequestPermissionsResult with the same request code,
        // so a false return means the permission is pending, not refused.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    @Override
    Runnable priceCalculator() {
        // The base class's calculator button runs this on the UI thread once cost and price are
        // both filled.
        return new PriceCalculatorDialog(this);
    }

    @Override
    DialogInterface.OnClickListener photoSource(CharSequence[] options) {
        // The listener gets the chooser's options, so it can map the clicked index to its label.
        return new UpdateProductPhotoSourceListener(this, options);
    }

    @Override
    void addPicture(Bitmap picture) {
        // A new picture has no storage path yet; "1" marks it as taken on this screen.
        productAssets.add(new ProductAsset(null, "image" + (productAssets.size() + 1) + ".jpg", "image/jpeg", picture, productAssets.isEmpty(), "1"));
        // Numbering follows list size, e.g. with two assets listed the new picture is
        // "image3.jpg", and it becomes the default only when the list was empty; the full refresh
        // then redraws the strip.
        assetAdapter.notifyDataSetChanged();
    }

    /**
     * Checks name, price and vendor cost, then posts the product with its id; only the first
     * failed check is shown.
     */
    @Override
    public final void save(View view) {
        AppUtils.hideKeyboard(this);
        // Unlike the add screen, save checks no type or pricing method: pickers left unset are
        // sent with the fallback id from selected.
        if (!AppUtils.isNetworkConnected(this) || !AppUtils.isInternetAvailable(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            return;
        }
        if (AppUtils.isEmpty(titleText)) {
            AppUtils.showMessage(view, "Enter the Product Name!");
            return;
        }
        if (AppUtils.isEmpty(costField)) {
            AppUtils.showMessage(view, "Enter the Vendor Cost!");
            return;
        }
        if (AppUtils.isEmpty(priceField)) {
            AppUtils.showMessage(view, "Enter the Price!");
            return;
        }
        // Margin and profit are recomputed from the texts here instead of being taken from the
        // margin line; a price of zero gives margin 0 instead of dividing, e.g. cost 6 and price
        // 10 give profit 4 and margin 40.
        double cost = ShowAveragePriceCalculator.parseOrZero(costField.getText().toString());
        double price = ShowAveragePriceCalculator.parseOrZero(priceField.getText().toString());
        profit = price - cost;
        margin = price > 0 ? profit / price * 100 : 0;
        try {
            JSONObject product = new JSONObject();
            // Posting under the loaded id is what makes this an edit of the existing product.
            product.put("id", productId);
            product.put("productname", titleText.getText().toString().trim());
            product.put("description", imagePathText.getText().toString().trim());
            product.put("skucode", groupNameText.getText().toString().trim());
            product.put("upccode", upcCodeText.getText().toString().trim());
            product.put("producttypeid", Activity_CreateProduct.selected(productTypeSpinner, productTypeIds));
            product.put("brandid", Activity_CreateProduct.selected(brandSpinner, brandIds));
            product.put("classname", Activity_CreateProduct.selected(classSpinner, classIds));
            product.put("vendorid", Activity_CreateProduct.selected(vendorSpinner, vendorIds));
            product.put("productgroupid", Activity_CreateProduct.selected(groupSpinner, groupIds));
            // When no status item is selected, the product is sent as Active.
            product.put("status", statusSpinner.getSelectedItem() == null ? "Active" : statusSpinner.getSelectedItem().toString());
            product.put("istaxable", activeButton.isChecked());
            product.put("price", priceField.getText().toString().trim());
            JSONObject priceEntry = new JSONObject();
            priceEntry.put("vendorcost", costField.getText().toString().trim());
            priceEntry.put("price", priceField.getText().toString().trim());
            priceEntry.put("margin", AppUtils.formatAmount(margin));
            priceEntry.put("profit", AppUtils.formatAmount(profit));
            priceEntry.put("pricemethodid", Activity_CreateProduct.selected(optionSpinner, optionIds));
            // productprice carries a single entry, as on the add screen.
            product.put("productprice", new JSONArray().put(priceEntry));
            JSONArray stocks = new JSONArray();
            // Every row in warehouseStocks is sent, stored and new alike, and locationtypeid
            // always comes from locationType.
            for (WarehouseStock stock : warehouseStocks) {
                JSONObject row = new JSONObject();
                row.put("id", stock.id);
                // A row added here keeps the chosen warehouse's id in stockValue; a stored row keeps
                // its warehouse as loaded.
                row.put("locationtypeid", stock.locationType);
                row.put("warehouseid", stock.stockValue.isEmpty() ? stock.warehouseId : stock.stockValue);
                row.put("onhand", stock.onHand);
                stocks.put(row);
            }
            product.put("warehouseproductstock", stocks);
            JSONArray assets = new JSONArray();
            for (ProductAsset asset : productAssets) {
                JSONObject entry = new JSONObject();
                entry.put("assetname", asset.name);
                entry.put("assettype", asset.type);
                entry.put("isdefault", asset.selected);
                // JSONObject.NULL is needed because putting a Java null would drop the key, so a
                // new picture sends filepath as an explicit JSON null.
                entry.put("filepath", asset.imageUrl == null ? JSONObject.NULL : asset.imageUrl);
                // Only pictures without a stored path carry image data; stored ones are referenced
                // by their path alone, and an asset with neither a path nor a bitmap sends no
                // data.
                if (asset.imageUrl == null && asset.bitmap != null) {
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // JPEG at quality 90 and Base64 without line wrapping, the same encoding the
                    // add screen uses.
                    asset.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    entry.put("filebase64", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
                }
                assets.put(entry);
            }
            product.put("digitalassets", assets);
            // Only the modified fields are sent, and timestamp is the time openForm ran when the
            // screen opened.
            product.put("modifiedby", userId);
            product.put("modifiedon", timestamp);
            // The loading dialog goes up before the post, and UpdateProductCallback is given this
            // screen to handle the response.
            progressDialog.show();
            ApiRequests.postJsonWithToken("https://api.orders-service.example/ordersapi/api/v1/order/product", product.toString(), accessToken, new UpdateProductCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    DialogInterface.OnClickListener closeListener() {
        // confirmClose uses this for the "Close" button and cancelListener below for "Cancel".
        return new UpdateProductHistoryListener(this);
    }

    @Override
    DialogInterface.OnClickListener cancelListener() {
        return new DismissDialogListener();
    }
}
