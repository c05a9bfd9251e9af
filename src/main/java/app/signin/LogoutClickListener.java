/*
 * Handles the logout confirmation. It shows a toast, empties the user table and five lookup tables
 * in one database session, then opens sign-in as a fresh task.
 */
package app.signin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.example.arcomdriver.driver.ActivitySignIn;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
  public final BaseActivity activity;
  
  public LogoutClickListener(BaseActivity paramBaseActivity) {
    activity = paramBaseActivity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    Context context = activity;
    Toast.makeText(context, "Logged out successfully", Toast.LENGTH_SHORT).show();
    // One helper serves all the deletes and is closed in the finally block.
    DatabaseHelper databaseHelper = new DatabaseHelper(context);
    databaseHelper.getWritableDatabase();
    SQLiteDatabase sQLiteDatabase = databaseHelper.getReadableDatabase();
    try {
      System.out.println("--------deleteTableUser");
      // The deletes run in this order, so a throw leaves the later tables with their rows.
      sQLiteDatabase.execSQL("delete from user");
      sQLiteDatabase.execSQL("delete from fulfillment");
      sQLiteDatabase.execSQL("delete from salesrep");
      sQLiteDatabase.execSQL("delete from cancelreason");
      sQLiteDatabase.execSQL("delete from deliveryrep");
      sQLiteDatabase.execSQL("delete from discount");
    } finally {
      databaseHelper.close();
      // Sign-in is started from the finally block, so navigation happens even when a delete
      // throws. The task is cleared so earlier screens are not kept behind sign-in.
      Intent intent = new Intent(context, ActivitySignIn.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    } 
  }
}
