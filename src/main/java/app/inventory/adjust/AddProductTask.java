/*
 * Runs on the UI thread, one task posted by ProductLoadCallback for each product row it parses,
 * and appends that product to the activity's productItems unless newAdjustmentItems already holds
 * an item with the same code. The lists it reads and writes belong to the activity, which it
 * reaches through the owner callback.
 */
package app.inventory.adjust;

import app.cart.OrderLine;

public final class AddProductTask implements Runnable
{
    /**
     * Only its activity field is used, to reach the shared item lists.
     */
    public final ProductLoadCallback owner;

    public final String productId, productName, brandName, typeName, productTypeId,
                 productClassId, stockId, warehouseId, className;

    public final int onHand;

    public AddProductTask(ProductLoadCallback owner,
                          String productId,
                          String productName,
                          String brandName,
                          String typeName,
                          String productTypeId,
                          String productClassId,
                          String productBrandId,
                          String stockId,
                          String warehouseId,
                          int onHand,
                          String className)
    {
        this.owner = owner;
        this.productId = productId;
        this.productName = productName;
        this.brandName = brandName;
        this.typeName = typeName;
        this.productTypeId = productTypeId;
        this.productClassId = productClassId;
        this.stockId = stockId;
        this.warehouseId = warehouseId;
        this.onHand = onHand;
        this.className = className;
    }

    @Override
    public void run()
    {
        // Only add the product if it is not already among the adjustment items
        final boolean[] exists = { false };
        // The scan never stops early, so it visits every adjustment item even after a match; a
        // null code never matches, because equals is called on productId.
        for (int i = 0; i < owner.activity.newAdjustmentItems.size(); i++) {
            String selectedProductCode = owner.activity.newAdjustmentItems.get(i).code;
            if (productId.equals(selectedProductCode)) { exists[0] = true; }
        }
        if (!exists[0]) {
            // The arguments go in the order OrderLine expects, which puts the name before the id.
            owner.activity.productItems.add(new OrderLine(
                    productName,
                    productId,
                    brandName,
                    typeName,
                    productTypeId,
                    productClassId,
                    stockId,
                    warehouseId,
                    onHand,
                    className
            ));
        }
    }
}
