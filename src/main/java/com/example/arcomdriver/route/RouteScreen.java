/*
 * Base activity for the route screens. It places a screen layout under the title, builds the
 * loading dialog, reads the signed-in user's id and token into userId and token from the local
 * user table, sets up vertical lists, and shows the server's message dialog. Subclasses call
 * readUser before any request that sends token.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.ScreenParts;

import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import recycler.ItemSpacingDecoration;

/**
 * What the route screens set up alike: their layout under the title, the loading dialog, the
 * signed-in user's id and token, their lists and the server's message dialog.
 */
public abstract class RouteScreen extends BaseActivity {
    public String token, userId;

    /** Puts the layout in the content area under the title and shows the back button. */
    protected final void setScreen(int layout, String title) {
        // Inflated without a parent and added at index 0, ahead of any views already in the
        // content area.
        View view = LayoutInflater.from(this).inflate(layout, null, false);
        contentLayout.addView(view, 0);
        titleText.setText(title);
        backButton.setVisibility(View.VISIBLE);
    }

    /** The loading dialog (not cancelable), not shown yet. */
    protected final AlertDialog createLoadingDialog() {
        return ScreenParts.loadingDialog(this);
    }

    /** Reads the signed-in user's id and token from the app database. */
    protected final void readUser() {
        DatabaseHelper db = new DatabaseHelper(this);
        try {
            readUser(db.getReadableDatabase());
        } finally {
            db.close();
        }
    }

    /** Reads the signed-in user's id and token from the open database. */
    @SuppressLint("Range")
    protected final void readUser(SQLiteDatabase database) {
        try (Cursor cursor = database.rawQuery("select * from user ;", null)) {
            // Only the first user row is read. With an empty table, token and userId keep their
            // previous values, which are null at first.
            if (cursor.moveToFirst()) {
                userId = cursor.getString(cursor.getColumnIndex("user_id"));
                token = cursor.getString(cursor.getColumnIndex("token"));
            }
        }
    }

    /** A vertical list with the app's row spacing. */
    protected void setUpList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /** Shows the server's message in the success dialog (not cancelable); the caller sets its OK button. */
    static AlertDialog showAlert(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_successalert, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The dialog is shown before its text is set and is returned open, so the caller can
        // attach the OK action.
        dialog.show();
        ((AppCompatTextView) view.findViewById(R.id.tittleAlert_tv)).setText(message);
        return dialog;
    }
}
