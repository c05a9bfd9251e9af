/*
 * Drives the pick-list screens the same way: sign in, open the Pick list through WmsShipFlow, then
 * create, edit or delete through the app's own views and dialogs. Each outcome is checked twice,
 * in the JSON body the app posted to the pick routes and in the records the service's store keeps
 * afterwards. openCreate and the ids SEED_PICK and EDIT_PICK are shared, and PackListTest uses
 * SEED_PICK to add a line to the seeded pick list. Several tests expect exactly one pick list on
 * screen. They therefore rely on a store that holds only the seeded pick list, without the one
 * editsPickedQuantityOfALine inserts.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;
import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;
import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/** Pick lists: created from a sales order's lines, a picked quantity edited, and one deleted from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class PickListTest {

    /** PCK-0001, the seed's pick list of SO-1001's water. */
    static final String SEED_PICK = "5c000000-0000-4000-8000-000000000001";

    /**
     * Same pattern as the package form: the add button, then a wait for a warehouse, both status
     * arrays and a generated pick number. The form is returned only when all are present.
     */
    static CreatePickList openCreate(Activity_PickList list) {
        BaseActivity.addButton.performClick();
        CreatePickList create = (CreatePickList) AppFlow.next(list, 10000);
        assertTrue("the form did not load", AppFlow.waitFor(() -> !create.selectedWarehouse.isEmpty()
                && create.statusValueArray != null && create.pickStatusValues != null && create.pickNumber.length() > 0, 20000));
        return create;
    }

    @Test
    public void createsPickListFromASalesOrder() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(home, "Pick");
        AppFlow.waitFor(() -> list.allPicks.size() >= 1, 15000);
        CreatePickList create = openCreate(list);
        // Every pick number already stored is kept in a set. The new pick list is then found
        // afterwards as the one whose number is not in the set.
        java.util.Set<String> numbers = new java.util.HashSet<>();
        AppFlow.server().store().list("Picklists").forEach(p -> numbers.add(p.get("picknumber").getAsString()));

        create.findViewById(R.id.fab_add).performClick();
        Dialog add = AppFlow.dialogWith(R.id.MsalesOrder);
        assertTrue(AppFlow.waitFor(() -> create.orderItems.stream().anyMatch(o -> o.name.equals("SO-1002")), 15000));
        add.findViewById(R.id.MsalesOrder).performClick();
        // Here the order chooser is a checkbox list confirmed with btn_add, not a single-pick
        // spinner list.
        Dialog orders = AppFlow.dialogWith(R.id.btn_add);
        // The index is looked up in orderItems, and the chooser's rows are assumed to be in the
        // same order. The loop ends because the wait above has already seen SO-1002.
        int position = 0;
        while (!create.orderItems.get(position).name.equals("SO-1002")) {
            position++;
        }
        WmsShipFlow.row(orders.findViewById(R.id.recycler_view), position).findViewById(R.id.chk_selected).performClick();
        orders.findViewById(R.id.btn_add).performClick();
        add.findViewById(R.id.search).performClick();
        // Search asks the service for the order's lines with POST order/pick/getpickproduct. Its
        // two lines then land in selectedProducts.
        assertTrue("the order lines were not looked up", AppFlow.requests("POST", "order/pick/getpickproduct", 1));
        assertTrue(AppFlow.waitFor(() -> create.selectedProducts.size() == 2 && create.productRowAdapter != null, 15000));
        add.findViewById(R.id.chkAllSelected).performClick();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(2, create.pickedProducts.size());

        create.findViewById(R.id.Btn_savePickorder).performClick();
        assertTrue("no pick list posted", AppFlow.requests("POST", "order/pick/postpick", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/pick/postpick").get(0).json().getAsJsonObject();
        assertEquals("e0000000-0000-4000-8000-000000000001", body.get("warehouseid").getAsString());
        // Warehouse and status go to the service as ids, not names.
        assertEquals("4b000000-0000-4000-8000-000000000001", body.get("pickstatus").getAsString());
        JsonArray lines = body.getAsJsonArray("pickedproducts");
        assertEquals(2, lines.size());
        // New lines start as "Yet to Pick". Only the first line's status name is checked.
        assertEquals("Yet to Pick", lines.get(0).getAsJsonObject().get("pickproductstatusname").getAsString());
        // The stored pick list is the first whose number was not in the set taken before. Its
        // number must be the one the form generated.
        JsonObject held = AppFlow.server().store().where("Picklists", p -> !numbers.contains(p.get("picknumber").getAsString()))
                .stream().findFirst().orElse(null);
        assertNotNull("the service holds the pick list", held);
        assertEquals(create.pickNumber, held.get("picknumber").getAsString());

        // After the save the form returns to the pick list, where the new number is waited for.
        Activity back = AppFlow.next(create, 10000);
        assertTrue(back instanceof Activity_PickList);
        assertTrue("the new pick list is listed", AppFlow.waitFor(() -> ((Activity_PickList) back).allPicks.stream()
                .anyMatch(p -> create.pickNumber.equals(p.pickNumber)), 15000));
    }

    /** A pick list of SO-1001's paper towels, all picked, held by the service before the screen opens. */
    static final String EDIT_PICK = "5c000000-0000-4000-8000-0000000000e1";

    @Test
    public void editsPickedQuantityOfALine() {
        // EDIT_PICK is inserted only when it is absent, so a rerun on the same store adds no
        // duplicate id. It holds one line with 4 to pick and 4 picked, marked Picked, and uses the
        // warehouse id that the create test expects.
        if (AppFlow.server().store().find("Picklists", EDIT_PICK) == null) {
            AppFlow.server().store().insert("Picklists", com.google.gson.JsonParser.parseString("{\"id\":\"" + EDIT_PICK + "\","
                    + "\"picknumber\":\"PCK-0900\",\"pickdate\":\"2024-05-04T00:00:00.000Z\",\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\","
                    + "\"pickstatus\":\"4b000000-0000-4000-8000-000000000003\",\"assignee\":\"0a000000-0000-4000-8000-000000000001\","
                    + "\"pickedproducts\":[{\"picklistproductid\":\"5d000000-0000-4000-8000-0000000000e1\",\"orderproductid\":\"0e000000-0000-4000-8000-000000000002\","
                    + "\"quantitytopick\":\"4\",\"pickedqty\":\"4\",\"pickproductstatus\":\"4c000000-0000-4000-8000-000000000002\",\"pickproductstatusname\":\"Picked\"}]}")
                    .getAsJsonObject());
        }
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(home, "Pick");
        // PCK-0900's position is found in pickList, and the recycler view is assumed to show the
        // rows in that order.
        assertTrue(AppFlow.waitFor(() -> list.pickList.stream().anyMatch(p -> "PCK-0900".equals(p.pickNumber)), 15000));
        int position = 0;
        while (!list.pickList.get(position).pickNumber.equals("PCK-0900")) {
            position++;
        }
        AppFlow.tapRow(list.pickRecyclerView, position).findViewById(R.id.edit).performClick();
        EditPickList edit = (EditPickList) AppFlow.next(list, 10000);
        // The edit screen is ready once its single line, its status ids and a warehouse index
        // above 0 have all loaded.
        assertTrue("the pick list did not load", AppFlow.waitFor(() -> edit.pickedProducts.size() == 1
                && edit.statusIds != null && edit.selectedWarehouseIndex > 0, 20000));

        RecyclerView items = edit.findViewById(R.id.rc_ItemsList);
        Spinner status = AppFlow.tapRow(items, 0).findViewById(R.id.sp_status);
        // Choosing status 0 on the only line must set its picked quantity, the field tenth, to
        // "0". The save then sends pickedqty 0 with status Yet to Pick, and the stored line goes
        // from 4 picked to 0.
        AppFlow.select(status, 0);
        assertEquals("0", edit.pickedProducts.get(0).tenth);
        edit.findViewById(R.id.Btn_savePickorder).performClick();

        assertTrue("no pick list update posted", AppFlow.requests("POST", "order/pick/updatepick", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/pick/updatepick").get(0).json().getAsJsonObject();
        JsonObject line = body.getAsJsonArray("pickedproducts").get(0).getAsJsonObject();
        assertEquals("0", line.get("pickedqty").getAsString());
        assertEquals("Yet to Pick", line.get("pickproductstatusname").getAsString());
        JsonObject held = AppFlow.server().store().find("Picklists", EDIT_PICK);
        assertEquals("0", held.getAsJsonArray("pickedproducts").get(0).getAsJsonObject().get("pickedqty").getAsString());
        // A successful update returns to the pick list.
        assertTrue(AppFlow.next(edit, 10000) instanceof Activity_PickList);
    }

    @Test
    public void editAsksForActiveWarehousesWithWellFormedParameters() {
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(AppFlow.signIn(), "Pick");
        assertTrue(AppFlow.waitFor(() -> list.pickList.size() == 1, 15000));
        // Counting warehouse GETs before the tap isolates the one the edit screen makes, which is
        // the request at index before.
        int before = AppFlow.server().requests("GET", "order/warehouse").size();
        AppFlow.tapRow(list.pickRecyclerView, 0).findViewById(R.id.edit).performClick();
        EditPickList edit = (EditPickList) AppFlow.next(list, 10000);
        assertTrue("the warehouses were not asked for", AppFlow.requests("GET", "order/warehouse", before + 1));
        java.util.List<String> parameters = java.util.Arrays.asList(
                AppFlow.server().requests("GET", "order/warehouse").get(before).query.split("&"));
        assertTrue(parameters.toString(), parameters.contains("warehousetype=0") && parameters.contains("status=Active")
                && parameters.contains("PAGE_NUMBER=1"));
        // The edit screen still loads fully after that request.
        assertTrue("the pick list did not load", AppFlow.waitFor(() -> edit.selectedWarehouseIndex > 0, 20000));
    }

    @Test
    public void editOfAPickListTheServiceNoLongerHoldsClosesTheLoadingDialogAndSaysSo() {
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(AppFlow.signIn(), "Pick");
        assertTrue(AppFlow.waitFor(() -> list.pickList.size() == 1, 15000));
        // Removed on the service (say from another device) after the list was shown.
        AppFlow.server().store().delete("Picklists", SEED_PICK);
        AppFlow.tapRow(list.pickRecyclerView, 0).findViewById(R.id.edit).performClick();
        EditPickList edit = (EditPickList) AppFlow.next(list, 10000);
        // The edit screen's load is refused. The test expects the HTTP status line in a toast, and
        // the loading dialog dismissed within 5000.
        assertTrue("the refused load was not told", AppFlow.waitFor(() -> ShadowToast.showedToast("500 Internal Server Error"), 20000));
        assertTrue("the loading dialog stays up", AppFlow.waitFor(() -> !edit.loadingDialog.isShowing(), 5000));
    }

    @Test
    public void editSearchKeepsACustomerTickedBeforeTheNameFilter() {
        // Ticks Bayside Market, filters the list by "green" and ticks Green Leaf Cafe. The lookup
        // must send both customer ids, so a tick made before filtering has to survive the filter.
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(AppFlow.signIn(), "Pick");
        assertTrue(AppFlow.waitFor(() -> list.pickList.size() == 1, 15000));
        AppFlow.tapRow(list.pickRecyclerView, 0).findViewById(R.id.edit).performClick();
        EditPickList edit = (EditPickList) AppFlow.next(list, 10000);
        assertTrue("the pick list did not load", AppFlow.waitFor(() -> edit.selectedWarehouseIndex > 0, 20000));
        edit.findViewById(R.id.fab_add).performClick();
        Dialog add = AppFlow.dialogWith(R.id.Mcustomer);
        assertTrue(AppFlow.waitFor(() -> edit.popupItems.stream().anyMatch(c -> c.name.equals("Bayside Market"))
                && edit.popupItems.stream().anyMatch(c -> c.name.equals("Green Leaf Cafe")), 15000));
        add.findViewById(R.id.Mcustomer).performClick();
        Dialog customers = AppFlow.dialogWith(R.id.btn_add);
        // Bayside's index and id come from popupItems, read before the filter changes what the
        // list shows.
        int bayside = 0;
        while (!edit.popupItems.get(bayside).name.equals("Bayside Market")) {
            bayside++;
        }
        String baysideId = edit.popupItems.get(bayside).id;
        WmsShipFlow.row(customers.findViewById(R.id.recycler_view), bayside).findViewById(R.id.chk_selected).performClick();
        // Filtered to Green Leaf Cafe, which is ticked too.
        ((androidx.appcompat.widget.SearchView) customers.findViewById(R.id.search_product)).setQuery("green", false);
        // After the filter, customerItems holds the one match, which is row 0 of the view.
        assertEquals(1, edit.customerItems.size());
        String greenId = edit.customerItems.get(0).id;
        WmsShipFlow.row(customers.findViewById(R.id.recycler_view), 0).findViewById(R.id.chk_selected).performClick();
        customers.findViewById(R.id.btn_add).performClick();
        // The count before the search picks out this test's lookup among any earlier ones.
        int before = AppFlow.server().requests("POST", "order/pick/getpickproduct").size();
        add.findViewById(R.id.search).performClick();

        assertTrue("the order lines were not looked up", AppFlow.requests("POST", "order/pick/getpickproduct", before + 1));
        JsonArray ids = AppFlow.server().requests("POST", "order/pick/getpickproduct").get(before).json().getAsJsonObject().getAsJsonArray("customerids");
        // customerids must contain both ids as JSON strings. The array's text is the failure
        // message.
        assertTrue(ids.toString(), ids.contains(new com.google.gson.JsonPrimitive(baysideId)) && ids.contains(new com.google.gson.JsonPrimitive(greenId)));
    }

    @Test
    public void infoShowsLinesWhosePictureNameHasAPercentSign() {
        // Each product asset's file name gets " 100%.png" in place of ".png", so "a.png" becomes
        // "a 100%.png". Each update sends only the new filepath.
        for (JsonObject asset : AppFlow.server().store().list("Products_assets")) {
            JsonObject renamed = new JsonObject();
            renamed.addProperty("filepath", asset.get("filepath").getAsString().replace(".png", " 100%.png"));
            AppFlow.server().store().update("Products_assets", asset.get("id").getAsString(), renamed);
        }
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(AppFlow.signIn(), "Pick");
        assertTrue(AppFlow.waitFor(() -> list.pickList.size() == 1, 15000));
        // The row menu's Info opens a dialog listing the lines. The first line's name must not be
        // empty, so that line was drawn even with a % in its picture path.
        AppFlow.tapRow(list.pickRecyclerView, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Info");
        Dialog info = AppFlow.dialogWith(R.id.rc_ItemsList);
        View line = WmsShipFlow.row(info.findViewById(R.id.rc_ItemsList), 0);
        assertTrue(((android.widget.TextView) line.findViewById(R.id.itemName_tv)).getText().length() > 0);
    }

    @Test
    public void savingWithoutItemsIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(home, "Pick");
        CreatePickList create = openCreate(list);
        // Counted before the click, so only a POST made by this save would change the number.
        int before = AppFlow.server().requests("POST", "order/pick/postpick").size();
        create.findViewById(R.id.Btn_savePickorder).performClick();
        assertTrue(AppFlow.showsMessage(create, "Please add picklist items!"));
        // The condition is never true, so this only waits out the 1000 limit before the count is
        // compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "order/pick/postpick").size());
    }

    @Test
    public void deletesPickListFromRowMenu() {
        Activity_PickList list = (Activity_PickList) WmsShipFlow.open(AppFlow.signIn(), "Pick");
        // Before the delete, the list shows 1 pick list in total and 0 picked today.
        assertTrue(AppFlow.waitFor(() -> list.pickList.size() == 1 && "1".contentEquals(list.totalPickText.getText()), 15000));
        assertEquals("0", list.pickedTodayText.getText().toString());
        AppFlow.tapRow(list.pickRecyclerView, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Delete");
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();

        assertTrue("no delete posted", AppFlow.requests("POST", "order/pick/deletepick", 1));
        // The pick delete names its record under pickId, where the package delete uses id.
        assertEquals(SEED_PICK, AppFlow.server().requests("POST", "order/pick/deletepick").get(0).json().getAsJsonObject().get("pickId").getAsString());
        assertNull(AppFlow.server().store().find("Picklists", SEED_PICK));
        Activity_PickList after = (Activity_PickList) AppFlow.next(list, 10000);
        // The reopened list's total counts the pick lists left, here 0.
        assertTrue("the count is of the pick lists left", AppFlow.waitFor(() -> "0".contentEquals(after.totalPickText.getText()), 15000));
    }
}
