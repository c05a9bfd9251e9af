/*
 * Backs the file browser's list with two lists: allItems holds every row the activity gave, items
 * holds the rows shown after filtering. setItems fills both and marks rows whose file is in
 * selectedFiles, the ordered picks that the activity reads and changes. A bind draws name, icon,
 * size and check box; a bind with the "checked_changed" payload redraws only the check box. The
 * filter rebuilds items from allItems.
 */
package filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import callbacks.FileActionCallback;
import callbacks.ItemCheckCallback;
import callbacks.ItemClickCallback;
import files.FileEntry;
import files.FileSummary;
import ir.belmevik.smartfilebrowser.customClasses.SFBCheckboxWithNumber;
import ir.belmevik.smartphotoeditor.DispatchClickListener;

/**
 * Rows of the file browser. In selection mode a tap checks or unchecks a file (folders are passed
 * to itemClickCallback); otherwise a tap opens the row through fileActionCallback. The filter keeps
 * the rows whose name contains the query.
 */
public final class FileBrowserAdapter extends RecyclerView.Adapter<FileBrowserAdapter.FileViewHolder> implements Filterable {
    /**
     * The unfiltered rows; the filter always starts from these.
     */
    public final List<FileEntry> allItems = new ArrayList<>();
    /**
     * The rows on screen, in order; positions given to the bind methods index this list.
     */
    public final List<FileEntry> items = new ArrayList<>();
    public final List<File> selectedFiles = new ArrayList<>();
    public boolean selectionMode;
    public ItemClickCallback<FileEntry> itemClickCallback;
    public ItemCheckCallback<FileSummary> itemCheckCallback;
    public FileActionCallback fileActionCallback;

    /**
     * Replaces the rows; files picked earlier stay checked with their numbers.
     */
    public final void setItems(List<FileEntry> entries) {
        // allItems is cleared before being refilled, so the entries list passed in must be a
        // different list.
        allItems.clear();
        allItems.addAll(entries);
        for (FileEntry entry : allItems) {
            // indexOf relies on File.equals, which compares paths: with picks [a, b], b's row gets
            // index 1, checked with number 2, and a row for c gets -1, unchecked with number 0.
            int index = selectedFiles.indexOf(entry.file);
            entry.checked = index >= 0;
            entry.selectionNumber = index + 1;
        }
        // Any filter in force is dropped here; the activity runs it again when a query is set.
        items.clear();
        items.addAll(allItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sfb_item_file, parent, false);
        return new FileViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        FileEntry entry = items.get(position);
        holder.name.setText(entry.name);
        // Folder rows show no size.
        if (entry.type == FileEntry.TYPE_DIRECTORY) {
            holder.icon.setImageResource(R.drawable.sfb_ic_folder);
            holder.details.setText("");
        } else {
            holder.icon.setImageResource(R.drawable.sfb_ic_file);
            // Size in KB with one decimal: 1536 bytes shows "1.5 KB"; Locale.US keeps the point as
            // the decimal separator.
            holder.details.setText(String.format(Locale.US, "%.1f KB", entry.file.length() / 1024.0));
        }
        bindCheck(holder, entry);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A change sent with the "checked_changed" payload redraws only the check box, not the
        // text and icon.
        if (payloads.contains("checked_changed")) {
            bindCheck(holder, items.get(position));
            return;
        }
        // Without that payload the row is fully bound.
        onBindViewHolder(holder, position);
    }

    private void bindCheck(FileViewHolder holder, FileEntry entry) {
        // Folders never show a check box, and outside selection mode no row does.
        boolean checkable = selectionMode && entry.type != FileEntry.TYPE_DIRECTORY;
        holder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setNumber(entry.selectionNumber);
        holder.checkBox.applyChecked(entry.checked, false, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is made on each call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null query counts as empty and keeps every row; both query and name are
                // lower-cased in the default locale, so "IMG" matches "img_01.jpg".
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<FileEntry> found = new ArrayList<>();
                for (FileEntry entry : allItems) {
                    // Matching is by substring anywhere in the name, not by prefix.
                    if (query.isEmpty() || entry.name.toLowerCase(Locale.getDefault()).contains(query)) {
                        found.add(entry);
                    }
                }
                FilterResults results = new FilterResults();
                // performFiltering runs on the Filter's worker thread; only the found list goes
                // back to the UI thread through results.
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, where items is replaced with the found
                // rows.
                items.clear();
                items.addAll((List<FileEntry>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds a row's views and its adapter, so the click listener can reach both.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final FileBrowserAdapter adapter;
        public final ImageView icon;
        public final TextView name;
        public final TextView details;
        public final SFBCheckboxWithNumber checkBox;

        public FileViewHolder(FileBrowserAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            icon = itemView.findViewById(R.id.sfb_imgIcon);
            name = itemView.findViewById(R.id.sfb_txtName);
            details = itemView.findViewById(R.id.sfb_txtDetails);
            checkBox = itemView.findViewById(R.id.sfb_checkbox);
            // Clicks on the whole row go to a DispatchClickListener built with this holder.
            itemView.setOnClickListener(new DispatchClickListener(3, this));
        }
    }
}
