package app.order.sync;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import app.sync.AppUtils;

import java.io.IOException;

/**
 * The Add notes sent Callback.
 */
public final class AddNotesCallback implements okhttp3.Callback {
    /**
     * The details.
     */
    public final ActivityOrdersDetails details;

    /**
     * Instantiates a new adds the notes success callback.
     *
     * @param details the details
     */
    public AddNotesCallback(ActivityOrdersDetails details) {
        this.details = details;
    }

    /**
     * On a successful response hides the loader and posts the result to the main thread.
     *
     * @param response the response
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The loader is hidden here off the UI thread for a successful response. A response
        // that is not successful is closed and the loader is hidden on the UI thread.
        if (response.isSuccessful()) {
            AppUtils.getInstance().hideProgress();

            final String json = response.body().string();
            AddNotesResultTask task = new AddNotesResultTask(this, json);
            details.runOnUiThread(task);
        } else {
            response.close();
            details.runOnUiThread(new AddNotesFailureHideLoaderTask());
        }
    }

    /**
     * ON failure AddNotesFailureHideLoaderTask will be called
     *
     * @param e the e
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only hides the loader.
        AddNotesFailureHideLoaderTask task = new AddNotesFailureHideLoaderTask();
        details.runOnUiThread(task);
    }
}
