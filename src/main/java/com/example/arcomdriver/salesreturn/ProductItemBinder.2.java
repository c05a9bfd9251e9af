package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.model.SerialRecord;
import recycler.RowBinder;
import util.MessageUtils;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

/**
 * Binds quantity, price, minus, plus and checkbox controls for one picker row and writes edits
 * back into the matching SerialRecord.
 */
public final class ProductItemBinder implements RowBinder {
    public final AddMultipleItemsTask task;

    public ProductItemBinder(AddMultipleItemsTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(View parent, final int position) {
        final EditText quantityText = (EditText) parent.findViewById(R.id.MtQty_et);
        final EditText priceText = (EditText) parent.findViewById(R.id.p4_tv);
        final AppCompatTextView amountText = (AppCompatTextView) parent.findViewById(R.id.mtAmount_tv);
        View checkBoxView;
        View.OnClickListener listener;
        if (task.activity.filteredProductList.size() > 0) {
            // Listeners are added on every bind and never removed, so a recycled row keeps earlier
            // watchers that still write into the positions they captured.
            quantityText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // An empty or zero quantity stores "0" in mode and shows a zero amount. The
                    // amount is the unit price times the quantity, for example 2.5 × 4 = 10.0.
                    if (s.toString().length() > 0 && androidx.emoji2.text.m_2.l(quantityText) > 0.0) {
                        double quantity = androidx.emoji2.text.m_2.v(quantityText);
                        double amount = Double.parseDouble(task.activity.filteredProductList.get(position).owner)
                                * quantity;
                        androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount,
                                amountText);
                        task.activity.filteredProductList.get(position).mode = quantityText.getText().toString();
                    } else {
                        androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0,
                                amountText);
                        task.activity.filteredProductList.get(position).mode = "0";
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            priceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The label stays "0.00" unless the price is positive; a zero or empty price
                    // also sets owner to "0", which later makes that line's total 0 when saved.
                    String amountLabel = "0.00";
                    StringBuilder builder;
                    if (!TextUtils.isEmpty(s)) {
                        if (androidx.emoji2.text.m_2.v(priceText) > 0.0) {
                            // owner keeps the raw field text, so the value must stay parseable by
                            // Double.parseDouble for the later amount and save calculations.
                            task.activity.filteredProductList.get(position).owner = priceText.getText().toString();
                            double quantity = androidx.activity.z_2.g(quantityText);
                            double amount = Double.parseDouble(task.activity.filteredProductList.get(position).owner)
                                    * quantity;
                            builder = new StringBuilder();
                            builder.append(Activity_OrdersHistory.currencySymbol);
                            amountLabel = AppUtils.formatAmount(amount);
                        } else {
                            task.activity.filteredProductList.get(position).owner = "0";
                            builder = new StringBuilder();
                            builder.append(Activity_OrdersHistory.currencySymbol);
                        }
                    } else {
                        task.activity.filteredProductList.get(position).owner = "0";
                        builder = new StringBuilder();
                        builder.append(Activity_OrdersHistory.currencySymbol);
                    }
                    MessageUtils.appendAndSetText(builder, amountLabel, amountText);
                }
            });
            parent.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The minus button does nothing at quantity 0, so the quantity never goes
                    // below zero through this button.
                    if (androidx.activity.z_2.g(quantityText) != 0) {
                        double quantity = MessageUtils.stepQuantity(quantityText, -1);
                        ArrayList<SerialRecord> list = task.activity.filteredProductList;
                        double amount = Double.parseDouble(list.get(position).owner) * quantity;
                        String amountLabel = androidx.activity.z_2.z(new StringBuilder(),
                                Activity_OrdersHistory.currencySymbol, amount);
                        amountText.setText(amountLabel);
                        task.activity.filteredProductList.get(position).mode = quantityText.getText().toString();
                        // When the quantity reaches 0 the row is no longer selected (dirty is
                        // cleared), so save skips it.
                        if (androidx.activity.z_2.g(quantityText) == 0) {
                            task.activity.filteredProductList.get(position).dirty = false;
                            task.activity.productAdapter.g(position);
                        }
                    }
                }
            });
            parent.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    double quantity = MessageUtils.stepQuantity(quantityText, 1);
                    ArrayList<SerialRecord> list = task.activity.filteredProductList;
                    double amount = Double.parseDouble(list.get(position).owner) * quantity;
                    String amountLabel = androidx.activity.z_2.z(new StringBuilder(),
                            Activity_OrdersHistory.currencySymbol, amount);
                    amountText.setText(amountLabel);
                    task.activity.filteredProductList.get(position).mode = quantityText.getText().toString();
                    // Reaching quantity 1 from 0 marks the row selected. Typing a quantity
                    // directly only updates mode and leaves dirty as it was.
                    if (androidx.activity.z_2.g(quantityText) == 1) {
                        task.activity.filteredProductList.get(position).dirty = true;
                        task.activity.productAdapter.g(position);
                    }
                }
            });
            checkBoxView = parent.findViewById(R.id.AddchkSelected);
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CompoundButton button = (CheckBox) v;
                    SerialRecord item;
                    String value;
                    // The checkbox sets only tag to the text "true" or "false". It does not change
                    // dirty, which is what save checks.
                    if (button.isChecked()) {
                        item = task.activity.filteredProductList.get(position);
                        value = String.valueOf(true);
                    } else {
                        // This inner check can never be true here, because the outer branch
                        // already handled the checked case.
                        if (button.isChecked()) {
                            return;
                        }
                        item = task.activity.filteredProductList.get(position);
                        value = String.valueOf(false);
                    }
                    item.tag = value;
                    task.activity.productAdapter.f();
                }
            };
        } else {
            // The same handlers bound against productList for the case with no active filter
            // results.
            quantityText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0 && androidx.emoji2.text.m_2.l(quantityText) > 0.0) {
                        double quantity = androidx.emoji2.text.m_2.v(quantityText);
                        double amount = Double.parseDouble(task.activity.productList.get(position).owner) * quantity;
                        androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount,
                                amountText);
                        task.activity.productList.get(position).mode = quantityText.getText().toString();
                    } else {
                        androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0,
                                amountText);
                        task.activity.productList.get(position).mode = "0";
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            priceText.addTextChangedListener(new TextWatcher() {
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
                    if (!TextUtils.isEmpty(s)) {
                        if (androidx.emoji2.text.m_2.v(priceText) > 0.0) {
                            task.activity.productList.get(position).owner = priceText.getText().toString();
                            double quantity = androidx.activity.z_2.g(quantityText);
                            double amount = Double.parseDouble(task.activity.productList.get(position).owner)
                                    * quantity;
                            builder = new StringBuilder();
                            builder.append(Activity_OrdersHistory.currencySymbol);
                            amountLabel = AppUtils.formatAmount(amount);
                        } else {
                            task.activity.productList.get(position).owner = "0";
                            builder = new StringBuilder();
                            builder.append(Activity_OrdersHistory.currencySymbol);
                        }
                    } else {
                        task.activity.productList.get(position).owner = "0";
                        builder = new StringBuilder();
                        builder.append(Activity_OrdersHistory.currencySymbol);
                    }
                    MessageUtils.appendAndSetText(builder, amountLabel, amountText);
                }
            });
            parent.findViewById(R.id.MtProduct_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (androidx.activity.z_2.g(quantityText) != 0) {
                        double quantity = MessageUtils.stepQuantity(quantityText, -1);
                        ArrayList<SerialRecord> list = task.activity.productList;
                        double amount = Double.parseDouble(list.get(position).owner) * quantity;
                        String amountLabel = androidx.activity.z_2.z(new StringBuilder(),
                                Activity_OrdersHistory.currencySymbol, amount);
                        amountText.setText(amountLabel);
                        task.activity.productList.get(position).mode = quantityText.getText().toString();
                        if (androidx.activity.z_2.g(quantityText) == 0) {
                            task.activity.productList.get(position).dirty = false;
                            task.activity.productAdapter.g(position);
                        }
                    }
                }
            });
            parent.findViewById(R.id.MtProduct_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    double quantity = MessageUtils.stepQuantity(quantityText, 1);
                    ArrayList<SerialRecord> list = task.activity.productList;
                    double amount = Double.parseDouble(list.get(position).owner) * quantity;
                    String amountLabel = androidx.activity.z_2.z(new StringBuilder(),
                            Activity_OrdersHistory.currencySymbol, amount);
                    amountText.setText(amountLabel);
                    task.activity.productList.get(position).mode = quantityText.getText().toString();
                    if (androidx.activity.z_2.g(quantityText) == 1) {
                        task.activity.productList.get(position).dirty = true;
                        task.activity.productAdapter.g(position);
                    }
                }
            });
            checkBoxView = parent.findViewById(R.id.AddchkSelected);
            listener = new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    CompoundButton button = (CheckBox) v;
                    SerialRecord item;
                    String value;
                    if (button.isChecked()) {
                        item = task.activity.productList.get(position);
                        value = "true";
                    } else {
                        if (button.isChecked()) {
                            return;
                        }
                        item = task.activity.productList.get(position);
                        value = "false";
                    }
                    item.tag = value;
                    task.activity.productAdapter.f();
                }
            };
        }
        // Every row's checkbox gets the listener built for the chosen list.
        checkBoxView.setOnClickListener(listener);
    }

    @Override
    public final void onLongItemClick() {
    }
}
