/*
 * Posts a JSON event-log payload to a fixed endpoint in the background, with a bearer token.
 * doInBackground builds an OkHttp client with 30-second connect, write and read timeouts, sends
 * the payload, and reads a successful response body and discards it. Failures are only printed,
 * and the task yields null either way. The pre- and post-execution hooks do nothing.
 */
package app.sync;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class EventLogUploader extends AsyncTask<Void, Void, Void> {
    public final String payload;
    public final String url;
    public final String authToken;

    public EventLogUploader(final String payload, final String authToken){
        this.payload = payload;
        // The endpoint is fixed here and passed through ApiUrls.resolve before use. Only the
        // payload and the token vary per instance.
        this.url = "https://api.eventhub.example/serviceapi/api/v1/identity/eventlogs";
        this.authToken = authToken;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Void doInBackground(Void... voids) {
            try {
                okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);
                // The payload string is sent as it is, with a UTF-8 JSON media type. No
                // serialization happens here.
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), this.payload);
                System.out.println(url);
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(ApiUrls.resolve(url));
                requestBuilder.post(body);
                requestBuilder.addHeader("Authorization", "Bearer " + this.authToken);
                okhttp3.Request request = requestBuilder.build();
                // the call is executed synchronously on this background thread
                final okhttp3.Response httpResponse = ((okhttp3.Call) new okhttp3.internal.connection.RealCall(client, request, false)).execute();
                // A non-success status is neither read nor reported, so the task ends quietly.
                if (httpResponse.isSuccessful()) {
                    httpResponse.body().string();
                }
            } catch (IOException e) {
                // An IOException from the call or from reading the body is printed and swallowed,
                // so callers get no failure result.
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
    }
}
