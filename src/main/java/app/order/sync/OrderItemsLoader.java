/*
 * Reads the update screen's order lines from the local database, matches each to its product row
 * and default image, and rebuilds order.cartItems as EditableLineItem entries. After each item is
 * added it recomputes subtotal, taxable subtotal, discount, charge, tax and grand total over the
 * whole list and writes them into the screen's views, so after the last item the totals cover
 * every added item.
 */
package app.order.sync;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.View;

import app.database.DatabaseAccess;
import app.model.CartProduct;
import app.model.EditableLineItem;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.Activity_UpdateOrder;

import java.util.ArrayList;

// Loads the order's items from the local database into the update screen and recalculates the totals.
public final class OrderItemsLoader implements Runnable {
  /**
   * The update screen whose order id, price list, discount, shipping and tax settings are read,
   * and whose item list, adapter and total views are written.
   */
  public final Activity_UpdateOrder order;

  @SuppressLint("Range")
  @Override
  public final void run() {
	// Runs on the update screen's data; each run clears and rebuilds order.cartItems from the
	// local database.
	Activity_UpdateOrder order = this.order;
	DatabaseAccess database = new DatabaseAccess(order.getApplicationContext());
	String productId;
	String defaultFile;
	String pid;
	String quantity;
	String pricePerUnit;
	String baseAmount;
	String itemIsTaxable;
	String customerPriceId;
	database.open();
	try {
		// When countRows reports no rows, the run returns early without touching cartItems or any
		// view, and the finally below still closes the database.
		if (database.countRows() <= 0L) {
			return;
		}
		Cursor localSyncCursor = database.getOrderItems(order.orderId);
		// No cursor or no rows for this order id also returns early, leaving cartItems as they
		// were.
		if ((localSyncCursor == null) || (!localSyncCursor.moveToFirst())) {
			return;
		}
		// This is reset for each item, so only items that match the customer price list are
		// marked "true".
		String ispresent = "false";
		ArrayList<EditableLineItem> orderItems = order.cartItems;
		if (orderItems.size() > 0) {
			orderItems.clear();
		}
		do {
			ispresent = "false";
			productId = localSyncCursor.getString(localSyncCursor.getColumnIndex("productid"));
			pid = localSyncCursor.getString(localSyncCursor.getColumnIndex("pid"));
			quantity = localSyncCursor.getString(localSyncCursor.getColumnIndex("quantity"));
			pricePerUnit = localSyncCursor.getString(localSyncCursor.getColumnIndex("priceperunit"));
			baseAmount = localSyncCursor.getString(localSyncCursor.getColumnIndex("baseamount"));
			itemIsTaxable = localSyncCursor.getString(localSyncCursor.getColumnIndex("itemistaxable"));
			customerPriceId = localSyncCursor.getString(localSyncCursor.getColumnIndex("customerpriceid"));
			System.out.println("CustPrice---" + order.customerPriceList.size());
			ArrayList<CartProduct> cartProducts = order.customerPriceList;
			// Linear scan over the customer price list: ispresent becomes "true" when any entry
			// has the same product id, and the string is passed into the item as is.
			for (int index = 0; index < cartProducts.size(); index++) {
				if (cartProducts.get(index).productId.equals(productId)) {
					ispresent = "true";
				}
			}
			Cursor allProductcursor = database.queryWhere("all_product", "all_product_id", productId);
			if ((allProductcursor == null) || (!allProductcursor.moveToFirst())) {
				// continue inside a do-while jumps to the moveToNext condition, so an order line
				// with no product row is skipped and adds no item.
				continue;
			}
			// Reset for each order line; the literal string "null" is kept when no asset is marked
			// default.
			defaultFile = "null";
			do {
				String allProductId = allProductcursor.getString(allProductcursor.getColumnIndex("all_product_id"));
				// Each product row opens a second DatabaseAccess just for the image query, and the
				// inner finally closes it.
				DatabaseAccess databaseHelper2 = new DatabaseAccess(order);
				databaseHelper2.open();
				try {
					Cursor productImagecursor = databaseHelper2.queryWhere("Productsassets", "Products_assets_productid", allProductId);
					if (productImagecursor.moveToFirst()) {
						do {
							// When several asset rows are marked default "true", the last one read
							// wins.
							if (
								productImagecursor
									.getString(productImagecursor.getColumnIndex("Products_assets_default"))
									.equals("true")
							) {
								defaultFile = productImagecursor.getString(
									productImagecursor.getColumnIndex("Products_assets_file")
								);
							}
						} while (productImagecursor.moveToNext());
					}
					// With no asset rows at all, defaultFile stays the literal "null".
					if (productImagecursor.getCount() == 0) {
						defaultFile = "null";
					}
				} finally {
					databaseHelper2.close();
				}
				// Only product rows whose id equals the order line's product id produce an item.
				if (allProductId.equals(productId)) {
					String productName = allProductcursor.getString(allProductcursor.getColumnIndex("all_product_name"));
					String upsc = allProductcursor.getString(allProductcursor.getColumnIndex("all_upsc"));
					String allProductCode = allProductcursor.getString(allProductcursor.getColumnIndex("all_description"));
					String available = allProductcursor.getString(allProductcursor.getColumnIndex("all_available"));
					// quantity and price must be numeric strings; otherwise parseDouble throws,
					// the run ends, and the outer finally still closes the database.
					double qty = Double.parseDouble(quantity);
					double price = Double.parseDouble(pricePerUnit);
					double lineTotal = price * qty;
					String qtyPrice = String.valueOf(lineTotal);
					orderItems.add(
						new EditableLineItem(productId, productName, defaultFile, quantity, pricePerUnit, pid, itemIsTaxable, upsc, allProductCode, ispresent, available, customerPriceId)
					);
					order.cartAdapter.notifyDataSetChanged();
					if (orderItems.size() > 0) {
						order.itemsView.setVisibility(View.VISIBLE);
						order.emptyItemsView.setVisibility(View.GONE);
					} else {
						order.itemsView.setVisibility(View.GONE);
						order.emptyItemsView.setVisibility(View.VISIBLE);
					}
					// Totals are reset and summed over the whole list on every added item. For
					// example, items 2 × 5.0 and 1 × 3.0 give a subtotal of 13.0, and the taxable
					// subtotal counts only items whose taxable flag is "true".
					order.subtotal = 0.0;
					order.taxableSubtotal = 0.0;
					for (int itemIndex = 0; itemIndex < orderItems.size(); itemIndex++) {
						double itemPrice = Double.parseDouble(orderItems.get(itemIndex).price);
						double itemQuantity = Double.parseDouble(orderItems.get(itemIndex).quantity);
						order.subtotal += itemPrice * itemQuantity;
					}
					for (int itemIndex = 0; itemIndex < orderItems.size(); itemIndex++) {
						if (orderItems.get(itemIndex).taxable.equals("true")) {
							double itemPrice = Double.parseDouble(orderItems.get(itemIndex).price);
							double itemQuantity = Double.parseDouble(orderItems.get(itemIndex).quantity);
							order.taxableSubtotal += itemPrice * itemQuantity;
						}
					}
					order.subtotalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(order.subtotal));
					// With "Percentage", a value of 10 on a subtotal of 200 gives 20. Otherwise
					// the amount is the value itself, so 200 and 15 give 15.
					if (order.discountType.equals("Percentage")) {
						order.discountAmount =
						(order.subtotal * (Double.parseDouble(order.discountValue))) / 100;
					} else {
						order.discountAmount =
						(Double.parseDouble(order.discountValue));
					}
					order.discountView.setText("-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(order.discountAmount));
					// shippingValue is parsed as a flat charge on each pass.
					order.chargeAmount = Double.parseDouble(order.shippingValue);
					order.chargeView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(order.chargeAmount));
					// Tax needs taxEnabled "true" and a termsCodeId other than "0": a taxable
					// subtotal of 100 with termsPercentValue 8 gives 8.0. When tax is off, taxView
					// keeps whatever text it had.
					if ((order.taxEnabled.equals("true")) && (!order.termsCodeId.equals("0"))) {
						order.taxAmount =
						(order.taxableSubtotal * (Double.parseDouble(order.termsPercentValue))) / 100;
						order.taxView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(order.taxAmount));
					} else {
						order.taxAmount = 0.0;
					}
					// The discount is subtracted in both branches.
					if (order.discountType.equals("Percentage")) {
						// Both branches give subtotal + tax + charge − discount − deduction +
						// addition. For example, 200 + 8 + 15 − 20 − 0 + 0 gives 203.
						order.grandTotal = order.subtotal;
						order.grandTotal = (order.grandTotal + order.taxAmount);
						order.grandTotal =
						(order.grandTotal + order.chargeAmount) - order.discountAmount - order.deductionAmount + order.additionAmount;
					} else {
						order.grandTotal = order.subtotal;
						order.grandTotal =
						(order.grandTotal + order.taxAmount) + order.chargeAmount - order.discountAmount - order.deductionAmount + order.additionAmount;
					}
					order.totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(order.grandTotal));
				}
			} while (allProductcursor.moveToNext());

		} while (localSyncCursor.moveToNext());
	} finally {
		// Closes the outer database on every exit, including the early returns and thrown
		// exceptions.
		database.close();
	}
  }

  public OrderItemsLoader(Activity_UpdateOrder order) {
	this.order = order;
  }
}
