/*
 * Lets a caller pick files from external storage and returns them as content uris. onCreate reads
 * the caller's extras, wires the adapter to FileOpenHandler and SelectionHandler and adds the
 * bottom tabs, whose listener leads to switchBrowserType, which scans storage and fills the
 * adapter. Every pick ends in finishWithUris, which puts the uri list and the caller's "sfb_extra"
 * bundle in the result and finishes. Camera, photo editor and system gallery results return
 * through onActivityResult, told apart by the three request codes.
 */
package ir.belmevik.smartfilebrowser.acitivties;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bmobile.order.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import browser.FileOpenHandler;
import browser.SelectionHandler;
import files.FileEntry;
import filelist.FileBrowserAdapter;
import ir.belmevik.smartfilebrowser.customClasses.SearchView;
import listeners.FileBrowserSearchListener;

/**
 * Picks files for the screens that attach them. Tabs (gallery, files, PDF, audio) are shown as the
 * caller's extras ask; the picked files go back as content uris of the app's file provider (read
 * them with e8.FileBrowserResult.getUris(intent)), with the caller's "sfb_extra" bundle. A picked photo can be edited
 * first in PhotoEditorActivity; the edited copy then takes its place in the selection.
 */
public class FileBrowserMainActivity extends AppCompatActivity {

    /**
     * The file browser lists one folder at a time; the other kinds scan all of storage for
     * matching extensions.
     */
    public enum BrowserType { TYPE_GALLERY, TYPE_FILE_BROWSER, TYPE_AUDIO, TYPE_PDF }

    /** Player used for videos picked in the gallery: 0 is the browser's own VideoViewActivity. */
    public static int defaultPlayerType = 0;

    /**
     * The codes only need to differ from one another; onActivityResult picks its branch by them.
     */
    public static final int REQUEST_EDIT_PHOTO = 7101;
    public static final int REQUEST_CAMERA = 7102;
    public static final int REQUEST_SYSTEM_GALLERY = 7103;

