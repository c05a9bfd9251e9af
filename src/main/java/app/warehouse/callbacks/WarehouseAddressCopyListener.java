/*
 * Mirrors the delivery address into the billing address while a checkbox is checked: the delivery
 * text is copied into the five billing fields and those are disabled; unchecking re-enables and
 * empties them. The activity's isEditing flag follows the box, and CreateWarehouseRunnable uses it
 * to pick the billing address id. Because the copy happens only at the toggle, later edits to
 * delivery fields do not reach billing until the box is toggled again.
 */
package app.warehouse.callbacks;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class WarehouseAddressCopyListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_WarehouseList list;
    public final AppCompatEditText billNumber;
    public final AppCompatEditText billName;
    public final AppCompatEditText billEmail;
    public final AppCompatEditText billPhone;
    public final AppCompatEditText billDescription;
    public final AppCompatEditText deliveryNumber;
    public final AppCompatEditText deliveryName;
    public final AppCompatEditText deliveryEmail;
    public final AppCompatEditText deliveryPhone;
    public final AppCompatEditText deliveryDescription;

    public WarehouseAddressCopyListener(Activity_WarehouseList list, AppCompatEditText billNumber,
                                      AppCompatEditText billName, AppCompatEditText billEmail,
                                      AppCompatEditText billPhone, AppCompatEditText billDescription,
                                      AppCompatEditText deliveryNumber, AppCompatEditText deliveryName,
                                      AppCompatEditText deliveryEmail, AppCompatEditText deliveryPhone,
                                      AppCompatEditText deliveryDescription) {
        this.list = list;
        this.billNumber = billNumber;
        this.billName = billName;
        this.billEmail = billEmail;
        this.billPhone = billPhone;
        this.billDescription = billDescription;
        this.deliveryNumber = deliveryNumber;
        this.deliveryName = deliveryName;
        this.deliveryEmail = deliveryEmail;
        this.deliveryPhone = deliveryPhone;
        this.deliveryDescription = deliveryDescription;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // value starts empty so that, when unchecked, the shared setText after the branch clears
        // the description.
        String value = "";
        if (isChecked) {
            // Checked: copy the delivery fields into the billing fields and lock them
            System.out.println("IS checked:" + isChecked);
            billNumber.setEnabled(false);
            billName.setEnabled(false);
            // isEditing mirrors isChecked exactly: true here, false in the else branch.
            list.isEditing = true;
            billEmail.setEnabled(false);
            billPhone.setEnabled(false);
            billDescription.setEnabled(false);
            // Each getText().toString() takes the delivery text as it stands at the moment of the
            // toggle.
            billNumber.setText(deliveryNumber.getText().toString());
            billName.setText(deliveryName.getText().toString());
            billEmail.setText(deliveryEmail.getText().toString());
            billPhone.setText(deliveryPhone.getText().toString());
            // The description is kept in value and set once after the branch, serving both cases.
            value = deliveryDescription.getText().toString();
        } else {
            System.out.println("IS checked:" + isChecked);
            billNumber.setEnabled(true);
            billName.setEnabled(true);
            list.isEditing = false;
            billEmail.setEnabled(true);
            billPhone.setEnabled(true);
            billDescription.setEnabled(true);
            // Unchecking wipes whatever is in the billing fields, including text typed before the
            // box was first checked.
            billNumber.setText("");
            billName.setText("");
            billEmail.setText("");
            billPhone.setText("");
        }
        // Example: checked with delivery description "Bay 2" sets the billing description to "Bay
        // 2"; unchecked sets it to "".
        billDescription.setText(value);
    }
}
