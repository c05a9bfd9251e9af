/*
 * Builds the Bluetooth device-list screen for a given activity. The constructor inflates the
 * layout, makes it the activity's content view and wires the back button, whose click calls
 * onBackPressed. The remaining public fields hold device, status and menu values; no code in this
 * class reads or writes them.
 */
package app.ui;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bmobile.order.R;

/***
 *
 * 显示蓝牙设备信息之类的
 * */
public final class BluetoothListHolder implements View.OnClickListener {
    public String address;
    public String deviceName;
    public String label;
    public int state;
    public MenuItem menuItem;
    public boolean connected;
    public boolean scanning;
    public boolean selected;
    public String hint;
    public final Activity activity;
    public final View rootView;
    // Header and menu of the printer screen: title, header image, and label and visibility of the
    // Save, Print and Skip items and of the search item.
    public String title;
    public int headerImage;
    public String saveLabel;
    public String printLabel;
    public String skipLabel;
    public boolean saveVisibility;
    public boolean printVisibility;
    public boolean skipVisibility;
    public boolean searchVisibility;
    public MenuItem searchItem;

    public BluetoothListHolder(Activity activity) {
        super();
        this.activity = activity;
        // Inflated with no parent and set as the activity's whole content, so it replaces any
        // earlier content view.
        rootView = this.activity.getLayoutInflater().inflate(R.layout.reportsbluetooth_devicelist, null);
        this.activity.setContentView(rootView);
        if (rootView != null) {
            ImageView backBtn = (ImageView) rootView.findViewById(R.id.reportsbackButton);
            if (backBtn != null) {
                backBtn.setOnClickListener(this);
                // The layout's back icon is replaced with the system revert icon, and its minimum
                // height is set to 100 pixels.
                backBtn.setImageResource(android.R.drawable.ic_menu_revert);
                backBtn.setMinimumHeight(100);
            }
        }
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.reportsbackButton) {
            activity.onBackPressed();
        }
    }
}
