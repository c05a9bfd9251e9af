/*
 * Handles a button in the warehouse proof-of-delivery dialog: it closes the dialog and returns to
 * the Route360 screen as the start of a fresh task.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;

/**
 * 关闭对话框并返回Route360页面
 * */
public final class Route360ClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery_Warehouse warehouse;
    public final androidx.appcompat.app.AlertDialog dialog;

    public Route360ClickListener(Activity_Route_ProofDelivery_Warehouse warehouse, androidx.appcompat.app.AlertDialog dialog) {
        this.warehouse = warehouse;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(warehouse, Activity_Route360.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before Route360
        // starts, so back does not return to the delivery screens. finish() also ends this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        warehouse.startActivity(intent);
        warehouse.finish();
    }
}
