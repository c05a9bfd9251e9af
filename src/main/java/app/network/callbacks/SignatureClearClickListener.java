/*
 * A click on the bound view sets the activity's photoFile to null and clears the given
 * SignaturePad, so both are reset together.
 */
package app.network.callbacks;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignatureClearClickListener implements View.OnClickListener {
    public final Activity_ShipList shipActivity;
    public final SignaturePad signaturePad;

    public SignatureClearClickListener(Activity_ShipList activity, SignaturePad signaturePad) {
        this.shipActivity = activity;
        this.signaturePad = signaturePad;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // photoFile is set to null before the pad is cleared; the listener does nothing else.
        this.shipActivity.photoFile = null;
        this.signaturePad.clear();
    }
}
