/*
 * Makes the Login alert's button visible. It then uses a Handler on the current thread's looper to
 * schedule HideAlertTask to run 3000 ms later.
 */
package app.sync;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public final class ShowButtonTask implements Runnable 
{
    @Override
    public final void run() {
        button.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideAlertTask(this), 3000L);
    }

    public ShowButtonTask(SuccessAlertTask successAlertTask, AppCompatButton button) {
        this.successAlertTask = successAlertTask;
        this.button = button;
    }

    public final SuccessAlertTask successAlertTask;
    public final AppCompatButton button;
}
