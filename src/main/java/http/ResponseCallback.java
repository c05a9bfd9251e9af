/*
 * Adapts OkHttp's two-argument Callback to one-argument methods: the default methods drop the Call
 * and, for a response, wrap it in an HttpResponse. Implementers write only the one-argument
 * onFailure and onResponse.
 */
package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An OkHttp callback that hands its implementers only the response or the failure, without the
 * call.
 */
public interface ResponseCallback extends Callback {
    void onFailure(IOException e);

    void onResponse(HttpResponse response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        // Any IOException from the call reaches the implementer unchanged.
        onFailure(e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        // A new HttpResponse is made per reply; the body is handed on unread.
        onResponse(new HttpResponse(response));
    }
}
