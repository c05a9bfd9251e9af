/*
 * Covers attaching files to a new goods received note through the smart file browser library,
 * running at SDK 35. openBrowser goes from the home screen to the GRN list, opens the create form
 * and its attach button, and keeps the GRN list screen in grnList, while the browser runs as its
 * own activity. returnTo, and the photo test for the editor, hand a finished screen's result back
 * to the screen that opened it with receiveResult. Each test first writes its files to the
 * emulated external storage.
 */
package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.signin.BaseActivity;
import filelist.FileBrowserAdapter;
import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;
import ir.belmevik.smartfilebrowser.acitivties.PhotoEditorActivity;
import testsupport.AppFlow;

/**
 * Attaching files to a new GRN through the file browser: a PDF from the file tab, a photo edited
 * first in the photo editor, and Done with nothing picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FileBrowserTest {
    /**
     * Set by openBrowser and read after the browser closes, since the GRN list is the screen that
     * receives the browser's result.
     */
    private Activity_GRNList grnList;

    /**
     * FileProvider keeps the folders of its paths in a static cache; each Robolectric test has its
     * own storage folders, so the cache of an earlier test is dropped.
     */
    @Before
    public void forgetEarlierStorageFolders() throws Exception {
        // sCache is private, so it is reached by reflection; being static, get(null) reads it
        // without an instance.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** From the home screen: Goods Received, add, and the create form's attach button. */
    private FileBrowserMainActivity openBrowser(Activity_OrdersHistory home) {
        Activity_GRNList grn = (Activity_GRNList) AppFlow.warehouseMenu(home, "Goods Received");
        grnList = grn;
        // The add button is a static field of BaseActivity and is clicked directly rather than
        // looked up on the GRN screen.
        BaseActivity.addButton.performClick();
        // The loading dialog is shown over the form while the GRN number and POs load.
        Dialog form = AppFlow.dialogWith(R.id.btn_floating);
        form.findViewById(R.id.btn_floating).performClick();
        // The attach button starts the browser, which next returns as the following activity.
        return (FileBrowserMainActivity) AppFlow.next(grn, 10000);
    }

    private static void tab(FileBrowserMainActivity browser, String title) {
        // Tabs are found by their shown title, and an unknown title fails with no tab plus that
        // title.
        for (int i = 0; i < browser.bottomNavigation.getItemsCount(); i++) {
            if (browser.bottomNavigation.getItem(i).getTitle(browser).equals(title)) {
                browser.bottomNavigation.getTabView(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static void tapRow(FileBrowserMainActivity browser, String name) {
        RecyclerView list = browser.recyclerView;
        // The list is measured and laid out at 1000 by 2000 pixels so that view holders exist;
        // without a layout pass findViewHolderForAdapterPosition returns null. Only rows inside
        // that area get holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        FileBrowserAdapter adapter = browser.adapter;
        // Rows are matched on the adapter item's name, and the first match is clicked.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).name.equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The browser's result handed back to the screen that opened it. */
    private Activity_GRNList returnTo(FileBrowserMainActivity browser) {
        ShadowActivity shadow = Shadows.shadowOf(browser);
        // The browser must be finishing with RESULT_OK before its result is passed on.
        assertTrue("the browser did not close", browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Activity_GRNList grn = grnList;
        // Passing the browser's own start intent lets the GRN screen match the result to the
        // request it made.
        Shadows.shadowOf(grn).receiveResult(browser.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        return grn;
    }

    private static List<?> attachments(Activity_GRNList grn) {
        return grn.createAttachments;
    }

    @Test
    public void picksAPdfFromTheFileTabForTheGrn() throws Exception {
        // The file is placed at the root of external storage with a PDF header, so the File tab
        // lists it.
        File note = new File(Environment.getExternalStorageDirectory(), "delivery-note.pdf");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("%PDF-1.4 delivery note".getBytes("US-ASCII"));
        }
        FileBrowserMainActivity browser = openBrowser(AppFlow.signIn());

        tab(browser, "File");
        tapRow(browser, "delivery-note.pdf");
        browser.findViewById(R.id.sfb_btnDone).performClick();

        Activity_GRNList grn = returnTo(browser);
        assertEquals(1, attachments(grn).size());
        // Exactly one attachment and one Uri, whose file name is read back through the screen's
        // getFileName.
        assertEquals(1, grn.attachmentUris.size());
        assertEquals("delivery-note.pdf", grn.getFileName(grn.attachmentUris.get(0)));
    }

    @Test
    public void editsAPhotoBeforeAttachingIt() throws Exception {
        // The photo goes into DCIM, the folder the Gallery tab is expected to list.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        File photo = new File(dcim, "pallet.jpg");
        // A 64 by 48 gray bitmap saved as JPEG at quality 90 gives a small valid photo to edit.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FileBrowserMainActivity browser = openBrowser(AppFlow.signIn());

        tab(browser, "Gallery");
        tapRow(browser, "pallet.jpg");
        Button edit = browser.findViewById(R.id.sfb_btnEdit);
        // The Edit button appears once an image is selected.
        assertEquals(View.VISIBLE, edit.getVisibility());
        PhotoEditorActivity editor = (PhotoEditorActivity) AppFlow.click(browser, R.id.sfb_btnEdit);
        // The editor loads the bitmap asynchronously, so editing waits until its view model holds
        // it.
        assertTrue("the photo was not loaded",
                AppFlow.waitFor(() -> editor.editorFragment.viewModel.bitmap.getValue() != null, 10000));

        editor.findViewById(R.id.spe_btnText).performClick();
        AppFlow.type(editor, R.id.spe_txtInput, "Received 12 cases");
        editor.findViewById(R.id.spe_btnTextDone).performClick();
        // The typed text is added to the editor's state as exactly one view.
        assertEquals(1, editor.editorFragment.orderSummary.viewState.addedViewCount());
        editor.findViewById(R.id.spe_btnSave).performClick();
        // Saving writes the image to outputPath and finishes the editor.
        assertTrue("the edited photo was not saved", AppFlow.waitFor(editor::isFinishing, 10000));
        File saved = new File(editor.outputPath);
        assertTrue(saved.length() > 0);

        ShadowActivity shadow = Shadows.shadowOf(editor);
        // The editor's result is handed back to the browser as its opener, which replaces the
        // selection with the saved file.
        Shadows.shadowOf(browser).receiveResult(editor.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // The first selected file must now be the edited copy, not pallet.jpg.
        assertEquals(saved, browser.adapter.selectedFiles.get(0));
        browser.findViewById(R.id.sfb_btnDone).performClick();

        Activity_GRNList grn = returnTo(browser);
        assertEquals(1, attachments(grn).size());
        assertEquals(saved.getName(), grn.getFileName(grn.attachmentUris.get(0)));
    }

    @Test
    public void doneWithNoFileChosenKeepsTheBrowserOpen() {
        FileBrowserMainActivity browser = openBrowser(AppFlow.signIn());

        // Done with nothing selected shows a toast and leaves the browser open.
        browser.findViewById(R.id.sfb_btnDone).performClick();

        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
        // No attachment reaches the GRN screen, which is read from grnList because returnTo is
        // never reached here.
        assertEquals(0, attachments(grnList).size());
    }
}
