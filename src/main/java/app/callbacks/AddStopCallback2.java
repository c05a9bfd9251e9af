package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.AddressVerifyResultRunnable;

import java.io.IOException;

/**
 * Handles the address-verify response, so every UI change is posted with runOnUiThread rather than
 * touching views from the callback thread.
 */
public final class AddStopCallback2 implements ob.e {
    public final Activity_AddStopPlanningBK activity;

    public AddStopCallback2(Activity_AddStopPlanningBK bk) {
        this.activity = bk;
    }

    @Override
    public final void a(final ob.x_2 response) throws IOException {
        if (response.c()) {
            System.out.println("Success---");
            final String string = response.x.d();
            this.activity.runOnUiThread(new AddressVerifyResultRunnable(this, string));
        } else {
            // Non-success responses never read the body; only a toast task is posted.
            this.activity.runOnUiThread(new ToastServerErrorTask(this));
        }
    }

    @Override
    public final void b(IOException e) {
        // Transport failures post only a log flush, so the user gets no error toast here.
        this.activity.runOnUiThread(new FlushLogOnCompleteRunnable());
    }
}
