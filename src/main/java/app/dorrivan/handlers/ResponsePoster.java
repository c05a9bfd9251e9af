package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import java.io.IOException;

/**
 * Hands a successful response body to the UI thread; non-success and IO failures are ignored.
 */
public final class ResponsePoster implements ob.e {
    public final Activity_DorriVanList activity;

    public ResponsePoster(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            activity.runOnUiThread(new ResponseUpdateRunnable(this, response.x.d()));
        }
    }

    @Override
    public final void b(IOException e) {
    }
}
