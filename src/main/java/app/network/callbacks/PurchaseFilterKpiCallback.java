package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;

/**
 * Callback for the purchase filter KPI request. Every UI change is posted with runOnUiThread,
 * because these methods run off the main thread.
 */
public final class PurchaseFilterKpiCallback implements ob.e {
    public final CreateShipList shipList;

    public PurchaseFilterKpiCallback(CreateShipList createShipList) {
        this.shipList = createShipList;
    }

    @Override
    public void b(IOException e) {
        // On a transport failure it only dismisses the dialog, so the user sees no message.
        this.shipList.runOnUiThread(new DismissCreateShipDialogRunnable(this));
    }

    @Override
    public void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            this.shipList.runOnUiThread(new DismissCreateShipDialogCopyRunnable(this));
            String responseString = response.x.d();
            System.out.println("GetPurchasefilterkpi Orders:" + responseString);
            // The body is read once and its string is passed along, since a response body can be
            // consumed only once.
            this.shipList.runOnUiThread(new EndNumberUpdateRunnable(this, responseString));
            return;
        }
        // Non-success status codes go to the server-error handler with the raw response.
        this.shipList.runOnUiThread(new CreateShipServerErrorRunnable(this, response));
    }
}