    /**
     * Extensions are lower case without the dot, matching what extensionOf returns, so "PHOTO.JPG"
     * counts as an image.
     */
    public static final HashSet<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp"));
    public static final HashSet<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList("mp4", "3gp", "mkv", "webm"));
    public static final HashSet<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "amr"));

    public AHBottomNavigation bottomNavigation;
    /**
     * The tab being shown; switchBrowserType does not set it, so it stays null until assigned, and
     * a null makes switchBrowserType return without change.
     */
    public BrowserType dialogMode;
    public RecyclerView recyclerView;
    public FileBrowserAdapter adapter;
    public SearchView searchView;
    public TextView titleView;
    public TextView emptyView;
    public TextView selectedCountView;
    public Button editButton;
    public Button doneButton;
    /**
     * Empty means no filter; switchBrowserType runs the filter again when it is not empty.
     */
    public String searchQuery = "";
    public File rootDir;
    public File currentDir;
    /**
     * Set by openCamera just before capture and checked in onActivityResult.
     */
    public File cameraFile;

    public boolean showVideosInGallery;
    public boolean showCamera;
    public boolean canSelectMultipleInGallery;
    public boolean canSelectMultipleInFiles;
    public boolean showPickFromSystemGallery;
    public qa.FileTabFilter fileTabFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfb_activity_file_browser);
        Intent intent = getIntent();
        // Each option is off when the caller leaves it out.
        showVideosInGallery = intent.getBooleanExtra("mShowVideosInGallery", false);
        showCamera = intent.getBooleanExtra("mShowCamera", false);
        canSelectMultipleInGallery = intent.getBooleanExtra("mCanSelectMultipleInGallery", false);
        canSelectMultipleInFiles = intent.getBooleanExtra("mCanSelectMultipleInFiles", false);
        showPickFromSystemGallery = intent.getBooleanExtra("mShowPickFromSystemGalleryMenuButton", false);
        Object filter = intent.getSerializableExtra("mFileTabFileFilter");
        // An extra that is missing or of another type gives a default FileTabFilter.
        fileTabFilter = filter instanceof qa.FileTabFilter ? (qa.FileTabFilter) filter : new qa.FileTabFilter(new HashSet<String>(), true, false);

        // The root of every scan, and where the file tab starts.
        rootDir = Environment.getExternalStorageDirectory();
        currentDir = rootDir;

        titleView = findViewById(R.id.sfb_txtTitle);
        emptyView = findViewById(R.id.sfb_txtEmpty);
        selectedCountView = findViewById(R.id.sfb_txtSelectedCount);
        editButton = findViewById(R.id.sfb_btnEdit);
        doneButton = findViewById(R.id.sfb_btnDone);
        searchView = findViewById(R.id.sfb_searchView);
        recyclerView = findViewById(R.id.sfb_recyclerView);
        bottomNavigation = findViewById(R.id.sfb_bottomNavigation);

        adapter = new FileBrowserAdapter();
        FileOpenHandler openHandler = new FileOpenHandler(this);
        // One FileOpenHandler serves both the open action and item clicks.
        adapter.fileActionCallback = openHandler;
        adapter.itemClickCallback = openHandler;
        adapter.itemCheckCallback = new SelectionHandler(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The search view filters the adapter directly.
        searchView.filterable = adapter;
        searchView.searchQueryListener = new FileBrowserSearchListener(this);

        // The on-screen back button ends in onBackPressed, the same path as the system back key.
        findViewById(R.id.sfb_btnBack).setOnClickListener(new ActionClickListener(4, this));
        findViewById(R.id.sfb_btnSearch).setOnClickListener(v -> searchView.open());
        ImageView cameraButton = findViewById(R.id.sfb_btnCamera);
        // Hidden buttons keep their listeners but cannot be tapped.
        cameraButton.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        cameraButton.setOnClickListener(v -> openCamera());
        View systemGalleryButton = findViewById(R.id.sfb_btnSystemGallery);
        systemGalleryButton.setVisibility(showPickFromSystemGallery ? View.VISIBLE : View.GONE);
        systemGalleryButton.setOnClickListener(v -> pickFromSystemGallery());
        editButton.setOnClickListener(v -> editSelected());
        doneButton.setOnClickListener(v -> returnSelection());

        // Gallery and files tabs appear unless the caller turns them off, PDF and audio only when
        // asked; tab indexes follow what was added, so with the gallery hidden the files tab is
        // index 0.
        if (intent.getBooleanExtra("mShowGalleryTab", true)) {
            bottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.sfb_gallery), R.drawable.sfb_ic_file));
        }
        if (intent.getBooleanExtra("mShowFilesTab", true)) {
            bottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.sfb_file), R.drawable.sfb_ic_folder));
        }
        if (intent.getBooleanExtra("mShowPDFTab", false)) {
            bottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.sfb_PDF), R.drawable.sfb_ic_file));
        }
        if (intent.getBooleanExtra("mShowAudioTab", false)) {
            bottomNavigation.addItem(new AHBottomNavigationItem(getString(R.string.sfb_audio), R.drawable.sfb_ic_file));
        }
        // Registered before setCurrentItem(0) below, which selects the first tab.
        bottomNavigation.setOnTabSelectedListener(new TabSelectionListener(this));
        // Starts the bar at zero picks, which hides the edit button.
        updateSelectionBar(0);
        // With no tabs nothing is selected and the list stays empty.
        if (bottomNavigation.getItemsCount() > 0) {
            bottomNavigation.setCurrentItem(0);
        }
    }

    /**
     * Lists the files of a tab.
     *
     * @param keepFolder the file tab stays in the folder it showed; otherwise it starts at the root
     * @param scrollTop  the list is scrolled back to its first row
     */
    public final void switchBrowserType(BrowserType type, boolean keepFolder, boolean scrollTop) {
        // A null type leaves the list as it was.
        if (type == null) {
            return;
        }
        // keepFolder matters only to the file tab; the other kinds always scan from rootDir.
        if (!keepFolder) {
            currentDir = rootDir;
        }
        List<FileEntry> entries = new ArrayList<>();
        switch (type) {
            case TYPE_GALLERY: {
                // A copy, so adding the video extensions leaves the shared IMAGE_EXTENSIONS
                // unchanged.
                HashSet<String> extensions = new HashSet<>(IMAGE_EXTENSIONS);
                if (showVideosInGallery) {
                    extensions.addAll(VIDEO_EXTENSIONS);
                }
                // Walks every folder under rootDir before anything is shown.
                collect(rootDir, extensions, entries);
                sortNewestFirst(entries);
                adapter.selectionMode = canSelectMultipleInGallery;
                titleView.setText(R.string.sfb_gallery);
                break;
            }
            case TYPE_PDF:
                // PDFs are found by the "pdf" extension alone.
                collect(rootDir, new HashSet<>(Collections.singletonList("pdf")), entries);
                sortNewestFirst(entries);
                adapter.selectionMode = canSelectMultipleInFiles;
                titleView.setText(R.string.sfb_PDF);
                break;
            case TYPE_AUDIO:
                collect(rootDir, AUDIO_EXTENSIONS, entries);
                sortNewestFirst(entries);
                adapter.selectionMode = canSelectMultipleInFiles;
                titleView.setText(R.string.sfb_audio);
                break;
            default: {
                // listFiles gives null for an unreadable folder, which then shows as empty.
                File[] children = currentDir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        // Unlike collect, this skips no dot-names by itself; fileTabFilter alone
                        // decides.
                        if (fileTabFilter.accept(child)) {
                            entries.add(new FileEntry(child));
                        }
                    }
                }
                // Folders first, then by name.
                Collections.sort(entries, (a, b) -> {
                    if (a.type != b.type) {
                        return a.type == FileEntry.TYPE_DIRECTORY ? -1 : 1;
                    }
                    return a.name.compareToIgnoreCase(b.name);
                });
                adapter.selectionMode = canSelectMultipleInFiles;
                // Below the root the title is the folder's own name.
                titleView.setText(currentDir.equals(rootDir) ? getString(R.string.sfb_file) : currentDir.getName());
                break;
            }
        }
        // setItems keeps rows checked whose files are already picked.
        adapter.setItems(entries);
        // setItems shows the full list, so an active query is applied again; Filter.filter works
        // asynchronously, so the full list can show briefly first.
        if (searchQuery != null && searchQuery.length() > 0) {
            adapter.getFilter().filter(searchQuery);
        }
        // Judged on the unfiltered entries.
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        if (scrollTop) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void collect(File dir, HashSet<String> extensions, List<FileEntry> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Names starting with '.' are skipped, and for folders their whole subtree.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                // Depth-first, so every nested folder is visited.
                collect(child, extensions, into);
            } else if (extensions.contains(extensionOf(child))) {
                into.add(new FileEntry(child));
            }
        }
    }

    private static void sortNewestFirst(List<FileEntry> entries) {
        // Newest modification time first; lastModified is read on each comparison.
        Collections.sort(entries, (a, b) -> Long.compare(b.file.lastModified(), a.file.lastModified()));
    }

    public static String extensionOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "a.tar.GZ" gives "gz", "README" gives "", and ".nomedia" gives "nomedia" since its dot
        // is at index 0.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * A folder is entered; a file tapped outside selection mode is the one picked.
     */
    public final void openFile(FileEntry entry) {
        // currentDir is set first and keepFolder is true so the relist stays in the new folder,
        // scrolled to the top.
        if (entry.type == FileEntry.TYPE_DIRECTORY) {
            currentDir = entry.file;
            switchBrowserType(BrowserType.TYPE_FILE_BROWSER, true, true);
            return;
        }
        // A single file is returned at once; any checked files are ignored.
        ArrayList<File> picked = new ArrayList<>();
        picked.add(entry.file);
        finishWith(picked);
    }

    /**
     * Shows how many files are checked; the edit button is offered when exactly one photo or video
     * is checked.
     */
    public final void updateSelectionBar(int count) {
        selectedCountView.setText(String.format(Locale.US, "%d selected", count));
        // Only an exactly-one selection can offer the button: two picks hide it whatever their
        // types.
        File single = count == 1 ? adapter.selectedFiles.get(0) : null;
        if (single != null && IMAGE_EXTENSIONS.contains(extensionOf(single))) {
            editButton.setText("Edit");
            editButton.setVisibility(View.VISIBLE);
        } else if (single != null && VIDEO_EXTENSIONS.contains(extensionOf(single))) {
            editButton.setText("Play");
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    public final void editSelected() {
        // Does nothing unless exactly one file is picked.
        if (adapter.selectedFiles.size() != 1) {
            return;
        }
        File file = adapter.selectedFiles.get(0);
        // A video opens in the player and no result is awaited.
        if (VIDEO_EXTENSIONS.contains(extensionOf(file))) {
            Intent play = new Intent(this, VideoViewActivity.class);
            play.putExtra(VideoViewActivity.EXTRA_VIDEO_PATH, file.getAbsolutePath());
            startActivity(play);
            return;
        }
        // The current time in the name gives each edit its own file in the app's pictures folder;
        // onActivityResult reads the path back from the result's EXTRA_OUTPUT_PATH.
        File output = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SFB_EDIT_" + System.currentTimeMillis() + ".jpg");
        Intent edit = new Intent(this, PhotoEditorActivity.class);
        edit.putExtra(PhotoEditorActivity.EXTRA_IMAGE_PATH, file.getAbsolutePath());
        edit.putExtra(PhotoEditorActivity.EXTRA_OUTPUT_PATH, output.getAbsolutePath());
        startActivityForResult(edit, REQUEST_EDIT_PHOTO);
    }

    public final void openCamera() {
        // Kept in a field so onActivityResult can check the photo was written.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SFB_IMG_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a file provider uri and a write grant so it can save into the app's
        // folder.
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cameraFile));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no camera app a toast shows instead of a crash.
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void pickFromSystemGallery() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multiple picks are allowed only when the gallery allows multiple selection.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, canSelectMultipleInGallery);
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_GALLERY);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT_PHOTO && data != null) {
            String path = data.getStringExtra(PhotoEditorActivity.EXTRA_OUTPUT_PATH);
            // The edited copy replaces the pick only when the editor returned a path and exactly
            // one file is picked.
            if (path != null && adapter.selectedFiles.size() == 1) {
                // The edited copy is what goes back to the caller.
                adapter.selectedFiles.set(0, new File(path));
                // Relists the shown tab where it was, without scrolling, and refreshes the bar.
                switchBrowserType(dialogMode, true, false);
                updateSelectionBar(adapter.selectedFiles.size());
            }
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            adapter.selectedFiles.add(cameraFile);
            switchBrowserType(dialogMode, true, false);
            updateSelectionBar(adapter.selectedFiles.size());
        } else if (requestCode == REQUEST_SYSTEM_GALLERY && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // Several picks come back as ClipData and a single one as getData; these uris are
            // returned as the gallery gave them, not through the app's provider.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Finishes at once; with neither ClipData nor data an empty list goes back.
            finishWithUris(uris);
        }
    }

    public final void returnSelection() {
        // With nothing picked the browser stays open.
        if (adapter.selectedFiles.isEmpty()) {
            Toast.makeText(this, "No file selected", Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy, so the result does not depend on the adapter's list.
        finishWith(new ArrayList<>(adapter.selectedFiles));
    }

    public final Uri uriOf(File file) {
        // The authority is the package name plus ".sfb_provider"; getUriForFile throws
        // IllegalArgumentException when the file is outside the paths that provider is configured
        // for.
        return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".sfb_provider", file);
    }

    private void finishWith(List<File> picked) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : picked) {
            uris.add(uriOf(file));
        }
        finishWithUris(uris);
    }

    private void finishWithUris(ArrayList<Uri> uris) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(e8.FileBrowserResult.EXTRA_URIS, uris);
        // The caller's bundle goes back unchanged, so the caller can match the result to its
        // request.
        Bundle extra = getIntent().getBundleExtra("sfb_extra");
        if (extra != null) {
            result.putExtra("sfb_extra", extra);
        }
        // The read grant lets the caller open the returned content uris.
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search.
        if (searchView.getVisibility() == View.VISIBLE) {
            searchView.close();
            return;
        }
        // In the file tab below the root, back moves up one folder: "/storage/emulated/0/DCIM"
        // goes to "/storage/emulated/0".
        if (dialogMode == BrowserType.TYPE_FILE_BROWSER && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            currentDir = currentDir.getParentFile();
            switchBrowserType(BrowserType.TYPE_FILE_BROWSER, true, true);
            return;
        }
        // Otherwise the browser closes with a cancelled result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
