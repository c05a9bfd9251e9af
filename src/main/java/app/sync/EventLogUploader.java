package app.sync;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Posts the JSON payload to a fixed event-log endpoint with a bearer token. The work runs in
 * doInBackground, and neither the result nor any error reaches the caller.
 */
public final class EventLogUploader extends AsyncTask<Void, Void, Void> {
    public final String payload;
    public final String url;
    public final String authToken;

    public EventLogUploader(final String payload, final String authToken){
        this.payload = payload;
        this.url = "https://api.eventhub.example/serviceapi/api/v1/identity/eventlogs";
        this.authToken = authToken;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Void doInBackground(Void... voids) {
            try {
                ob.s_2.a_2 clientBuilder = new ob.s_2.a_2();
                // All three timeouts are set to 30 seconds.
                clientBuilder.b(30L, TimeUnit.SECONDS);
                clientBuilder.d(30L, TimeUnit.SECONDS);
                clientBuilder.c(30L, TimeUnit.SECONDS);
                ob.s_2 client = new ob.s_2(clientBuilder);
                ob.v_2 body = ob.w_2.c(ob.r_2.a_2.b("application/json; charset=utf-8"), this.payload);
                System.out.println(url);
                ob.u_2.a_2 requestBuilder = new ob.u_2.a_2();
                requestBuilder.f(url);
                requestBuilder.e(body);
                // The token goes in as-is after "Bearer ". A null token produces the literal text
                // "Bearer null".
                requestBuilder.a("Authorization", "Bearer " + this.authToken);
                ob.u_2 request = requestBuilder.b();
                // the call is executed synchronously on this background thread
                final ob.x_2 httpResponse = new sb.e(client, request, false).g();
                if (httpResponse.c()) {
                    httpResponse.x.d();
                }
            } catch (IOException e) {
                // I/O failures are only printed. Nothing is retried or reported back.
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
    }
}
