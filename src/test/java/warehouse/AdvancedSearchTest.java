/*
 * Checks the advanced search dialogs of the warehouse lists opened from the home screen's
 * warehouse menu. advancedSearch clicks a list's search icon and waits for the dialog holding the
 * search button. The first test walks all seven menu entries from one signed-in home screen. The
 * second narrows the transfer list by source warehouse twice.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/** The warehouse lists' advanced searches: nothing chosen is refused; a search by warehouse keeps that warehouse's rows. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {

    /** The list's advanced search dialog, opened from its search icon. */
    static Dialog advancedSearch(Activity list) {
        // dialogWith only sees dialogs shown since this list was started, so the previous list's
        // open search dialog is not returned.
        list.findViewById(R.id.advanceSearch).performClick();
        return AppFlow.dialogWith(R.id.btn_search);
    }

    @Test
    public void searchWithNothingChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        AppFlow.grantPermissions();
        // Every pass opens a new screen from the same home screen and leaves its dialog showing;
        // dialogsBefore keeps each pass on its own dialog.
        for (String title : new String[] {"Ship", "Pick", "Pack", "Goods Received", "Purchase Orders",
                "Inventory Adjustment", "Inventory Transfer"}) {
            Dialog search = advancedSearch(AppFlow.warehouseMenu(home, title));
            // Counting toasts before the click shows that exactly one new toast came from it.
            int toasts = ShadowToast.shownToastCount();
            search.findViewById(R.id.btn_search).performClick();
            assertEquals(title, toasts + 1, ShadowToast.shownToastCount());
            assertEquals(title, "Select options to search!!", ShadowToast.getTextOfLatestToast());
            // A refused search leaves the dialog open so the user can choose something.
            assertTrue(title, search.isShowing());
        }
    }

    /** Searches the transfers by this source warehouse only. */
    static void searchBySource(Activity_DorriVanList list, String warehouse) {
        Dialog search = advancedSearch(list);
        // sourceWarehouseSpinner is a field of the list; choose waits until its entries include
        // the name.
        AppFlow.choose(list.sourceWarehouseSpinner, warehouse);
        search.findViewById(R.id.btn_search).performClick();
        // The dialog closing is taken as the search having run.
        assertTrue(warehouse, AppFlow.waitFor(() -> !search.isShowing(), 5000));
    }

    @Test
    public void searchBySourceWarehouseKeepsItsTransfers() {
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(AppFlow.signIn(), "Inventory Transfer");
        // allOrders is checked before any search and orderList after each one, so the filtered
        // rows are compared against the single seeded transfer.
        assertTrue("the seed transfer is listed", AppFlow.waitFor(() -> list.allOrders.size() == 1, 15000));
        // TR-0001 goes from the main warehouse to the van.
        searchBySource(list, "Main Warehouse");
        assertEquals(1, list.orderList.size());
        assertEquals("TR-0001", list.orderList.get(0).transferId);
        // Van 1 is only the destination of TR-0001, so searching it as a source leaves no row.
        searchBySource(list, "Van 1");
        assertEquals(0, list.orderList.size());
    }
}
