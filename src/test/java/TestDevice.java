/*
 * Runs a loopback HTTP test server on a free port. Every request stores the query text after its
 * first '=' in a09 and gets an aninp XML body holding val. The fields are volatile because the
 * handler thread writes a09 while tests read it.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

// A device on localhost for the tests: keeps the last A09 value and answers aninp.xml with val.
class TestDevice {
   final HttpServer server;
   volatile String a09 = null;
   volatile String val = "0";

   TestDevice() throws IOException {
      // Port 0 lets the system choose a free port, which url() reads back.
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> {
         String query = exchange.getRequestURI().getQuery();
         // With no '=' in the query, indexOf gives -1, so the whole query is stored.
         if (query != null) a09 = query.substring(query.indexOf('=') + 1);
         byte[] body = ("<aninp>\n<val>" + val + "</val>\n</aninp>\n").getBytes();
         exchange.sendResponseHeaders(200, body.length);
         exchange.getResponseBody().write(body);
         exchange.close();
      });
      server.start();
   }

   String url() {
      return "http://localhost:" + server.getAddress().getPort();
   }
}
