/*
 * Opens the details of invoice 2002, switches to the notes tab by its pager index, types a note
 * and adds it. It then checks the event log post, the toast, the notes list and the timeline tab's
 * entries. Fragments are read from the pager adapter by index, with 3 as notes and 2 as the
 * timeline, so a change in tab order breaks these casts.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/** An invoice's notes tab: a note typed and added is posted, then listed on the notes and the timeline tabs. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailsTest {
    @Test
    public void savesANoteShownOnNotesAndTimeline() {
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(InvoiceFlow.invoices(), "2002");
        // Selecting the page lets the tab's view be created; the wait below covers when that
        // happens.
        details.viewPager.setCurrentItem(3);
        ActivityInvoiceDetails.InvoiceDetailsFragment notes = (ActivityInvoiceDetails.InvoiceDetailsFragment) details.pagerAdapter.fragments.get(3);
        assertTrue("the notes tab is not shown", AppFlow.waitFor(() -> notes.getView() != null && notes.notesInput != null, 10000));
        // Posts are counted first, so get(before) below reads this note's post.
        int before = AppFlow.server().requests("POST", "identity/eventlogs").size();
        notes.notesInput.setText("Paid at the door");
        notes.getView().findViewById(R.id.btn_addNotes).performClick();

        assertTrue("no note posted", AppFlow.requests("POST", "identity/eventlogs", before + 1));
        JsonObject body = AppFlow.server().requests("POST", "identity/eventlogs").get(before).json().getAsJsonObject();
        assertEquals("Notes", body.get("messageType").getAsString());
        assertEquals("Paid at the door", body.get("data").getAsString());
        // aggregateId ties the note to invoice 2002's id.
        assertEquals(InvoiceFlow.INV_2002, body.get("aggregateId").getAsString());
        assertTrue("the note is told saved", AppFlow.waitFor(() -> "Notes has been added Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue("the notes list the note", AppFlow.waitFor(() ->
                notes.noteList.stream().anyMatch(n -> "Paid at the door".equals(n.comments)), 20000));
        // The timeline fragment is cast to ActivityInvoiceDetails.LoadingViewHolder, and its
        // eventEntries must gain a Notes added entry.
        ActivityInvoiceDetails.LoadingViewHolder timeline = (ActivityInvoiceDetails.LoadingViewHolder) details.pagerAdapter.fragments.get(2);
        assertTrue("the timeline lists the note", AppFlow.waitFor(() ->
                timeline.eventEntries.stream().anyMatch(e -> "Notes added".equals(e.name)), 20000));
    }
}
