/*
 * Holds the state and behaviour that the add and edit product screens share, and leaves each
 * screen to supply what differs through abstract methods. A subclass's onCreate calls openForm
 * first, which sets the layout and fills the user, time and dialog fields, and then bindActions,
 * which wires every button to shared code or to the subclass hooks. Pictures come back through
 * onActivityResult and are handed to addPicture. Leaving by the back key, the toolbar arrow or the
 * cancel button always goes through confirmClose.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import app.database.DatabaseAccess;
import app.model.WarehouseStock;
import app.sync.AppUtils;

/**
 * What the add and edit product screens share: the signed-in user, the loading dialog, the
 * buttons around the form, the stock total, the pictures taken or picked and the question before
 * leaving. Each screen gives its own price calculator, photo source chooser, picture list, save
 * and close listeners.
 */
public abstract class ProductFormActivity extends AppCompatActivity {
    /**
     * Set by openForm from the stored user; they stay null when no user row exists.
     */
    public String userId, email;
    /**
     * Fixed once in openForm, so every save from this screen carries the time the screen opened.
     */
    public String timestamp;
    /**
     * openForm builds the dialog but does not show it; the subclasses show it when they post.
     */
    public AlertDialog progressDialog;
    public AppCompatTextView stockTotalText;
    /**
     * Owned here and shared by reference with the stock adapter, so the rows added by bindActions
     * and edited in the adapter are the ones save sends.
     */
    public final ArrayList<WarehouseStock> warehouseStocks = new ArrayList<>();

    /** The price calculator dialog, opened once cost and price are typed. */
    abstract Runnable priceCalculator();

    /** Handles the choice of the "Add Photo!" chooser. */
    abstract DialogInterface.OnClickListener photoSource(CharSequence[] options);

    /** Adds a picture taken or picked to the product. */
    abstract void addPicture(Bitmap picture);

    /** "Close" of the question before leaving. */
    abstract DialogInterface.OnClickListener closeListener();

    /** "Cancel" of the question before leaving. */
    abstract DialogInterface.OnClickListener cancelListener();

    /** Checks the form and posts the product. */
    public abstract void save(View view);

    /**
     * Shows the layout, notes the time and the loading dialog and reads the signed-in user's id and
     * e-mail; returns the user's token.
     */
    @SuppressLint("Range")
    final String openForm(int layoutId) {
        // The layout is set first so that findViewById and the inflater work after this call.
        setContentView(layoutId);
        timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        String token = null;
        // The database is opened only for this read and is closed in finally, even if reading the
        // row throws.
        DatabaseAccess database = new DatabaseAccess(this);
        database.openDatabase();
        try {
            Cursor user = database.getUserData();
            // Only the first user row is read; a null or empty cursor leaves userId, token and
            // email null, and null is returned.
            if (user != null && user.moveToFirst()) {
                // getColumnIndex can return -1 for an absent column, which lint flags; the Range
                // suppression on this method silences that check.
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
        } finally {
            database.closeDatabase();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        // Not cancelable, so neither a tap outside nor the back key can hide the loading
        // indicator.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();
        return token;
    }

    /**
     * Binds the toolbar's back arrow, the bottom links, the price calculator, a new stock row, the
     * photo chooser, cancel and save.
     */
    final void bindActions(Toolbar toolbar, TextView costInput, TextView priceInput, RecyclerView.Adapter<?> stockAdapter) {
        // The back arrow asks before leaving, like the cancel button and the back key.
        toolbar.setNavigationOnClickListener(view -> confirmClose());
        // The bottom links start their screens on top of this one without finishing it and without
        // asking first.
        findViewById(R.id.ll_route).setOnClickListener(view -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(view -> startActivity(new Intent(this, Activity_ProductHistory.class)));
        findViewById(R.id.ll_order).setOnClickListener(view -> startActivity(new Intent(this, Activity_OrdersHistory.class)));
        findViewById(R.id.btn_priceCalculator).setOnClickListener(view -> {
            // The calculator opens only when both fields are non-empty; runOnUiThread runs the
            // Runnable at once because this click handler is already on the UI thread.
            if (AppUtils.isEmpty(costInput) || AppUtils.isEmpty(priceInput)) {
                AppUtils.showMessage(view, "Enter the vendor cost and price!");
            } else {
                runOnUiThread(priceCalculator());
            }
        });
        findViewById(R.id.btn_addStock).setOnClickListener(view -> {
            // A new blank row is appended at the end, and the whole list is redrawn.
            warehouseStocks.add(new WarehouseStock("00000000-0000-0000-0000-000000000000", "", "", "0", "0", "0", "0", "0"));
            stockAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.btn_addImage).setOnClickListener(view -> {
            CharSequence[] options = {"Take Photo", "Choose from Library", "Cancel"};
            AlertDialog.Builder chooser = new AlertDialog.Builder(this);
            chooser.setTitle("Add Photo!");
            // The dialog and the listener get the same options array, so the clicked index maps to
            // its label.
            chooser.setItems(options, photoSource(options));
            chooser.show();
        });
        findViewById(R.id.btn_cancelProduct).setOnClickListener(view -> confirmClose());
        // save receives the clicked button as its view, and its messages attach to that view.
        findViewById(R.id.btn_saveProduct).setOnClickListener(this::save);
    }

    /**
     * Sums the on-hand quantities of the stock rows into the total shown under them.
     */
    public final void refreshStock() {
        // Example: rows with on-hand "5", "2.5" and "" give a total of 7.5, with the empty row
        // adding nothing.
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
        // Cancelled results and results without data add no picture.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        try {
            // Request code 2 reads a bitmap from the "data" extra and code 1 reads the image at
            // the returned content URI; any other code is ignored, so these codes must match the
            // ones the photo source listeners start with.
            if (requestCode == 2 && data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == 1 && data.getData() != null) {
                picture = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed read is only logged and leaves picture null, so nothing is added.
        if (picture != null) {
            addPicture(picture);
        }
    }

    /**
     * Asks before leaving; "Close" opens the product list.
     */
    public final void confirmClose() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Warning Message");
        builder.setMessage("Are you sure you want to close this product without saving? " + "\n" + "Note : All information will be lost");
        builder.setCancelable(false);
        // "Close" is the negative button and "Cancel" the positive one, and the subclass listeners
        // decide what each does; because the dialog is not cancelable, only these buttons close
        // it.
        builder.setNegativeButton("Close", closeListener());
        builder.setPositiveButton("Cancel", cancelListener());
        builder.show();
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the screen directly; it always asks first.
        confirmClose();
    }
}
