/*
 * Replacement server standing in for the app's backend (https://beta.api-host.example/api/2.0),
 * Google's web APIs (https://maps.googleapis.com/maps/api) and the image CDN. One program on
 * 127.0.0.1, state in memory. The app reaches it through the system property calrera.server =
 * http://127.0.0.1:<port> (com.calrera.model.repository.base.Endpoint).
 *
 *   java -cp <classes>:stubs/server:gson-2.6.2.jar calrera.server.CalreraServer <port>
 *
 * Tests run it in-process: start(0) answers the free port taken, stop() ends it.
 */
package calrera.server;

import java.io.IOException;

public final class CalreraServer {

    private static Http http;
    private static Backend backend;
    private static Places places;
    private static Media media;

    private CalreraServer() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Calrera replacement server on " + getBaseUrl());
        // the server's threads are daemons, so that tests can end with it running
        Thread.currentThread().join();
    }

    /**
     * Starts a server with empty state on 127.0.0.1 (stopping one already running) and answers its
     * port; port 0 takes a free one.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        places = new Places();
        media = new Media();
        http = new Http(port, CalreraServer::dispatch);
        backend = new Backend(getBaseUrl(), places, media);
        return http.port();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.close();
            http = null;
            backend = null;
        }
    }

    public static synchronized int getPort() {
        return http == null ? -1 : http.port();
    }

    /** "http://127.0.0.1:<port>", the value for the app's calrera.server setting. */
    public static synchronized String getBaseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.port();
    }

    private static synchronized Http.Response dispatch(Http.Request r) {
        Http.Response response;
        try {
            if (backend == null) {
                response = Http.json(503, "server stopped");
            } else if (r.path.startsWith("/api/2.0/")) {
                response = backend.handle(r, r.path.substring("/api/2.0".length()));
            } else if (r.path.startsWith("/maps/api/")) {
                response = places.handle(r, r.path.substring("/maps/api".length()));
            } else {
                response = media.serve(r);
            }
        } catch (Http.Error e) {
            response = Http.json(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Http.json(500, String.valueOf(e));
        }
        System.out.println(r.method + " " + r.path + " -> " + response.status);
        return response;
    }
}
