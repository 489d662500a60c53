/*
 * Stand-in for the networked I/O device at WattUrl, which cannot be had here. It is not the
 * device: a plain HTTP server on localhost that does what Screen's ConnectThread needs of it.
 *
 *   java stubs/WattDevice.java [port] [folder]      (port 8080 when none)
 *
 * GET /b.htm?A09=N  stores the output N (0..1000, U+D in tenths of a percent).
 * GET /aninp.xml    answers one <val>..</val> line, the input reading, which moves a fixed
 *                   fraction toward N at each read (a first-order lag), so that a closed loop has
 *                   a plant to regulate.
 * any other path    the file of that name from the folder (the current one when none), so that
 *                   the device can also serve the applet's JNLP file and jar.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class WattDevice {
    static final double LAG = 0.05; // fraction of the way to the output covered by each read

    static int output = 0;      // last A09 value
    static double reading = 0;  // the input that /aninp.xml reports

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Path.of(args.length > 1 ? args[1] : ".").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, folder));
        server.start();
        System.out.println("WattDevice on http://localhost:" + port + ", files from " + folder);
    }

    static synchronized void handle(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.equals("/b.htm") && query != null && query.startsWith("A09=")) {
            output = Integer.parseInt(query.substring(4));
            reply(exchange, 200, "text/html", "<html><body>A09=" + output + "</body></html>");
        } else if (path.equals("/aninp.xml")) {
            reading += (output - reading) * LAG;
            reply(exchange, 200, "text/xml", "<?xml version=\"1.0\"?>\n<aninp>\n<val>" + Math.round(reading) + "</val>\n</aninp>\n");
        } else {
            Path file = folder.resolve(path.substring(1)).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file))
                reply(exchange, 200, path.endsWith(".jnlp") ? "application/x-java-jnlp-file" : "application/octet-stream", Files.readAllBytes(file));
            else
                reply(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
