// Stand-in for the app's order service: one endpoint of the stand-in server (see OrderServiceStub).
package stub.server;

/**
 * Answers one request of the stand-in order service. Registered with
 * {@link OrderServiceStub#on(String, String, Handler)}.
 */
@FunctionalInterface
public interface Handler {
    Response handle(Request request) throws Exception;
}
