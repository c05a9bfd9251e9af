/*
 * Attaches the edit handlers of one product picker row when it is tapped, for either of two
 * pickers: the sales return dialog built by AddProductDialogSetup or the one run by
 * AddMultipleItemsTask. Each tap wires the row's quantity field, price field, plus and minus
 * buttons and checkbox to the SerialRecord at the tapped position. That record comes from the
 * filtered list while a search has results and from the full list otherwise. The handlers keep
 * three record fields in step with the row: mode holds the quantity text, owner the unit price
 * text and dirty whether the product is picked, while the amount label shows quantity times price.
 * AddProductDialogSetup's save reads these same fields.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import recycler.RowBinder;
import app.sync.AppUtils;
import util.MessageUtils;
import app.model.SerialRecord;

/**
 * Exactly one of setup and task is non-null, set by the constructor used; onItemClick checks task
 * first to choose the branch.
 */
public final class ProductItemBinder implements RowBinder {
    public final AddProductDialogSetup setup;

    /** Set by the second constructor, for the product picker of the create screen. */
    public final AddMultipleItemsTask task;

    public ProductItemBinder(AddProductDialogSetup addProductDialogSetup) {
        setup = addProductDialogSetup;
        task = null;
    }

    public ProductItemBinder(AddMultipleItemsTask task) {
        this.setup = null;
        this.task = task;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Task picker rows go to bindTaskRow. Everything below uses setup, which is non-null
        // exactly when task is null.
        if (task != null) {
            bindTaskRow(view, position);
            return;
        }

        // Views of the tapped row; each handler below captures them together with position.
        EditText MtQty_et = view.findViewById(R.id.MtQty_et);
        EditText p4_tv = view.findViewById(R.id.p4_tv);
        AppCompatTextView mtAmount_tv = view.findViewById(R.id.mtAmount_tv);

        // While a search has results, rows are bound to the filtered list
        if (setup.activity.filteredProducts.size() > 0) {

            // Quantity watcher. An empty or non-positive quantity shows an amount of 0 and sets
            // mode to "0" but leaves dirty unchanged. A positive one, say 3 with owner "2.50",
            // shows 7.50, stores "3" in mode and marks the row dirty.
            AppUtils.replaceWatcher(MtQty_et, R.id.MtQty_et, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().length() <= 0 || WidgetUtils.readDouble(MtQty_et) <= 0.00) {

                        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.00, mtAmount_tv);
                        setup.activity.filteredProducts.get(position).mode = "0";
                    } else {
                        final double total_amount = WidgetUtils.readNumber(MtQty_et);
                        double subTotal = total_amount * Double.parseDouble(setup.activity.filteredProducts.get(position).owner);
                        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, subTotal, mtAmount_tv);
                        // mode keeps the raw text, for example "3", which the save later parses
                        // with Double.parseDouble.
                        setup.activity.filteredProducts.get(position).mode = MtQty_et.getText().toString();
                        setup.activity.filteredProducts.get(position).dirty = true;

                    }
                }
            });

            // Price watcher, run on each change of the price text. An empty or non-positive price
            // stores "0" in owner and shows 0.00. Otherwise owner takes the typed text and the
            // amount is the quantity times that price, for example price 4 with quantity 2 gives
            // 8.00.
            AppUtils.replaceWatcher(p4_tv, R.id.MtQty_et, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String amount = "0.00";
                    if (TextUtils.isEmpty(s) || WidgetUtils.readNumber(p4_tv) <= 0.0) {

                        setup.activity.filteredProducts.get(position).owner = "0";

                    } else {
                        setup.activity.filteredProducts.get(position).owner = p4_tv.getText().toString();
                        // The quantity is read here through textAsInt, while the quantity watcher
                        // reads it through readNumber.
                        double total_amount = ScreenUtils.textAsInt(MtQty_et);
                        double sum_total = total_amount * Double.parseDouble(setup.activity.filteredProducts.get(position).owner);
                        amount = AppUtils.formatAmount(sum_total);
                    }

                    MessageUtils.appendAndSetText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol), amount, mtAmount_tv);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Minus is ignored while the quantity reads 0. Stepping down to 0 clears dirty and
            // redraws the row, so the save no longer copies it.
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ScreenUtils.textAsInt(MtQty_et) != 0) {

                        // The value returned by stepQuantity is multiplied by the unit price in
                        // owner for the amount label.
                        double enterQty = MessageUtils.stepQuantity(MtQty_et, -1);
                        double total = enterQty * Double.parseDouble(setup.activity.filteredProducts.get(position).owner);
                        mtAmount_tv.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
                        setup.activity.filteredProducts.get(position).mode = MtQty_et.getText().toString();

                        if (ScreenUtils.textAsInt(MtQty_et) == 0) {
                            setup.activity.filteredProducts.get(position).dirty = false;
                            setup.activity.productsAdapter.notifyItemChanged(position);
                        }
                    }

                }
            });

            // Plus steps the quantity by one and recomputes the amount from the unit price in
            // owner.
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double enterQty = MessageUtils.stepQuantity(MtQty_et, 1);
                    double total = enterQty * Double.parseDouble(setup.activity.filteredProducts.get(position).owner);
                    mtAmount_tv.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
                    setup.activity.filteredProducts.get(position).mode = MtQty_et.getText().toString();

                    // Plus sets dirty when the quantity is exactly 1 after the step. A quantity
                    // typed straight into the field marks the row through the quantity watcher.
                    if (ScreenUtils.textAsInt(MtQty_et) == 1) {
                        setup.activity.filteredProducts.get(position).dirty = true;
                        setup.activity.productsAdapter.notifyItemChanged(position);
                    }

                }
            });

            // The row checkbox only writes "true" or "false" into tag. The save passes tag on to
            // the cart item, but dirty alone decides whether the row is copied.
            CheckBox AddchkSelected = view.findViewById(R.id.AddchkSelected);
            AddchkSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompoundButton CB = (CheckBox) view;
                    if (CB.isChecked()) {

                        setup.activity.filteredProducts.get(position).tag = String.valueOf(true);
                        setup.activity.productsAdapter.notifyDataSetChanged();

                    } else if (!CB.isChecked()) {
                        setup.activity.filteredProducts.get(position).tag = String.valueOf(false);
                        setup.activity.productsAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            // Same handlers as above, bound to productList because filteredProducts is empty;
            // position is then the row's index in the full, name-sorted list.
            AppUtils.replaceWatcher(MtQty_et, R.id.MtQty_et, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().length() <= 0 || WidgetUtils.readDouble(MtQty_et) <= 0.00) {

                        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.00, mtAmount_tv);
                        setup.activity.productList.get(position).mode = "0";
                    } else {
                        final double total_amount = WidgetUtils.readNumber(MtQty_et);
                        double subTotal = total_amount * Double.parseDouble(setup.activity.productList.get(position).owner);
                        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, subTotal, mtAmount_tv);
                        setup.activity.productList.get(position).mode = MtQty_et.getText().toString();
                        setup.activity.productList.get(position).dirty = true;

                    }
                }
            });

            // As in the filtered branch: a cleared or non-positive price leaves owner at "0", so
            // every later amount for this row is 0 until a positive price is typed.
            AppUtils.replaceWatcher(p4_tv, R.id.MtQty_et, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String amount = "0.00";
                    if (TextUtils.isEmpty(s) || WidgetUtils.readNumber(p4_tv) <= 0.0) {

                        setup.activity.productList.get(position).owner = "0";

                    } else {
                        setup.activity.productList.get(position).owner = p4_tv.getText().toString();
                        double total_amount = ScreenUtils.textAsInt(MtQty_et);
                        double sum_total = total_amount * Double.parseDouble(setup.activity.productList.get(position).owner);
                        amount = AppUtils.formatAmount(sum_total);
                    }

                    MessageUtils.appendAndSetText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol), amount, mtAmount_tv);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Reaching 0 here clears dirty on the productList record, so the save skips it.
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ScreenUtils.textAsInt(MtQty_et) != 0) {

                        double enterQty = MessageUtils.stepQuantity(MtQty_et, -1);
                        double total = enterQty * Double.parseDouble(setup.activity.productList.get(position).owner);
                        mtAmount_tv.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
                        setup.activity.productList.get(position).mode = MtQty_et.getText().toString();

                        if (ScreenUtils.textAsInt(MtQty_et) == 0) {
                            setup.activity.productList.get(position).dirty = false;
                            setup.activity.productsAdapter.notifyItemChanged(position);
                        }
                    }

                }
            });

            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double enterQty = MessageUtils.stepQuantity(MtQty_et, 1);
                    double total = enterQty * Double.parseDouble(setup.activity.productList.get(position).owner);
                    mtAmount_tv.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total));
                    setup.activity.productList.get(position).mode = MtQty_et.getText().toString();

                    if (ScreenUtils.textAsInt(MtQty_et) == 1) {
                        setup.activity.productList.get(position).dirty = true;
                        setup.activity.productsAdapter.notifyItemChanged(position);
                    }

                }
            });

            // Here tag gets the literal strings, the same values String.valueOf gives in the
            // filtered branch.
            CheckBox AddchkSelected = view.findViewById(R.id.AddchkSelected);
            AddchkSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompoundButton CB = (CheckBox) view;
                    if (CB.isChecked()) {

                        setup.activity.productList.get(position).tag = "true";
                        setup.activity.productsAdapter.notifyDataSetChanged();

                    } else if (!CB.isChecked()) {
                        setup.activity.productList.get(position).tag = "false";
                        setup.activity.productsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The row's product in the list it was drawn from, read anew each time a listener fires.
     */
    private SerialRecord taskItem(boolean filtered, int position) {
        // position is fixed when the row is bound, so each call returns whatever record sits at
        // that index when the listener fires.
        return filtered ? task.activity.filteredProductList.get(position) : task.activity.productList.get(position);
    }

    /**
     * Task picker version of the handlers in onItemClick, with the same rules for mode, owner,
     * dirty and tag, but working on task.activity's filteredProductList, productList and
     * productAdapter.
     */
    private void bindTaskRow(View parent, final int position) {
        final EditText quantityText = (EditText) parent.findViewById(R.id.MtQty_et);
        final EditText priceText = (EditText) parent.findViewById(R.id.p4_tv);
        final AppCompatTextView amountText = (AppCompatTextView) parent.findViewById(R.id.mtAmount_tv);
        // The same handlers serve filteredProductList while a search has results and productList
        // otherwise.
        final boolean filtered = task.activity.filteredProductList.size() > 0;
        // Text watchers replace the ones added at the previous bind of this row, so a recycled
        // row keeps no watchers for positions it no longer shows.
        AppUtils.replaceWatcher(quantityText, R.id.MtQty_et, new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A positive quantity, for example 2 with owner "5", shows 10, stores "2" in mode
                // and marks the row dirty. An empty or non-positive one shows 0 and sets mode to
                // "0" without clearing dirty.
                if (s.toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(quantityText) > 0.0) {
                    double quantity = androidx.emoji2.text.WidgetUtils.readNumber(quantityText);
                    double amount = Double.parseDouble(taskItem(filtered, position).owner)
                            * quantity;
                    androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount,
                            amountText);
                    taskItem(filtered, position).mode = quantityText.getText().toString();
                    taskItem(filtered, position).dirty = true;
                } else {
                    androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0,
                            amountText);
                    taskItem(filtered, position).mode = "0";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Price watcher. Only a positive price is stored in owner; empty or non-positive text
        // stores "0", which makes later amounts for this row 0.
        AppUtils.replaceWatcher(priceText, R.id.MtQty_et, new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amountLabel = "0.00";
                StringBuilder builder;
                // All three paths start the label with the currency symbol. Only the
                // positive-price path replaces the default "0.00" with the formatted quantity
                // times price.
                if (!TextUtils.isEmpty(s)) {
                    if (androidx.emoji2.text.WidgetUtils.readNumber(priceText) > 0.0) {
                        taskItem(filtered, position).owner = priceText.getText().toString();
                        // The quantity is read as an integer here, while the quantity watcher
                        // reads it through readNumber.
                        double quantity = androidx.activity.ScreenUtils.textAsInt(quantityText);
                        double amount = Double.parseDouble(taskItem(filtered, position).owner)
                                * quantity;
                        builder = new StringBuilder();
                        builder.append(Activity_OrdersHistory.currencySymbol);
                        amountLabel = AppUtils.formatAmount(amount);
                    } else {
                        taskItem(filtered, position).owner = "0";
                        builder = new StringBuilder();
                        builder.append(Activity_OrdersHistory.currencySymbol);
                    }
                } else {
                    taskItem(filtered, position).owner = "0";
                    builder = new StringBuilder();
                    builder.append(Activity_OrdersHistory.currencySymbol);
                }
                MessageUtils.appendAndSetText(builder, amountLabel, amountText);
            }
        });
        parent.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Ignored while the quantity reads 0. Stepping down to 0 clears dirty and notifies
                // the adapter for this position only.
                if (androidx.activity.ScreenUtils.textAsInt(quantityText) != 0) {
                    double quantity = MessageUtils.stepQuantity(quantityText, -1);
                    double amount = Double.parseDouble(taskItem(filtered, position).owner) * quantity;
                    String amountLabel = androidx.activity.ScreenUtils.amountText(new StringBuilder(),
                            Activity_OrdersHistory.currencySymbol, amount);
                    amountText.setText(amountLabel);
                    taskItem(filtered, position).mode = quantityText.getText().toString();
                    if (androidx.activity.ScreenUtils.textAsInt(quantityText) == 0) {
                        taskItem(filtered, position).dirty = false;
                        task.activity.productAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        parent.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                double quantity = MessageUtils.stepQuantity(quantityText, 1);
                // The amount uses the unit price currently in owner, so a price typed earlier in
                // this row is included.
                double amount = Double.parseDouble(taskItem(filtered, position).owner) * quantity;
                String amountLabel = androidx.activity.ScreenUtils.amountText(new StringBuilder(),
                        Activity_OrdersHistory.currencySymbol, amount);
                amountText.setText(amountLabel);
                taskItem(filtered, position).mode = quantityText.getText().toString();
                // Reaching quantity 1 from 0 marks the row selected. Typing a positive quantity
                // directly marks it selected as well, through the quantity watcher.
                if (androidx.activity.ScreenUtils.textAsInt(quantityText) == 1) {
                    taskItem(filtered, position).dirty = true;
                    task.activity.productAdapter.notifyItemChanged(position);
                }
            }
        });
        // The checkbox only sets tag to "true" or "false" and refreshes the whole list; dirty and
        // mode are left untouched.
        View checkBoxView = parent.findViewById(R.id.AddchkSelected);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CompoundButton button = (CheckBox) v;
                SerialRecord item;
                String value;
                if (button.isChecked()) {
                    item = taskItem(filtered, position);
                    value = String.valueOf(true);
                } else {
                    if (button.isChecked()) {
                        return;
                    }
                    item = taskItem(filtered, position);
                    value = String.valueOf(false);
                }
                item.tag = value;
                task.activity.productAdapter.notifyDataSetChanged();
            }
        };
        checkBoxView.setOnClickListener(listener);
    }

    /**
     * Long presses on a row do nothing.
     */
    @Override
    public void onLongItemClick() {

    }
}
