/*
 * On the UI thread, hides the AppUtils progress indicator and shows a fixed server-error toast,
 * whatever status the submit response carried.
 */
package app.host;

import android.widget.Toast;

import app.sync.AppUtils;

public final class CreatePoServerErrorTask implements Runnable {
    public final CreatePoSubmitCallback owner;
    public CreatePoServerErrorTask(CreatePoSubmitCallback owner) { this.owner = owner; }
    @Override public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(owner.activity,"500 Internal Server Error",Toast.LENGTH_SHORT).show();
    }
}
