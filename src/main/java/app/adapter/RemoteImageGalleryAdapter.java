/*
 * Feeds a grid with one gv_item view per storage path and loads each image with Picasso from
 * ApiUrls.storageUrl plus the path. The count and the items come straight from the caller's list,
 * so that list must not change without notifying the grid. getView builds a fresh view on every
 * call and records its image view in a field shared by all cells.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.sync.ApiUrls;

import com.bmobile.order.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Grid adapter that loads images from storage paths.
 */
public final class RemoteImageGalleryAdapter extends BaseAdapter {
    /**
     * Overwritten by every getView call, so it points only at the cell bound last.
     */
    public ImageView imageView;
    public final Context context;
    public final ArrayList<String> paths;

    /**
     * Takes the caller's list as is. Its size and order drive the grid directly.
     */
    public RemoteImageGalleryAdapter(FragmentActivity context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gv_item, parent, false);
        // The field keeps only the most recently bound image view.
        this.imageView = view.findViewById(R.id.ivGallery);
        String path = this.paths.get(position);
        System.out.println("PoofPath---" + ApiUrls.storageUrl + path);
        // Null paths get the placeholder directly, with no request made.
        if (path != null) {
            // storageUrl and the path are joined with no separator added between them.
            RequestCreator imageRequest = Picasso.with(this.imageView.getContext()).load(ApiUrls.storageUrl + path);
            // Only an error image is set, with no placeholder while loading, so the cell shows the
            // layout's default until the image arrives.
            imageRequest.error(R.drawable.image_placeholder);
            // The memory cache is skipped, so the image is fetched again on every load.
            imageRequest.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE);
            imageRequest.into(this.imageView);
        } else {
            this.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.image_placeholder));
        }

        return view;
    }
}
