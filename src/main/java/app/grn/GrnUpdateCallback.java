package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;

//callback for update request
public final class GrnUpdateCallback implements ob.e {
    public final Activity_GRNList grnList;

    public GrnUpdateCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void b(IOException iOException) {
        this.grnList.runOnUiThread(new HideLoaderTask());
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        // A non-success response is dropped here without hiding the loader.
        if (response.c()) {
            // The body is read on the calling thread, before posting, so the UI task gets a plain
            // string.
            this.grnList.runOnUiThread(new GrnUpdateResultTask(this, response.x.d()));
        }
    }
}
