package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import java.io.IOException;

/**
 * Loads the sales orders for the create screen. Success parses them on the UI thread; failure only
 * closes the progress dialog.
 */
public final class SalesOrdersCallback implements ob.e {
    public final Activity_CreateSalesReturn activity;

    public SalesOrdersCallback(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override // ob.e
    public final void b(IOException e) {
        this.activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override // ob.e
    public final void a(ob.x_2 response) throws IOException {
        // A response that is not successful is ignored, so the progress dialog stays open.
        if (response.c()) {
            this.activity.runOnUiThread(new ParseSalesOrdersRunnable(this, response.x.d()));
        }
    }
}
