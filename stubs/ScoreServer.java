/*
 * Stand-in for the game's online score server, on 127.0.0.1 (port 18060, or the first argument).
 * It keeps what /wapsite/SubmitScore.asp?name=&score= is sent while it runs, and
 * /wapsite/ShowScore.asp?top= answers the best `top` of those, highest first, as
 * name~~score~~name~~score..., with the rows past the kept ones named null.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {

    private final List<String> names = new ArrayList<>();
    private final List<Integer> scores = new ArrayList<>();
    private final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", this::submit);
        server.createContext("/wapsite/ShowScore.asp", this::show);
    }

    public static void main(String[] args) throws IOException {
        new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 18060).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void submit(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        try {
            int score = Integer.parseInt(query.get("score"));
            // Inserted after every score at least as high, so the list stays highest first.
            int i = 0;
            while (i < scores.size() && scores.get(i) >= score) {
                i++;
            }
            names.add(i, query.get("name"));
            scores.add(i, score);
            reply(exchange, 200, "OK");
        } catch (NumberFormatException e) {
            reply(exchange, 400, "score must be a number");
        }
    }

    private synchronized void show(HttpExchange exchange) throws IOException {
        int top = Integer.parseInt(query(exchange).get("top"));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < top; i++) {
            if (i > 0) {
                body.append("~~");
            }
            body.append(i < names.size() ? names.get(i) + "~~" + scores.get(i) : "null~~0");
        }
        reply(exchange, 200, body.toString());
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("ISO-8859-1");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
