/*
 * Supplies grid cells for a list of image paths, loading each image with Picasso from
 * ApiUrls.storageUrl plus the path. getView inflates a new gv_item view on every call rather than
 * reusing the view argument. It stores the found ImageView in the imageView field, so that field
 * refers to the most recently built cell. Paths beginning with "Files" are used as they are, other
 * paths get "Files/Delivery/" in front, and a null path shows the placeholder directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bmobile.order.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.sync.ApiUrls;

public final class ImageGalleryAdapter extends BaseAdapter {
    public final ArrayList<String> imagePaths;
    public final Context context;
    public ImageView imageView;

    public ImageGalleryAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList<String> arrayList) {
        this.context = activity;
        this.imagePaths = arrayList;
    }

    @Override
    public final int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.imagePaths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Context context = this.context;
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gv_item, viewGroup, false);
        this.imageView = (ImageView) itemView.findViewById(R.id.ivGallery);
        String path = this.imagePaths.get(position);
        if (path != null) {
            // Paths not starting with "Files" are delivery images
            if (path.startsWith("Files")) {
                Picasso imageLoader = Picasso.with(this.imageView.getContext());
                StringBuilder sb = new StringBuilder();
                // For a path like "Files/a.jpg" the URL is storageUrl followed by "Files/a.jpg";
                // the same placeholder covers both loading and a failed load.
                sb.append(ApiUrls.storageUrl);
                sb.append(path);
                RequestCreator request = imageLoader.load(sb.toString());
                request.placeholder(R.drawable.image_placeholder);
                request.error(R.drawable.image_placeholder);
                request.into(this.imageView);
            } else {
                Picasso imageLoader2 = Picasso.with(this.imageView.getContext());
                StringBuilder sb2 = new StringBuilder();
                sb2.append(ApiUrls.storageUrl);
                // For a bare name such as "a.jpg" the URL becomes storageUrl followed by
                // "Files/Delivery/a.jpg".
                sb2.append("Files/Delivery/");
                sb2.append(path);
                RequestCreator request2 = imageLoader2.load(sb2.toString());
                request2.placeholder(R.drawable.image_placeholder);
                request2.error(R.drawable.image_placeholder);
                request2.into(this.imageView);
            }
        } else {
            // No request is made for a null path; the placeholder drawable is set at once.
            this.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.image_placeholder));
        }
        return itemView;
    }
}
