package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;

import java.io.IOException;

import ob.e;
import ob.x_2;

public final class AddStopCallback4 implements e {
    public final Activity_AddStopBK activity;

    public AddStopCallback4(Activity_AddStopBK activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(x_2 response) throws IOException {
        if (response.c()) {
            System.out.println("Success---");
            String json = response.x.d();
            this.activity.runOnUiThread(new com.example.arcomdriver.route.AddressSearchResultTask(this, json));
            return;
        }
        this.activity.runOnUiThread(new EmptyRunnable());
    }

    /**
     * Network failure only hides the global loader; no message is shown.
     */
    @Override
    public void b(IOException ex) {
        Runnable failureTask = new HideGlobalLoaderOnlyTask();
        this.activity.runOnUiThread(failureTask);
    }
}
