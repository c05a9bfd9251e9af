/*
 * Hosts the photo editor screen. onCreate reads the input and output paths from the intent and
 * adds PhotoEditorFragment synchronously. It then calls loadImage, which decodes the file on a
 * worker thread and posts the bitmap back to the main thread through BitmapUpdateRunnable. onStart
 * caches the fragment's PhotoEditor, which the save click (DispatchClickListener kind 2) reads
 * together with outputPath. The ready and refreshPending flags let a bitmap refresh wait until the
 * activity is resumed.
 */
package ir.belmevik.smartfilebrowser.acitivties;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bmobile.order.R;

import app.photoeditor.ui.BitmapUpdateRunnable;
import editorhost.KpiResponseCallback;
import ir.belmevik.smartphotoeditor.CropFragment;
import ir.belmevik.smartphotoeditor.DispatchClickListener;
import ir.belmevik.smartphotoeditor.PhotoEditorFragment;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditor;

/**
 * Edits a photo picked in the file browser: the image of EXTRA_IMAGE_PATH is loaded into the
 * editor; Save writes the edited photo as a JPEG to EXTRA_OUTPUT_PATH and returns it (its uri as
 * data, its path as EXTRA_OUTPUT_PATH). Saving without edits just closes the editor.
 */
public class PhotoEditorActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_PATH = "spe_image_path";
    public static final String EXTRA_OUTPUT_PATH = "spe_output_path";
    /**
     * Tag under which the editor fragment is added in onCreate.
     */
    public static final String EDITOR_TAG = "photo_editor";

    /**
     * The loaded image the editor started from.
     */
    public static final class EditorState {
        public Bitmap bitmap;
    }

    public final EditorState editorState = new EditorState();
    public PhotoEditorFragment editorFragment;
    public PhotoEditor photoEditor;
    public String imagePath;
    public String outputPath;
    /**
     * Set by the save click before the asynchronous save starts; nothing in this class clears it.
     */
    public boolean saveRequested;
    /**
     * True only between onResume and onPause.
     */
    public boolean ready;
    /**
     * Consumed by the next onResume, which reapplies the view model's bitmap once.
     */
    public boolean refreshPending;
    public View editorContainer;
    public View bottomBar;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spe_activity_photo_editor);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        editorContainer = findViewById(R.id.spe_editorContainer);
        bottomBar = findViewById(R.id.spe_bottomBar);
        saveButton = findViewById(R.id.spe_btnSave);
        // Kind 2 either starts a JPEG save to outputPath or, when there are no changes, just
        // closes the screen.
        saveButton.setOnClickListener(new DispatchClickListener(2, this));
        findViewById(R.id.spe_btnClose).setOnClickListener(v -> finishEditing());

        editorFragment = new PhotoEditorFragment();
        // commitNow attaches the fragment before returning, so it exists before its listener is
        // set and before loadImage wraps it in a NotesFragmentHolder.
        getSupportFragmentManager().beginTransaction().add(R.id.spe_editorContainer, editorFragment, EDITOR_TAG).commitNow();
        editorFragment.listener = new KpiResponseCallback(this);
        loadImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The editor's views (and so its PhotoEditor) exist once the activity has started.
        photoEditor = editorFragment.editor;
    }

    /**
     * Decodes the image off the main thread and posts it into the editor.
     */
    public final void loadImage() {
        // Without a path there is nothing to decode, so the screen closes at once.
        if (imagePath == null) {
            Toast.makeText(this, "No photo to edit", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Work posted here runs on the UI thread: the toast, finish and the bitmap update all
        // touch views.
        final Handler main = new Handler(Looper.getMainLooper());
        final PhotoEditorFragment.NotesFragmentHolder holder = new PhotoEditorFragment.NotesFragmentHolder(editorFragment);
        new Thread(() -> {
            // decodeFile returns null when the file is missing or is not a decodable image. That
            // case ends in a toast and finish, never an editor update.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                main.post(() -> {
                    Toast.makeText(this, "Cannot open the photo", Toast.LENGTH_SHORT).show();
                    finish();
                });
                return;
            }
            main.post(new BitmapUpdateRunnable(holder, bitmap, false));
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        ready = true;
        if (refreshPending) {
            // The flag is cleared before the update so a later resume does not repeat it.
            refreshPending = false;
            // A null bitmap in the view model skips the update.
            Bitmap bitmap = editorFragment.viewModel.bitmap.getValue();
            if (bitmap != null) {
                // Run directly rather than posted, since onResume is already on the main thread.
                new BitmapUpdateRunnable(new PhotoEditorFragment.NotesFragmentHolder(editorFragment), bitmap, false).run();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ready = false;
    }

    public final void refreshEditor() {
        // Recomputes the edit state from the fragment and passes it to onEditStateChanged.
        onEditStateChanged(editorFragment.hasEdits());
    }

    /**
     * Save is offered once there is something to save.
     */
    public final void onEditStateChanged(boolean hasEdits) {
        // "Done" matches the save click's behaviour when there are no changes: it closes without
        // writing.
        saveButton.setText(hasEdits ? "Save" : "Done");
    }

    /**
     * Shows the crop screen over the editor for the editor fragment of the given tag.
     */
    public final void openCrop(String parentTag) {
        CropFragment crop = new CropFragment();
        Bundle args = new Bundle();
        // The crop fragment receives the parent tag under the argument key "mParentTag".
        args.putString("mParentTag", parentTag);
        crop.setArguments(args);
        // The editor container is hidden while the crop screen is shown. The transaction is on the
        // back stack, so back pops the crop fragment.
        editorContainer.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.spe_cropContainer, crop, "crop").addToBackStack("crop").commit();
    }

    public final void finishEditing() {
        finish();
    }
}
