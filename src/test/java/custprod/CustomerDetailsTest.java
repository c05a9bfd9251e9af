/*
 * Robolectric tests of a customer's details screen, opened for GREEN_LEAF from the customer list.
 * One test compares the summary tab's addresses and contacts with the server's store, then saves a
 * note and follows it through the posted event log, the toast, the notes list and the timeline.
 * The other test checks that an empty note is refused and nothing is posted.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.ActivityCustomerDetails;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/** Customer details: the summary's addresses and contacts, a note saved on the notes tab, and the note on the timeline. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailsTest {
    @Test
    public void showsAddressesAndContactsAndSavesANote() {
        ActivityCustomerDetails details = CustProdFlow.details(CustProdFlow.customers(), CustProdFlow.GREEN_LEAF);
        // Tabs are read from the adapter's fragment list, with 0 as the summary, 1 the timeline
        // and 2 the notes.
        ActivityCustomerDetails.SummaryFragment summary = (ActivityCustomerDetails.SummaryFragment) details.tabAdapter.fragments.get(0);
        // The expected counts come from the server's store filtered by customer id, so the test
        // follows whatever the seed holds.
        int addresses = AppFlow.server().store().where("Addresses", a -> CustProdFlow.GREEN_LEAF.equals(Store.str(a, "customerid"))).size();
        int contacts = AppFlow.server().store().where("Contacts", c -> CustProdFlow.GREEN_LEAF.equals(Store.str(c, "customerid"))).size();
        // Without rows in the seed, the equality below would pass with nothing loaded.
        assertTrue("the seed gives the customer addresses and contacts", addresses > 0 && contacts > 0);
        assertTrue("the addresses and contacts did not load", AppFlow.waitFor(() ->
                summary.addresses.size() == addresses && summary.contacts.size() == contacts, 15000));

        ActivityCustomerDetails.NotesFragment notes = openNotes(details);
        // Counting event-log posts first lets the test find its own post at index before.
        int before = AppFlow.server().requests("POST", "identity/eventlogs").size();
        notes.commentsInput.setText("Prefers morning deliveries");
        notes.getView().findViewById(R.id.notes_btn).performClick();
        assertTrue("no note posted", AppFlow.requests("POST", "identity/eventlogs", before + 1));
        JsonObject body = AppFlow.server().requests("POST", "identity/eventlogs").get(before).json().getAsJsonObject();
        // A note is posted as an event log of messageType Notes, with the text as data and the
        // customer id as aggregateId.
        assertEquals("Notes", body.get("messageType").getAsString());
        assertEquals("Prefers morning deliveries", body.get("data").getAsString());
        assertEquals(CustProdFlow.GREEN_LEAF, body.get("aggregateId").getAsString());
        assertTrue("the note is told saved", AppFlow.waitFor(() -> "Notes has been added Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The notes list may update after the toast, so it gets its own wait of up to 20 seconds.
        assertTrue("the notes list the note", AppFlow.waitFor(() ->
                notes.comments.stream().anyMatch(n -> "Prefers morning deliveries".equals(n.comments)), 20000));
        ActivityCustomerDetails.TimelineFragment timeline = (ActivityCustomerDetails.TimelineFragment) details.tabAdapter.fragments.get(1);
        // The timeline shows the note as an entry named Notes added.
        assertTrue("the timeline lists the note", AppFlow.waitFor(() ->
                timeline.timelineItems.stream().anyMatch(e -> "Notes added".equals(e.name)), 20000));
    }

    @Test
    public void emptyNoteIsRefused() {
        ActivityCustomerDetails details = CustProdFlow.details(CustProdFlow.customers(), CustProdFlow.GREEN_LEAF);
        ActivityCustomerDetails.NotesFragment notes = openNotes(details);
        int before = AppFlow.server().requests("POST", "identity/eventlogs").size();
        notes.getView().findViewById(R.id.notes_btn).performClick();
        // The snackbar is looked up from the notes fragment's view.
        assertEquals("Enter the Notes!!", AppFlow.snackbarText(notes.getView()));
        // A one-second pause lets any late post arrive before the count is compared.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals(before, AppFlow.server().requests("POST", "identity/eventlogs").size());
    }

    /** The notes tab, chosen as a tap on it does, once its view is made. */
    private static ActivityCustomerDetails.NotesFragment openNotes(ActivityCustomerDetails details) {
        // The tab is selected through the static tabLayout, as a tap on it would be, so the notes
        // fragment builds its view.
        ActivityCustomerDetails.tabLayout.getTabAt(2).select();
        ActivityCustomerDetails.NotesFragment notes = (ActivityCustomerDetails.NotesFragment) details.tabAdapter.fragments.get(2);
        // Waits up to ten seconds until both the view and the comments input exist, since the
        // caller uses both.
        assertTrue("the notes tab is not shown", AppFlow.waitFor(() -> notes.getView() != null && notes.commentsInput != null, 10000));
        return notes;
    }
}
