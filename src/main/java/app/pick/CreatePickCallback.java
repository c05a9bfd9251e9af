package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;

/**
 * Response handler for the create-pick request. All UI work is posted to the UI thread because a
 * and b run off it.
 */
public final class CreatePickCallback implements ob.e {
    public final CreatePickList pickList;

    public CreatePickCallback(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            // The dialog is closed before the body is read, so it closes even if the read throws.
            pickList.runOnUiThread(new PendingDismissDialogRunnable(this));
            // The body is read once here. The success path must reuse responseData rather than
            // read again.
            String responseData = response.x.d();
            System.out.println("GetPurchasefilterkpi Orders:" + responseData);

            pickList.runOnUiThread(new EndNumberUpdateRunnable(this, responseData));
        } else {
            // The response object is handed over so that the error runnable can read and log the
            // body.
            pickList.runOnUiThread(new CreatePickErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // On a transport failure only the dialog is hidden, and no message is shown.
        pickList.runOnUiThread(new PendingHideDialogRunnable(this));
    }
}
