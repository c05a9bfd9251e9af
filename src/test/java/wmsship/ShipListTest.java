/*
 * Exercises the warehouse Ship screens under Robolectric against the Store behind
 * AppFlow.server(). The create tests open the list from the warehouse menu and reach the form
 * through BaseActivity's add button. In the package dialog they pick a sales order and tick
 * packages, then save and compare the POST body with the Store. The row-menu tests find a shipment
 * by its number, tap its menu image and pick a popup entry, then check the info dialog, the delete
 * post, and the deliver post with its date, time and signature. openCreate, row and pressPickerOk
 * are the shared steps.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/**
 * Shipments: a packed package of a sales order is shipped with a ship method; a listed shipment's
 * row menu shows its info, deletes it, and delivers it with a signature.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipListTest {
    /**
     * Shipments the list is expected to hold at start, two in all as the total check shows;
     * SH_3001 is delivered through its row menu and SH_3002 is deleted.
     */
    static final String SH_3001 = "5a000000-0000-4000-8000-000000000001";
    static final String SH_3002 = "5a000000-0000-4000-8000-000000000002";
    /**
     * Waits until the form has a warehouseId, more than one ship method and text in pickListLabel,
     * which later names the saved shipment; it then selects the second assignee.
     */
    static CreateShipList openCreate(Activity_ShipList list) {
        BaseActivity.addButton.performClick();
        CreateShipList create = (CreateShipList) AppFlow.next(list, 10000);
        assertTrue("the form did not load", AppFlow.waitFor(() -> !create.warehouseId.isEmpty() && create.shipMethodList.size() > 1
                && create.pickListLabel.getText().length() > 0, 20000));
        AppFlow.select(create.assigneeSpinner, 1);
        return create;
    }

    @Test
    public void shipsAPackedPackage() {
        // Seeded before sign-in so the package dialog's search for SO-1001 can find the package.
        WmsShipFlow.packedPackage();
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(home, "Ship");
        assertTrue(AppFlow.waitFor(() -> list.allShipments.size() >= 2, 15000));
        CreateShipList create = openCreate(list);

        create.packageLabel.performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        // The sales orders fill in later; waiting for SO-1001 keeps the pick below from running
        // against a list without it.
        assertTrue(AppFlow.waitFor(() -> create.salesOrders.stream().anyMatch(o -> o.name.equals("SO-1001")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        Dialog orders = AppFlow.dialogWith(R.id.listView_of_searchableSpinner);
        AppFlow.pick((ListView) orders.findViewById(R.id.listView_of_searchableSpinner), "SO-1001");
        // Search fetches the order's packages; the wait needs the test package in selectedPackages
        // and the adapter set before its rows are ticked.
        add.findViewById(R.id.search).performClick();
        assertTrue(AppFlow.waitFor(() -> create.selectedPackages.stream().anyMatch(p -> WmsShipFlow.PACKAGE.equals(p.first))
                && create.packageListAdapter != null, 15000));
        // Select-all then Save is expected to move the test package into packagesToShip.
        add.findViewById(R.id.chkAllSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(create.packagesToShip.stream().anyMatch(p -> WmsShipFlow.PACKAGE.equals(p.first)));

        create.saveButton.performClick();
        assertTrue("no shipment posted", AppFlow.requests("POST", "order/ship/postshipmentdata", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/ship/postshipmentdata").get(0).json().getAsJsonObject();
        assertEquals("e0000000-0000-4000-8000-000000000001", body.get("warehouseid").getAsString());
        // Position 1 of shipMethodIds exists because openCreate waited for more than one ship
        // method; the body must carry that id.
        assertEquals(create.shipMethodIds.get(1), body.get("shipmethod").getAsString());
        assertTrue(body.getAsJsonArray("packageshipment").toString().contains(WmsShipFlow.PACKAGE));
        // The label's text is the shipment number: it finds the record in the Store and, later,
        // the new row in the reloaded list.
        String number = create.pickListLabel.getText().toString();
        JsonObject held = AppFlow.server().store().findBy("Shipments", "shipmentnumber", number);
        assertNotNull("the service holds the shipment", held);
        // Saving links the package to the new shipment: its shipmentid must equal the held
        // shipment's id.
        assertEquals(held.get("id").getAsString(), AppFlow.server().store().find("Packages", WmsShipFlow.PACKAGE).get("shipmentid").getAsString());

        // After saving, the form starts a new list screen, so the checks read that activity rather
        // than the first list.
        Activity back = AppFlow.next(create, 10000);
        assertTrue(back instanceof Activity_ShipList);
        assertTrue("the new shipment is listed", AppFlow.waitFor(() -> ((Activity_ShipList) back).allShipments.stream()
                .anyMatch(s -> number.equals(s.shipmentNumber)), 15000));
    }

    @Test
    public void shipsOnlyTheTickedPackage() {
        WmsShipFlow.packedPackage();
        String other = "5e000000-0000-4000-8000-0000000000f2";
        // A second package copied from the test package, with its own id and number, so the dialog
        // lists two packages of the same order.
        JsonObject second = AppFlow.server().store().find("Packages", WmsShipFlow.PACKAGE).deepCopy();
        second.addProperty("id", other);
        second.addProperty("packagenumber", "PKG-0901");
        AppFlow.server().store().insert("Packages", second);
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(AppFlow.signIn(), "Ship");
        CreateShipList create = openCreate(list);
        create.packageLabel.performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        assertTrue(AppFlow.waitFor(() -> create.salesOrders.stream().anyMatch(o -> o.name.equals("SO-1001")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        AppFlow.pick((ListView) AppFlow.dialogWith(R.id.listView_of_searchableSpinner).findViewById(R.id.listView_of_searchableSpinner), "SO-1001");
        add.findViewById(R.id.search).performClick();
        assertTrue(AppFlow.waitFor(() -> create.selectedPackages.size() == 2 && create.packageListAdapter != null, 15000));
        // The test does not rely on the order of selectedPackages, so it finds the test package's
        // row by its id before ticking only that row.
        int position = WmsShipFlow.PACKAGE.equals(create.selectedPackages.get(0).first) ? 0 : 1;
        AppFlow.tapRow(create.productsList, position).findViewById(R.id.chkSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        // Only the ticked row is shipped; the copy stays out of packagesToShip.
        assertEquals(1, create.packagesToShip.size());
        assertEquals(WmsShipFlow.PACKAGE, create.packagesToShip.get(0).first);
    }

    @Test
    public void typingInTheProductSearchKeepsTheDialog() {
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(AppFlow.signIn(), "Ship");
        CreateShipList create = openCreate(list);
        create.packageLabel.performClick();
        AppFlow.dialogWith(R.id.Mproduct).findViewById(R.id.Mproduct).performClick();
        Dialog products = AppFlow.dialogWith(R.id.search_product);
        ((SearchView) products.findViewById(R.id.search_product)).setQuery("water", true);
        assertTrue(products.isShowing());
    }

    @Test
    public void shippingWithoutAPackageIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(home, "Ship");
        CreateShipList create = openCreate(list);
        // Counting posts already held lets the check after Save ignore any made earlier in the
        // run.
        int before = AppFlow.server().requests("POST", "order/ship/postshipmentdata").size();
        create.saveButton.performClick();
        assertEquals("Package Required!", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so its result is ignored; it only pauses, giving a post
        // started in the background time to arrive before the count is compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/ship/postshipmentdata").size());
    }

    /** The row of the listed shipment with this number, tapped. */
    static View row(Activity_ShipList list, String number) {
        // The wait proves a match exists, so the scan below always stops inside the list before
        // its end.
        assertTrue(AppFlow.waitFor(() -> list.shipments.stream().anyMatch(s -> number.equals(s.shipmentNumber)), 15000));
        int position = 0;
        while (!number.equals(list.shipments.get(position).shipmentNumber)) {
            position++;
        }
        return AppFlow.tapRow(list.shipRecyclerView, position);
    }

    @Test
    public void showsAndDeletesAShipmentFromItsRowMenu() {
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(AppFlow.signIn(), "Ship");
        // Both shipments must be counted in the total before the row menu is used.
        assertTrue(AppFlow.waitFor(() -> "2".contentEquals(list.totalShipmentText.getText()), 15000));
        // viewImage is the row's menu button; the entry titled Info is picked from the popup that
        // follows.
        row(list, "SH-3002").findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Info");
        Dialog info = AppFlow.dialogWith(R.id.ship_method);
        assertEquals("SH-3002", ((TextView) info.findViewById(R.id.picklistnumber)).getText().toString());
        assertEquals("Delivered", ((TextView) info.findViewById(R.id.pickstatus)).getText().toString());
        info.findViewById(R.id.close_img).performClick();

        row(list, "SH-3002").findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Delete");
        // The confirmation dialog is found by its subtitle view. After OK, the delete goes to the
        // pick delete path, and the Store must both drop the shipment and set its package's
        // shipmentid to JSON null.
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();
        assertTrue("no delete posted", AppFlow.requests("POST", "order/pick/deletepick", 1));
        assertNull(AppFlow.server().store().find("Shipments", SH_3002));
        assertTrue("its package is not shipped any more", AppFlow.server().store().find("Packages", "5e000000-0000-4000-8000-000000000001").get("shipmentid").isJsonNull());
        // Deleting starts the list again, so the counts are read from the new activity: one
        // shipment and a total of 1.
        Activity_ShipList after = (Activity_ShipList) AppFlow.next(list, 10000);
        assertTrue(AppFlow.waitFor(() -> after.shipments.size() == 1 && "1".contentEquals(after.totalShipmentText.getText()), 15000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliversAShipmentFromItsRowMenu() {
        Activity_ShipList list = (Activity_ShipList) WmsShipFlow.open(AppFlow.signIn(), "Ship");
        row(list, "SH-3001").findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Deliver Shipment");
        Dialog deliver = AppFlow.dialogWith(R.id.sp_deliverby);
        // The deliverer at spinner position 1 is expected in the post as deliveredby, matched
        // against carrierOptions at the same index.
        AppFlow.select((Spinner) deliver.findViewById(R.id.sp_deliverby), 1);
        // The date-and-time field leads to a date picker and then a time picker, confirmed in that
        // order; afterwards deliverNotes must hold text.
        deliver.findViewById(R.id.deliver_dateandtime).performClick();
        pressPickerOk(DatePickerDialog.class);
        pressPickerOk(TimePickerDialog.class);
        assertTrue(list.deliverNotes.length() > 0);
        AppFlow.sign(deliver.findViewById(R.id.signature_pad));
        deliver.findViewById(R.id.btn_submit).performClick();

        assertTrue("no delivery posted", AppFlow.requests("POST", "order/ship/postshipmentstatus", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/ship/postshipmentstatus").get(0).json().getAsJsonObject();
        assertEquals(SH_3001, body.get("Id").getAsString());
        assertEquals(list.carrierOptions.get(1), body.get("deliveredby").getAsString());
        assertEquals("Delivered", AppFlow.server().store().find("Shipments", SH_3001).get("shipstatus").getAsString());
        // One uploaded file must point at the shipment through aggregateid.
        assertEquals(1, AppFlow.server().store().where("UploadedFiles", f -> SH_3001.equals(f.get("aggregateid").getAsString())).size());
        Activity_ShipList after = (Activity_ShipList) AppFlow.next(list, 10000);
        // The reloaded list must show SH-3001 with Delivered as its status text.
        assertTrue(AppFlow.waitFor(() -> after.shipments.stream().anyMatch(s -> "SH-3001".equals(s.shipmentNumber) && "Delivered".equals(s.shipStatusText)), 15000));
    }

    /** Presses OK on the date or time picker, once it shows. */
    static void pressPickerOk(Class<? extends android.app.AlertDialog> type) {
        // Both pickers are AlertDialog subclasses, so one helper serves both. It waits until the
        // latest dialog is of the wanted type and showing, because the time picker is confirmed
        // only after the date picker.
        assertTrue(AppFlow.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
