package timeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in for the vendor's time server, which can't be had here: answers a GET of
 * api/mobile/time/ on 127.0.0.1 with this machine's current time as one ISO-8601 line (UTC).
 * Run alone: java stubs/timeserver/StubTimeServer.java [port]
 */
public final class StubTimeServer {

    public static final String timePath = "/api/mobile/time/";

    /**
     * Port 0 takes a free port; the server's address tells which.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(timePath, exchange -> {
            byte[] body = (Instant.now().truncatedTo(ChronoUnit.MILLIS) + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * The server path (FlavorSettings' target) that points the app at this server.
     */
    public static String serverPath(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub time server: " + serverPath(server) + timePath.substring(1));
    }
}
