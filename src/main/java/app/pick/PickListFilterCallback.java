package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;

/**
 * Response handler for the KPI filter request. Parsing and display happen on the UI thread.
 */
public final class PickListFilterCallback implements ob.e {
    public final Activity_PickList activity;

    public PickListFilterCallback(Activity_PickList learningList) {
        this.activity = learningList;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // The dialog is closed before the body is read.
            activity.runOnUiThread(new PickListDismissRunnable(this));
            String responseData = response.x.d();
            System.out.println("GetPurchasefilterkpi Orders:" + responseData);
            // The raw body is passed on and parsed on the UI thread, where a parse error only
            // prints a stack trace.
            activity.runOnUiThread(new PickListPersistanceRunnable(this, responseData));

        } else {
            // The error runnable reads the body itself for logging.
            activity.runOnUiThread(new PickListFilterErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // A transport failure only hides the dialog.
        activity.runOnUiThread(new PickListFailDismissRunnable(this));
    }
}
