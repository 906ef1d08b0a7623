// Stand-in for the ad server: java stubs/AdServer.java PORT PERCENT
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class AdServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        byte[] body = ("{\"showPercent\":" + args[1] + "}").getBytes("UTF-8");
        server.createContext("/google/show-percent.action", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("listening on 127.0.0.1:" + args[0]);
    }
}
