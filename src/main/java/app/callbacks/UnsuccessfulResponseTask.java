/*
 * Prints the status code and body of a non-successful HTTP response to standard output; running it
 * changes no UI state.
 */
package app.callbacks;

import http.HttpResponse;

public final class UnsuccessfulResponseTask implements Runnable {

    public final HttpResponse response;
    public final String body;

    public UnsuccessfulResponseTask(HttpResponse response, String body) {
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        System.out.println("on response unsuccessfull:" +response.code);
        System.out.println("on response unsuccessfull:"+body);
    }

}
