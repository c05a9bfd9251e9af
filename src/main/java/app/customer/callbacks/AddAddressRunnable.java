/*
 * Builds one AddressItem from values parsed off the UI thread. When run on the UI thread, it
 * appends the item to the activity's addressList and refreshes addressAdapter.
 * CustomerDetailsCallback creates one per entry of the addressInfo array and posts each with
 * runOnUiThread, so the additions happen in response order.
 */
package app.customer.callbacks;

import app.model.AddressItem;

public final class AddAddressRunnable implements Runnable {
    public final String addressKind;
    public final String addressId;
    public final String line2;
    public final String country;
    public final String city;
    public final String state;
    public final String postalCode;
    public final CustomerDetailsCallback holder;
    public final String primaryFlag;

    /**
     * Arguments are stored by position, not by name. As CustomerDetailsCallback calls it,
     * addressKind gets addresstypecode, line2 gets isprimaryaddress, country gets line2, city gets
     * country, state gets stateorprovince, postalCode gets city and primaryFlag gets postalcode.
     */
    public AddAddressRunnable(CustomerDetailsCallback holder, String addrType, String addrId, String addrId2,
                               String line3, String latitude, String longitude, String addrTs, String createdOn) {
        this.holder = holder;
        this.addressKind = addrType;
        this.addressId = addrId;
        this.line2 = addrId2;
        this.country = line3;
        this.city = latitude;
        this.state = longitude;
        this.postalCode = addrTs;
        this.primaryFlag = createdOn;
    }

    @Override
    public final void run() {
        // Address type code "1" marks a delivery address, anything else a billing address
        String shipTo;
        if (addressKind.equals("1")) {
            shipTo = "Delivery Address";
        } else {
            shipTo = "Billing Address";
        }
        this.holder.activity.addressList.add(new AddressItem(
                this.addressId,
                this.line2,
                this.country,
                this.city,
                this.state,
                this.postalCode,
                this.primaryFlag,
                shipTo
        ));
        this.holder.activity.addressAdapter.notifyDataSetChanged();
    }
}
