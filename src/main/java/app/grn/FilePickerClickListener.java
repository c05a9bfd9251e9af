/*
 * Opens the file browser activity for a result when a view is clicked. The launch turns on the
 * gallery, PDF and files tabs, the camera, video and multi-select in both gallery and files, and
 * hides the audio tab.
 */
package app.grn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import ir.belmevik.smartfilebrowser.acitivties.FileBrowserMainActivity;

import java.util.HashSet;

public final class FilePickerClickListener implements View.OnClickListener {
    public final Activity_GRNList activity;

    public FilePickerClickListener(Activity_GRNList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("my_number", 10);
        Activity_GRNList activity_GRNList = this.activity;

        // The set handed to the filter is empty, and nothing is added to it here before the filter
        // is put into the intent.
        HashSet set = new HashSet();
        qa.FileTabFilter fileFilter = new qa.FileTabFilter(set, true, true);

        Activity_GRNList context = this.activity.activity;

        Intent intent = new Intent(context, FileBrowserMainActivity.class);
        intent.putExtra("mShowVideosInGallery", true);
        intent.putExtra("mShowCamera", true);
        intent.putExtra("mCanSelectMultipleInGallery", true);
        intent.putExtra("mCanSelectMultipleInFiles", true);
        intent.putExtra("mShowPDFTab", true);
        intent.putExtra("mShowFilesTab", true);
        intent.putExtra("mShowAudioTab", false);

        intent.putExtra("mShowGalleryTab", true);

        intent.putExtra("mFileTabFileFilter", fileFilter);
        intent.putExtra("mShowPickFromSystemGalleryMenuButton", true);
        intent.putExtra("sfb_extra", bundle);
        // Request code 10 is the same value stored in the extra bundle under my_number, so both
        // carry the same number back to the activity.
        activity_GRNList.startActivityForResult(intent, 10);
    }
}
