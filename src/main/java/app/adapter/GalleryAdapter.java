/*
 * Feeds a grid of image URIs, each cell showing the picture and a delete button. Deleting removes
 * the URI from the shared list, rewrites the caller's upload label with the new count and redraws.
 * This keeps the label and the grid in step with the list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {

    public final ArrayList<Uri> uris;
    public final Context context;
    public final AppCompatTextView uploadLabel;
    /**
     * Hold the views of the cell built most recently; each getView call overwrites them.
     */
    public ImageView imageView;
    public AppCompatImageButton deleteButton;

    public GalleryAdapter(Context context, ArrayList<Uri> uris, AppCompatTextView uploadLabel) {
        this.context = context;
        this.uris = uris;
        this.uploadLabel = uploadLabel;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new cell is inflated on every call; the recycled view passed in is not reused.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gv_item_back, parent, false);

        imageView = view.findViewById(R.id.ivGallery);
        deleteButton = view.findViewById(R.id.delete_icon);

        imageView.setImageURI(uris.get(position));

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the position captured when this cell was built; with 3 URIs, deleting
                // one leaves 2 and the label reads "Upload Proof(2)*".
                uris.remove(position);
                uploadLabel.setText("Upload Proof(" + uris.size() +  ")*");
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
