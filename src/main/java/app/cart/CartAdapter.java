/*
 * Binds a list of CartItem objects to RecyclerView rows. onCreateViewHolder inflates a row, stores
 * the parent's context in the shared context field and wraps the view in an ItemHolder that caches
 * its child views. onBindViewHolder then fills a holder from the item at that position: it sets
 * the image, the amount, the tag, the checkbox and the background, and reattaches a fresh
 * QuantityWatcher and a PriceFocusListener. Binding reads context, so it relies on
 * onCreateViewHolder having run first. The items list is shared state, because PriceFocusListener
 * writes back into its elements.
 */
package app.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ViewHelper;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.sync.ApiUrls;
import app.sync.AppUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import util.MessageUtils;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public final class CartAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from the parent view group whenever a holder is created; read during binding for
     * the placeholder and card colors, and by PriceFocusListener.
     */
    public Context context;
    /**
     * Kept by reference to the caller's list, so changes made here or by PriceFocusListener are
     * visible to the caller.
     */
    public final ArrayList<CartItem> items;

    /**
     * Each child view is looked up once per inflated row, so binding a recycled row only sets
     * values.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView productImage;
        public final AppCompatTextView orderAmountView;
        public final LinearLayout taxLayout;
        public AppCompatTextView itemNameView;
        public final AppCompatEditText priceEdit;
        public final AppCompatCheckBox selectCheckBox;
        public final AppCompatTextView upcView;
        public final AppCompatEditText quantityEdit;
        public final AppCompatImageView tagImage;
        public final LinearLayout exceedsQtyLayout;
        public final CardView cardView;
        public final AppCompatTextView skuView;
        public final AppCompatTextView minQtyErrorView;
        /**
         * The watcher currently attached to quantityEdit, kept so the next bind can detach it
         * before replacing the text.
         */
        public QuantityWatcher quantityWatcher;

        public ItemHolder(View view) {
            super(view);
            this.productImage = (AppCompatImageView) view.findViewById(R.id.product_image_view);
            this.orderAmountView = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);
            this.taxLayout = (LinearLayout) view.findViewById(R.id.tax_ll);
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.itemSubName_tv);
            this.itemNameView = (AppCompatTextView) view.findViewById(R.id.itemName_tv);
            this.itemNameView = (AppCompatTextView) view.findViewById(R.id.itemName_tv);
            this.priceEdit = (AppCompatEditText) view.findViewById(R.id.ItPrice_et);
            this.selectCheckBox = (AppCompatCheckBox) view.findViewById(R.id.AddchkSelected);
            this.upcView = (AppCompatTextView) view.findViewById(R.id.it_UpscCode_tv);
            this.quantityEdit = (AppCompatEditText) view.findViewById(R.id.cart_product_quantity_text_View);
            this.tagImage = (AppCompatImageView) view.findViewById(R.id.tag_img);
            this.exceedsQtyLayout = (LinearLayout) view.findViewById(R.id.ExceedsQty_tv);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.skuView = (AppCompatTextView) view.findViewById(R.id.it_SKU_tv);
            this.minQtyErrorView = (AppCompatTextView) view.findViewById(R.id.minqtyerror);
        }
    }

    public CartAdapter(ArrayList<CartItem> items) {
        this.items = items;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final ItemHolder itemHolder = (ItemHolder) viewHolder;
        ArrayList<CartItem> arrayList = this.items;
        // A null or empty image path shows the placeholder and skips URL building.
        if (arrayList.get(position).imageUrl == null || arrayList.get(position).imageUrl.length() <= 0) {
            ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, itemHolder.productImage);
        } else {
            try {
                // A literal '+' is turned into "%2B" before decoding so that URLDecoder keeps it
                // as '+' instead of turning it into a space; for example "a+b.png" becomes
                // "a%2Bb.png" and decodes back to "a+b.png".
                String decodedUrl = URLDecoder.decode((ApiUrls.storageUrl + "/" + arrayList.get(position).imageUrl).replace("+", "%2B"), "UTF-8");
                URL url = new URL(decodedUrl);
                // The multi-argument URI constructor quotes characters that are illegal in a URL,
                // and toASCIIString also escapes non-ASCII ones; for example a path "my file.png"
                // becomes "my%20file.png".
                String asciiUrl = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef()).toASCIIString();
                System.out.println("decodedURLAsString:" + asciiUrl);
                RequestCreator request = Picasso.with(itemHolder.productImage.getContext()).load(asciiUrl);
                // The placeholder shows while the request is loading, and again if the load fails.
                request.placeholder(R.drawable.image_placeholder);
                request.error(R.drawable.image_placeholder);
                request.into(itemHolder.productImage);
            } catch (URISyntaxException e) {
                // A malformed or undecodable URL falls back to the placeholder.
                ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, itemHolder.productImage);
            } catch (MalformedURLException e) {
                ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, itemHolder.productImage);
            } catch (UnsupportedEncodingException e) {
                ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, itemHolder.productImage);
            } catch (IllegalArgumentException e) {
                // URLDecoder throws this on a bad percent escape such as "%zz", so such paths also
                // fall back to the placeholder.
                ScreenUtils.loadDrawable(this.context, R.drawable.image_placeholder, itemHolder.productImage);
            }
        }
        // The quantity must parse as a number; a null or non-numeric quantity throws here and
        // stops the rest of the bind.
        double quantityValue = Double.parseDouble(arrayList.get(position).getQuantity());
        // Amount is unit price times quantity; for example 2.5 × 4 gives 10.0, which is formatted
        // by AppUtils.formatAmount and prefixed with "$".
        String amountText = "$" + AppUtils.formatAmount(Double.valueOf(Double.parseDouble(arrayList.get(position).getUnitPrice()) * quantityValue));
        itemHolder.orderAmountView.setText(amountText);
        // Round-tripping through Double normalizes the text, so "3" is shown as "3.0".
        String quantityText = String.valueOf(Double.valueOf(arrayList.get(position).getQuantity()));
        AppCompatEditText appCompatEditText = itemHolder.priceEdit;
        // The quantity text goes into priceEdit.
        appCompatEditText.setText(quantityText);
        String name = arrayList.get(position).getName();
        itemHolder.itemNameView.setText(name);
        if (arrayList.get(position).note != null) {
            String note = arrayList.get(position).note;
            itemHolder.skuView.setText(note);
        }
        // Only the literal text "null" is shown as "N/A"; any other label is shown as is.
        String taxText = arrayList.get(position).taxLabel.equals("null") ? "N/A" : arrayList.get(position).taxLabel;
        itemHolder.upcView.setText(taxText);
        String unitPrice = arrayList.get(position).getUnitPrice();
        TextView textView = itemHolder.quantityEdit;
        // The old watcher must come off before setText, or the programmatic text change would run
        // it with the previous row's minimum; watchers would also pile up on recycled rows.
        if (itemHolder.quantityWatcher != null) {
            textView.removeTextChangedListener(itemHolder.quantityWatcher);
        }
        // quantityEdit receives the unit price text.
        textView.setText(unitPrice);
        PrintStream out = System.out;
        WidgetUtils.printAppended(new StringBuilder("getPriceTag----------"), arrayList.get(position).priceTag, out);
        PrintStream out1 = System.out;
        // The CartItem returned by MessageUtils.printAndGet is checked: a priceTag of exactly
        // "true" shows the tag image, and any other value hides it. Both branches set visibility
        // so that a recycled row never keeps a stale state.
        if (((CartItem) MessageUtils.printAndGet(new StringBuilder("getCustomerpriceid----------"), arrayList.get(position).customerPriceId, out1, arrayList, position)).priceTag.equals("true")) {
            itemHolder.tagImage.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tagImage.setVisibility(View.GONE);
        }
        AppCompatCheckBox appCompatCheckBox = itemHolder.selectCheckBox;
        // selected is stored as text; only "true" checks the box, and both branches run so
        // recycled rows are reset.
        if (arrayList.get(position).getSelected().equals("true")) {
            appCompatCheckBox.setChecked(true);
        } else {
            appCompatCheckBox.setChecked(false);
        }
        PrintStream out2 = System.out;
        // Items with a customer-specific price are highlighted
        if (((CartItem) MessageUtils.printAndGet(new StringBuilder("AdaptergetCustomerpriceid_()---"), arrayList.get(position).customerPriceId, out2, arrayList, position)).customerPriceId.equals("") || arrayList.get(position).customerPriceId.equals("null")) {
            int color = this.context.getResources().getColor(R.color.colorWhite);
            itemHolder.cardView.setCardBackgroundColor(color);
        } else {
            int color = this.context.getResources().getColor(R.color.ColorBlueList);
            itemHolder.cardView.setCardBackgroundColor(color);
        }
        appCompatCheckBox.setTag(arrayList.get(position));
        // priceEdit is shown read-only: it cannot take focus from touch and cannot be clicked.
        appCompatEditText.setFocusable(false);
        appCompatEditText.setFocusableInTouchMode(false);
        appCompatEditText.setClickable(false);
        String minQtyText = "Min.Qty " + arrayList.get(position).minQty;
        AppCompatTextView appCompatTextView = itemHolder.minQtyErrorView;
        appCompatTextView.setText(minQtyText);
        itemHolder.taxLayout.setVisibility(View.GONE);
        // An empty or "null" minimum gives 0; otherwise the text is parsed and truncated to an
        // int, so "2.7" becomes 2.
        int minQtyValue = (arrayList.get(position).minQtyText.equals("null") || arrayList.get(position).minQtyText.length() == 0 ? Double.valueOf("0.0") : Double.valueOf(arrayList.get(position).minQtyText)).intValue();
        itemHolder.exceedsQtyLayout.setVisibility(View.GONE);
        // The new watcher carries this row's minimum and is attached only after setText, so
        // filling the row does not trigger it.
        itemHolder.quantityWatcher = new QuantityWatcher(itemHolder, minQtyValue);
        textView.addTextChangedListener(itemHolder.quantityWatcher);
        // The listener captures this bind's position.
        appCompatEditText.setOnFocusChangeListener(new PriceFocusListener(this, itemHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = ViewHelper.inflate(viewGroup, R.layout.row_item, viewGroup, false);
        // Refreshed on every holder creation; binding and PriceFocusListener read it.
        this.context = viewGroup.getContext();
        return new ItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
