/*
 * Drives the package screens under Robolectric: each test signs in, opens the Pack list through
 * WmsShipFlow, and works the create form or a row's menu by clicking the app's own views and
 * dialogs. The outcome is checked in two places: the JSON the app posted to the order service's
 * package routes, and the records the service's store holds afterwards. The list the app returns
 * to is then waited on until it shows the change. openCreate is the shared way into the form. The
 * two-row delete test first edits the pick list named by PickListTest.SEED_PICK, so it needs that
 * record in the store.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;
import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/** Packages: the picked lines of a sales order are packed into a new package; one deleted from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class PackListTest {

    /**
     * Opens the form with the add button, which is a static on BaseActivity, so the package list
     * must be the current screen. The form fills in its warehouse, customers, status and pack
     * number as it loads. The form is returned only once all four are set; otherwise the test
     * fails with "the form did not load" when the 20000 limit runs out.
     */
    static CreatePackList openCreate(Activity_PackList list) {
        BaseActivity.addButton.performClick();
        CreatePackList create = (CreatePackList) AppFlow.next(list, 10000);
        assertTrue("the form did not load", AppFlow.waitFor(() -> !create.selectedWarehouse.isEmpty() && create.customerIdArray != null
                && create.packStatus.length() > 0 && create.packNumberText.getText().length() > 0, 20000));
        return create;
    }

    @Test
    public void packsThePickedLinesOfASalesOrder() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PackList list = (Activity_PackList) WmsShipFlow.open(home, "Pack");
        // At least one existing package must be listed before leaving the screen, so the later
        // check on the list after saving looks at a loaded list.
        assertTrue(AppFlow.waitFor(() -> list.allPackages.size() >= 1, 15000));
        CreatePackList create = openCreate(list);

        create.findViewById(R.id.fab_add).performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        // The add dialog loads its sales orders itself, and SO-1001 must be in salesOrderItems
        // before its chooser is opened, or the pick below would find no row.
        assertTrue(AppFlow.waitFor(() -> create.salesOrderItems.stream().anyMatch(o -> o.name.equals("SO-1001")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        Dialog orders = AppFlow.dialogWith(R.id.listView_of_searchableSpinner);
        AppFlow.pick((ListView) orders.findViewById(R.id.listView_of_searchableSpinner), "SO-1001");
        add.findViewById(R.id.search).performClick();
        // Search loads the order's picked lines into dialogItems. Both those lines and the adapter
        // are waited on before the select-all box is clicked.
        assertTrue(AppFlow.waitFor(() -> create.dialogItems.size() >= 1 && create.packItemsAdapter != null, 15000));
        add.findViewById(R.id.chkAllSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        // Saving the dialog moves the selected lines into packedItems on the form.
        assertTrue(create.packedItems.size() >= 1);

        create.findViewById(R.id.Btn_savePickorder).performClick();
        // requests with a count of 1 waits for the first POST to order/package/save, and element 0
        // is read below as its body.
        assertTrue("no package posted", AppFlow.requests("POST", "order/package/save", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/package/save").get(0).json().getAsJsonObject();
        assertEquals("e0000000-0000-4000-8000-000000000001", body.get("warehouseid").getAsString());
        assertEquals("c0000000-0000-4000-8000-000000000001", body.get("customerid").getAsString());
        // Lines are matched by orderproductid rather than by position, so the order of
        // packageproduct does not matter. If an id repeated, the last match would be kept.
        JsonObject water = null;
        for (JsonElement e : body.getAsJsonArray("packageproduct")) {
            if ("0e000000-0000-4000-8000-000000000001".equals(e.getAsJsonObject().get("orderproductid").getAsString())) {
                water = e.getAsJsonObject();
            }
        }
        assertNotNull("the picked water line is packed", water);
        // The whole picked quantity of that line is packed, and it is sent as the string "10"
        // rather than as a number.
        assertEquals("10", water.get("packedquantity").getAsString());
        // The pack number the form showed is the key both for the stored package and for its row
        // in the list later.
        String number = create.packNumberText.getText().toString();
        assertNotNull("the service holds the package", AppFlow.server().store().findBy("Packages", "packagenumber", number));

        // After the save the form hands back to the package list. The new row can arrive after
        // that screen opens, so it is waited on rather than read at once.
        Activity back = AppFlow.next(create, 10000);
        assertTrue(back instanceof Activity_PackList);
        assertTrue("the new package is listed", AppFlow.waitFor(() -> ((Activity_PackList) back).allPackages.stream()
                .anyMatch(p -> number.equals(p.packageNumber)), 15000));
    }

    @Test
    public void deletingTwoTappedRowsOneAfterTheOtherRemovesBoth() {
        // The seed's pick list holds SO-1001's paper towels beside its water.
        JsonObject pick = AppFlow.server().store().find("Picklists", PickListTest.SEED_PICK);
        // The first picked line is copied and given new line and order-line ids, then the pick
        // list is written back. SO-1001 then yields two lines to pack, and the copy keeps the
        // first line's other fields, such as its quantities.
        JsonObject towels = pick.getAsJsonArray("pickedproducts").get(0).getAsJsonObject().deepCopy();
        towels.addProperty("picklistproductid", "5d000000-0000-4000-8000-000000000002");
        towels.addProperty("orderproductid", "0e000000-0000-4000-8000-000000000002");
        pick.getAsJsonArray("pickedproducts").add(towels);
        AppFlow.server().store().update("Picklists", PickListTest.SEED_PICK, pick);
        CreatePackList create = openCreate((Activity_PackList) WmsShipFlow.open(AppFlow.signIn(), "Pack"));
        create.findViewById(R.id.fab_add).performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        assertTrue(AppFlow.waitFor(() -> create.salesOrderItems.stream().anyMatch(o -> o.name.equals("SO-1001")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        AppFlow.pick((ListView) AppFlow.dialogWith(R.id.listView_of_searchableSpinner).findViewById(R.id.listView_of_searchableSpinner), "SO-1001");
        add.findViewById(R.id.search).performClick();
        // Exactly two lines are expected, the seeded one and its copy.
        assertTrue(AppFlow.waitFor(() -> create.dialogItems.size() == 2 && create.packItemsAdapter != null, 15000));
        add.findViewById(R.id.chkAllSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(2, create.packedItems.size());

        // The view of row 0 is kept, then row 1 is tapped. The delete below goes through the first
        // view after another row was tapped, so it must remove that view's own line.
        View first = AppFlow.tapRow(create.itemsList, 0);
        AppFlow.tapRow(create.itemsList, 1);
        first.findViewById(R.id.deleteItem).performClick();
        // One delete leaves one line.
        assertEquals(1, create.packedItems.size());
        // The other row, now first, is deleted from its own view without a new tap.
        WmsShipFlow.row(create.itemsList, 0).findViewById(R.id.deleteItem).performClick();
        assertEquals(0, create.packedItems.size());
    }

    @Test
    public void typingInTheProductSearchKeepsTheDialog() {
        Activity_PackList list = (Activity_PackList) WmsShipFlow.open(AppFlow.signIn(), "Pack");
        CreatePackList create = openCreate(list);
        create.findViewById(R.id.fab_add).performClick();
        // The product chooser is opened from the add dialog. Submitting a query must leave it
        // showing, not dismiss it.
        AppFlow.dialogWith(R.id.Mproduct).findViewById(R.id.Mproduct).performClick();
        Dialog products = AppFlow.dialogWith(R.id.search_product);
        ((SearchView) products.findViewById(R.id.search_product)).setQuery("water", true);
        assertTrue(products.isShowing());
    }

    @Test
    public void savingWithoutProductsIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PackList list = (Activity_PackList) WmsShipFlow.open(home, "Pack");
        CreatePackList create = openCreate(list);
        // The count is taken before the click, so only requests made after it are compared.
        int before = AppFlow.server().requests("POST", "order/package/save").size();
        create.findViewById(R.id.Btn_savePickorder).performClick();
        assertTrue(AppFlow.showsMessage(create, "Choose all the products."));
        // The condition is never true, so this only lets time pass to the 1000 limit. A late POST
        // would then have arrived before the count is compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/package/save").size());
    }

    @Test
    public void deletesPackageFromRowMenu() {
        // Adds a second, packed package before the list opens. The list then holds two packages,
        // shows 1 order to pack and 0 packed today, and has PKG-0900 at index 0.
        WmsShipFlow.packedPackage();
        Activity_PackList list = (Activity_PackList) WmsShipFlow.open(AppFlow.signIn(), "Pack");
        assertTrue(AppFlow.waitFor(() -> list.packages.size() == 2 && "1".contentEquals(list.ordertopack.getText()), 15000));
        assertEquals("0", list.todaypack.getText().toString());
        assertEquals("PKG-0900", list.packages.get(0).packageNumber);
        // The row's image view opens its menu. Delete asks for confirmation in the dialog holding
        // can_subtitle.
        AppFlow.tapRow(list.rc_po, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Delete");
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();

        assertTrue("no delete posted", AppFlow.requests("POST", "order/package/delete", 1));
        // The delete body names the package under id, and it must be WmsShipFlow.PACKAGE, the row
        // at index 0.
        assertEquals(WmsShipFlow.PACKAGE, AppFlow.server().requests("POST", "order/package/delete").get(0).json().getAsJsonObject().get("id").getAsString());
        assertNull(AppFlow.server().store().find("Packages", WmsShipFlow.PACKAGE));
        // After the delete the list opens again as a new screen, holding only the package left.
        Activity_PackList after = (Activity_PackList) AppFlow.next(list, 10000);
        assertTrue(AppFlow.waitFor(() -> after.packages.size() == 1, 15000));
    }
}
