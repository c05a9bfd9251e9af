/*
 * Deletes one row from the selected-products list in the load dialog. The row's quantity is set to
 * "0" both on the row and on the matching productList entry, so the Add button in
 * WarehouseLoadDialogTask leaves that product out of orderRows. The row is then removed, the list
 * is refreshed and the product spinner is reset. Finally, any multiSelectItems entry that matches
 * a remaining selected product is marked selected.
 */
package com.example.arcomdriver.route;

import android.view.View;

import app.model.ProductRow;

public final class DeleteItemClickListener implements View.OnClickListener {
	public final RouteItemBinder binder;
	/**
	 * Adapter position captured when the row was bound; it indexes selectedProducts.
	 */
	public final int position;

	public DeleteItemClickListener(RouteItemBinder binder,int position) {
		this.binder=binder;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		binder.task.activity.selectedProducts.get(position).quantity = "0";

		// A productList row counts as the same product only when both its warehouseId and its
		// productId equal those of the deleted row.
		for (final ProductRow PTO : binder.task.activity. productList) {
			final String commodityid = this.binder.task.activity.selectedProducts.get(position).warehouseId;
			final String itemid = this.binder.task.activity.selectedProducts.get(position).productId;
			if (commodityid.equals(PTO.warehouseId) && itemid.equals(PTO.productId)) {
				PTO.quantity = "0";
			}
		}
		binder.task.activity.selectedProducts.remove(position);
		binder.task.activity.productLoadRecycler.removeAllViews();
		binder.task.activity.selectedProductsAdapter.notifyDataSetChanged();
		System.out.println("Size after deleted:"+ binder.task.activity.selectedProducts.size());
		binder.task.activity.productChoiceSpinner.setSelection(0);
		// Flags are only raised here, never lowered, for items whose id and warehouseId match a
		// product still in selectedProducts.
		for(int p=0;p< binder.task.activity.multiSelectItems.size();p++){
			for(int r=0;r< binder.task.activity.selectedProducts.size();r++) {
				if (binder.task.activity.multiSelectItems.get(p).id.equals(binder.task.activity.selectedProducts.get(r).productId) &&
						binder.task.activity.multiSelectItems.get(p).warehouseId.equals(binder.task.activity.selectedProducts.get(r).warehouseId)) {

					binder.task.activity.multiSelectItems.get(p).selected = true;
				}
			}
		}

		int  overallselcted=0;
		String selectedstring="";
		for(int b=0;b< binder.task.activity.multiSelectItems.size();b++){
			if(binder.task.activity.multiSelectItems.get(b).selected){
				overallselcted=overallselcted+1;
				if(overallselcted==1){
					selectedstring= binder.task.activity.multiSelectItems.get(b).name;
				}else{
					selectedstring=selectedstring+","+binder.task.activity.multiSelectItems.get(b).name;
				}
			}
		}

	}

}
