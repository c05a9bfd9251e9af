/*
 * Shows the shared progress indicator over the update-customer screen. As a Runnable it can be
 * posted to the UI thread.
 */
package app.customer.callbacks;

import app.sync.AppUtils;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class MasterCustomerRefreshTask implements Runnable {


    public final Activity_UpdateMasterCustomer activity;


    public MasterCustomerRefreshTask(Activity_UpdateMasterCustomer activity_UpdateMasterCustomer)
    {
        activity = activity_UpdateMasterCustomer;
    }


    public final void run() {
        AppUtils.getInstance().showProgress(activity);
    }

}
