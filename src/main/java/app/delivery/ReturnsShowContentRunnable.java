/*
 * Swaps Activity_Route_Returns from its empty state to its list by hiding emptyAnimation with
 * GONE, which also frees its layout space, and showing recyclerView.
 */
package app.delivery;

import android.view.View;
import com.example.arcomdriver.route.deliverorders.Activity_Route_Returns;

public final class ReturnsShowContentRunnable implements Runnable {
    public final Activity_Route_Returns activity;

    public ReturnsShowContentRunnable(Activity_Route_Returns activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.emptyAnimation.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
