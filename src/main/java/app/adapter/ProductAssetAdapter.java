/*
 * Binds ProductAsset entries to product_image rows, each with a switch mirroring selected. When
 * source is "0", Picasso loads a remote image from ApiUrls.storageUrl plus imageUrl; otherwise the
 * asset's in-memory bitmap is shown. Switch changes go to a SwitchCheckedListener created per bind
 * with the adapter, holder and position.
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

import com.bmobile.order.R;

import app.model.ProductAsset;
import app.sync.ApiUrls;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Shows product images with a switch each; source "0" means a remote image URL, any other value a
 * local bitmap.
 */
public final class ProductAssetAdapter extends RecyclerView.Adapter
{
    public final ArrayList<ProductAsset> images;
    public final Context context;

    public ProductAssetAdapter(Context cntxt, ArrayList<ProductAsset>images)
    {
        this.context = cntxt;
        // Held by reference; onBindViewHolder indexes it by position.
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated from the adapter's stored context rather than the parent's.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.product_image,parent,false);

        return new ProductImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        ProductImageHolder holderObject = (ProductImageHolder) holder;

        // source must be non-null for every asset, since equals is called on it here and again
        // below.
        System.out.println("productImage---"+images.get(position).source.equals("0"));

        if (images.get(position).source.equals("0"))
        {
            // A remote row with a null imageUrl sets nothing, so a recycled holder keeps its
            // previous image.
            if (this.images.get(position).imageUrl != null)
            {
                // The storage URL is joined directly to imageUrl with no separator, so one of them
                // must supply the slash.
                RequestCreator request = Picasso.with(holderObject.productImage.getContext()).load(ApiUrls.storageUrl +
                        this.images.get(position).imageUrl);
                // The placeholder shows while loading and also replaces a failed load.
                request.placeholder(R.drawable.image_placeholder);
                request.error(R.drawable.image_placeholder);
                // into ties the request to this ImageView, so Picasso drops an earlier pending
                // load for the same view when the holder is reused.
                request.into(holderObject.productImage);
            }
        }
        else
        {
            // Cancelling first stops a pending remote load from an earlier bind of this holder
            // from overwriting the bitmap later.
            Picasso.with(holderObject.productImage.getContext()).cancelRequest(holderObject.productImage);
            // A null bitmap clears the image view.
            holderObject.productImage.setImageBitmap(this.images.get(position).bitmap);
        }

        // The old listener is detached and the switch set before the new listener is attached;
        // otherwise the old listener from a recycled holder would fire with its stale position.
        holderObject.statusSwitch.setOnCheckedChangeListener(null);
        holderObject.statusSwitch.setChecked(this.images.get(position).selected);

        // A new listener per bind ties the switch to this row's position.
        holderObject.statusSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, holderObject, position));
    }

    @Override
    public int getItemCount()
    {
        return this.images.size();
    }

    public static final class ProductImageHolder extends RecyclerView.ViewHolder
    {
        public final ImageView productImage;
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        public final Switch statusSwitch;

        public ProductImageHolder(View itemView)
        {
            super(itemView);
            productImage=itemView.findViewById(R.id.image);
            statusSwitch=itemView.findViewById(R.id.status);
        }
    }
}
