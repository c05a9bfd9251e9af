/*
 * Binds a tapped product-picker row to its product, either for the create-order picker (built with
 * a ProductDialogTask) or for the update-order picker (built with an AddMultipleItemsTask). On the
 * create path it chooses the filtered or the full list, depending on whether a search has produced
 * results. It then attaches the matching focus listener, quantity and price watchers, plus and
 * minus buttons and checkbox handler, each capturing the row position. On the update path,
 * bindUpdateRow builds the same set of handlers inline and looks the item up through updateItem on
 * every event, tagging stock alerts "Search" or "List". All handlers write into SerialRecord
 * fields: owner for price, mode for quantity, dirty toggled by the plus and minus buttons, tag for
 * the checkbox, and extraC as the once-only stock warning flag.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;
import com.bmobile.order.R;
import recycler.RowBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import util.MessageUtils;
import app.sync.AppUtils;
import app.model.SerialRecord;
public final class ProductRowBinder implements RowBinder {
    /**
     * Create-picker task whose activity holds the product lists; null on the update path.
     */
    public final ProductDialogTask outer;

    /**
     * Update-picker task; when it is non-null, onItemClick sends taps to onItemClickOfUpdate.
     */
    private final AddMultipleItemsTask task;

    public ProductRowBinder(ProductDialogTask productDialogTask) {
        this.outer = productDialogTask;
        this.task = null;
    }

    @Override
    public final void onItemClick(View viewsd, int position) {
        if (this.task != null) {
            onItemClickOfUpdate(viewsd, position);
            return;
        }
        // The quantity, price and amount views are looked up on each tap, so a recycled row view
        // is rebound to the new position.
        EditText quantityField = (EditText)viewsd.findViewById(R.id.MtQty_et);
        EditText priceField = (EditText)viewsd.findViewById(R.id.p4_tv);
        AppCompatTextView amountView = (AppCompatTextView)viewsd.findViewById(R.id.mtAmount_tv);
        // Rows come from the search results while a search is active
        if(this.outer.outer.filteredProducts.size() > 0) {
            // extraB becomes a whole-number limit, with "null" counting as 0, e.g. "5.9" gives 5.
            int minimum = this.outer.outer.filteredProducts.get(position).extraB.equals("null") ? ((int)Double.valueOf("0.0").doubleValue()) : ((int)Double.valueOf(this.outer.outer.filteredProducts.get(position).extraB).doubleValue());
            quantityField.setOnFocusChangeListener(new ProductFocusListener(this, quantityField, position, minimum, viewsd));
            // The filtered handlers are ProductQuantityWatcher, ProductPriceWatcher,
            // ProductMinusClickListener, ProductPlusClickListener and ProductCheckListener, and
            // all of them index filteredProducts.
            AppUtils.replaceWatcher(quantityField, R.id.MtQty_et, new ProductQuantityWatcher(this, quantityField, position, amountView, minimum, viewsd));
            AppUtils.replaceWatcher(priceField, R.id.p4_tv, new ProductPriceWatcher(this, priceField, position, quantityField, amountView));
            viewsd.findViewById(R.id.MtProduct_minus).setOnClickListener(new ProductMinusClickListener(position, quantityField, amountView, this));
            viewsd.findViewById(R.id.MtProduct_plus).setOnClickListener(new ProductPlusClickListener(position, quantityField, amountView, this));
            viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new ProductCheckListener(this, position));
            // Returning here stops the allProducts handlers below from overwriting the filtered
            // ones on the same views.
            return;
        }
        // No search results: the same wiring against allProducts, using the List variants and the
        // same limit rule.
        int minimum1 = this.outer.outer.allProducts.get(position).extraB.equals("null") ? ((int)Double.valueOf("0.0").doubleValue()) : ((int)Double.valueOf(this.outer.outer.allProducts.get(position).extraB).doubleValue());
        quantityField.setOnFocusChangeListener(new ProductListFocusListener(this, quantityField, position, minimum1, viewsd));
        AppUtils.replaceWatcher(quantityField, R.id.MtQty_et, new ProductListQuantityWatcher(this, quantityField, position, amountView, minimum1, viewsd));
        AppUtils.replaceWatcher(priceField, R.id.p4_tv, new ProductListPriceWatcher(this, priceField, position, quantityField, amountView));
        viewsd.findViewById(R.id.MtProduct_minus).setOnClickListener(new ProductMinusListener(position, quantityField, amountView, this));
        viewsd.findViewById(R.id.MtProduct_plus).setOnClickListener(new ProductPlusListener(position, quantityField, amountView, this));
        // ProductSelectListener writes tag as the literal strings "true" and "false" on the
        // unfiltered record.
        viewsd.findViewById(R.id.AddchkSelected).setOnClickListener(new ProductSelectListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }

    /**
     * Update path: outer stays null, and items come from task.activity.
     */
    public ProductRowBinder(AddMultipleItemsTask task) {
        this.task = task;
        this.outer = null;
    }

    public final void onItemClickOfUpdate(final View view, final int i) {
        // While a search is active the rows belong to the filtered list; the unfiltered list gets
        // the same handling, tagged "List" instead of "Search".
        bindUpdateRow(view, i, task.activity.filteredItems.size() > 0);
    }

    /**
     * The row's item in the list it was drawn from, read anew each time a listener fires.
     */
    private SerialRecord updateItem(boolean filtered, int i) {
        Activity_UpdateOrder activity = task.activity;
        return filtered ? activity.filteredItems.get(i) : activity.allItems.get(i);
    }

    /**
     * Attaches all update-picker handlers for one row, with filtered deciding the list and the
     * alert tag; each handler re-reads the item through updateItem when it fires.
     */
    private void bindUpdateRow(final View view, final int i, final boolean filtered) {
        final EditText qtyField = view.findViewById(R.id.MtQty_et);
        final EditText priceField = view.findViewById(R.id.p4_tv);
        final AppCompatTextView amountText = view.findViewById(R.id.mtAmount_tv);
        final Activity_UpdateOrder activity = task.activity;
        // Passed to applyItemChange so the activity knows which list the index belongs to.
        final String source = filtered ? "Search" : "List";
        // extraB is read once here for the limit; the handlers re-read it on each event for the
        // stock comparison.
        String discountLimit = updateItem(filtered, i).extraB;
        if (discountLimit.equals("null")) {
            discountLimit = "0.0";
        }
        // Example: extraB "7.0" gives a limit of 7, and "null" gives 0.
        final int discountValue = Double.valueOf(discountLimit).intValue();

        // On focus gain with a positive quantity: discountMode "none" clears extraC; otherwise a
        // quantity above both extraB and the limit, with extraC "true", flips the flag and calls
        // applyItemChange once.
        qtyField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View focusedView, boolean hasFocus) {
                if (hasFocus && qtyField.getText().toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(qtyField) > 0.0) {
                    if (Activity_OrdersHistory.discountMode.equals("none")) {
                        updateItem(filtered, i).extraC = "false";
                    } else if (Double.parseDouble(updateItem(filtered, i).extraB.equals("null") ? "0.0" : updateItem(filtered, i).extraB) < androidx.emoji2.text.WidgetUtils.readDouble(qtyField)) {
                        String s = String.valueOf(discountValue);
                        if (s.length() != 0) {
                            double limit = Double.parseDouble(String.valueOf(discountValue));
                            // Example: extraB "3", limit 3, quantity 5 and extraC "true" pass
                            // "3.0" with this row's index, view and source.
                            if (limit < androidx.emoji2.text.WidgetUtils.readDouble(qtyField) && updateItem(filtered, i).extraC.equals("true")) {
                                updateItem(filtered, i).extraC = "false";
                                String limitText = String.valueOf(limit);
                                activity.applyItemChange(i, view, limitText, source);
                            }
                        }
                    }
                }
            }
        });

        // After each edit, a positive quantity shows quantity times owner and stores it in mode,
        // then runs the same stock check as the focus listener; otherwise the amount and mode go
        // to zero.
        AppUtils.replaceWatcher(qtyField, R.id.MtQty_et, new TextWatcher() {
            public final void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(qtyField) > 0.0) {
                    // Unformatted amount, e.g. quantity 2 and owner "1.75" give 3.5.
                    double amount = androidx.emoji2.text.WidgetUtils.readNumber(qtyField) * Double.parseDouble(updateItem(filtered, i).owner);
                    androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount, amountText);
                    // mode is stored before the stock check, so the quantity is kept even when a
                    // warning follows.
                    updateItem(filtered, i).mode = qtyField.getText().toString();
                    if (Activity_OrdersHistory.discountMode.equals("none")) {
                        updateItem(filtered, i).extraC = "false";
                        return;
                    } else if (Double.parseDouble(updateItem(filtered, i).extraB.equals("null") ? "0.0" : updateItem(filtered, i).extraB) < androidx.emoji2.text.WidgetUtils.readDouble(qtyField)) {
                        String s = String.valueOf(discountValue);
                        if (s.length() != 0) {
                            double limit = Double.parseDouble(String.valueOf(discountValue));
                            if (limit < androidx.emoji2.text.WidgetUtils.readDouble(qtyField) && updateItem(filtered, i).extraC.equals("true")) {
                                updateItem(filtered, i).extraC = "false";
                                String limitText = String.valueOf(limit);
                                activity.applyItemChange(i, view, limitText, source);
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                // Reached for empty text or a quantity not above zero.
                androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0d, amountText);
                updateItem(filtered, i).mode = "0";
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // A non-empty positive price is stored in owner, and the amount is the int quantity times
        // it, formatted; otherwise owner becomes "0" and the amount shows "0.00".
        AppUtils.replaceWatcher(priceField, R.id.p4_tv, new TextWatcher() {
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Default text used when the price is cleared or not positive.
                String formattedText = "0.00";
                if (TextUtils.isEmpty(s) || !(androidx.emoji2.text.WidgetUtils.readNumber(priceField) > 0.0)) {
                    updateItem(filtered, i).owner = "0";
                } else {
                    updateItem(filtered, i).owner = priceField.getText().toString();
                    // Example: quantity 3 and price "1.2" format 3.6.
                    formattedText = AppUtils.formatAmount(androidx.activity.ScreenUtils.textAsInt(qtyField) * Double.parseDouble(updateItem(filtered, i).owner));
                }
                StringBuilder builder = new StringBuilder();
                builder.append(Activity_OrdersHistory.currencySymbol);
                MessageUtils.appendAndSetText(builder, formattedText, amountText);
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void afterTextChanged(Editable editable) {
            }
        });

        // At zero the tap does nothing; reaching zero clears dirty and refreshes that row through
        // the update activity's adapter.
        view.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (androidx.activity.ScreenUtils.textAsInt(qtyField) != 0) {
                    // Setting the text also fires the quantity watcher attached above, which
                    // updates the same amount and mode.
                    qtyField.setText(String.valueOf(Integer.parseInt(qtyField.getText().toString()) - 1));
                    double quantity = (double) Integer.parseInt(qtyField.getText().toString());
                    String amount = androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, Double.parseDouble(updateItem(filtered, i).owner) * quantity);
                    amountText.setText(amount);
                    updateItem(filtered, i).mode = qtyField.getText().toString();
                    if (androidx.activity.ScreenUtils.textAsInt(qtyField) == 0) {
                        updateItem(filtered, i).dirty = false;
                        activity.adapter.notifyItemChanged(i);
                    }
                }
            }
        });

        // Steps the quantity by one, shows the returned quantity times owner and stores the field
        // text in mode.
        view.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                double step = MessageUtils.stepQuantity(qtyField, 1);
                String amount = androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, Double.parseDouble(updateItem(filtered, i).owner) * step);
                amountText.setText(amount);
                updateItem(filtered, i).mode = qtyField.getText().toString();
                // Only the step from 0 to 1 sets dirty and refreshes the row; later taps leave it
                // as it is.
                if (androidx.activity.ScreenUtils.textAsInt(qtyField) == 1) {
                    updateItem(filtered, i).dirty = true;
                    activity.adapter.notifyItemChanged(i);
                }
            }
        });

        // Stores the box's checked state as "true" or "false" in tag and redraws the whole list.
        view.findViewById(R.id.AddchkSelected).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    updateItem(filtered, i).tag = String.valueOf(true);
                    activity.adapter.notifyDataSetChanged();
                } else if (!((CheckBox) view).isChecked()) {
                    updateItem(filtered, i).tag = String.valueOf(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
