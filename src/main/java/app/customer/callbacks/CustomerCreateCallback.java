/*
 * Handles the HTTP reply to a customer-create request for Activity_CreateMasterCustomer. A
 * transport failure posts DismissCreateDialogTask, a 2xx reply starts a sync and posts the body to
 * CreateCustomerResultTask, and any other status posts ShowErrorTask. All UI work goes through
 * runOnUiThread because OkHttp calls back on its own thread.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

import com.example.arcomdriver.customer.Activity_CreateMasterCustomer;
import com.example.arcomdriver.customer.CreateCustomerResultTask;

import java.io.IOException;

public final class CustomerCreateCallback implements okhttp3.Callback {
    public final Activity_CreateMasterCustomer activity;
    /**
     * Passed unchanged to startSync as its last argument.
     */
    public final String label;

    public CustomerCreateCallback(Activity_CreateMasterCustomer activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException ex) {
        Runnable dismissTask = new DismissCreateDialogTask(this);
        this.activity.runOnUiThread(dismissTask);
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        Activity_CreateMasterCustomer activity_createMasterCustomer = this.activity;
        if (response.isSuccessful()) {
            // The sync starts before the body is read, and it reuses the activity's loading
            // dialog.
            AppUtils.getInstance().startSync(activity_createMasterCustomer, "CustomerCreate", activity_createMasterCustomer.loadingDialog, this.label);
            String body = response.body().string();
            Runnable createResultTask = new CreateCustomerResultTask(this, body);
            activity_createMasterCustomer.runOnUiThread(createResultTask);
            return;
        }
        Runnable showErrorTask = new ShowErrorTask(this, response);
        activity_createMasterCustomer.runOnUiThread(showErrorTask);
    }
}
