/*
 * Shows a list of image thumbnails, each with a switch that reflects and changes whether that
 * image is selected. onBindViewHolder sets the bitmap and switch state from the ImageEntry at the
 * given index, then attaches a PrimaryCheckedListener built from this adapter, the holder and the
 * bind-time index. Each row's listener is replaced on every bind, so a recycled holder always
 * carries the listener for the row it shows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageEntry;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageViewHolder> {
    public final Context context;
    /**
     * Held by reference; each entry's selected flag is the state the switch is set from on every
     * bind.
     */
    public final ArrayList<ImageEntry> images;

    public ProductImageAdapter(Context context, ArrayList<ImageEntry> arrayList) {
        this.context = context;
        this.images = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @NonNull
    @Override
    public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the parent's layout parameters apply
        // to the row.
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.product_image, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder, @SuppressLint("RecyclerView") int i) {
        imageViewHolder.image.setImageBitmap(images.get(i).thumbnail);
        boolean selected = images.get(i).selected;
        // The old listener is cleared before the checked state is set. This stops the recycled
        // holder's old listener from firing for this row.
        imageViewHolder.statusSwitch.setOnCheckedChangeListener(null);
        imageViewHolder.statusSwitch.setChecked(selected);
        // The bind-time index i is passed to the listener rather than read from the holder later,
        // which is why the lint warning on the parameter is suppressed.
        imageViewHolder.statusSwitch.setOnCheckedChangeListener(new PrimaryCheckedListener(this, imageViewHolder, i));
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        public final Switch statusSwitch;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.statusSwitch = view.findViewById(R.id.status);
        }
    }
}
