/*
 * Stand-in for the app's backend (a server that is not rebuilt). Run: java stubs/server/StandInServer.java PORT DIR
 *
 * Each request is answered with the reply file that a tester writes, DIR/PID.json, PID being the
 * pid of the form or the query; a request without a pid gets the file named after the path's last
 * segment. Where no file is given the reply is a JSON array whose object has result 0 and an
 * error_message naming the pid. Each request's path, pid and param (and an upload's number of files)
 * are logged to the output.
 * A request without a pid whose path's last segment names a file in DIR (not a reply file, e.g. an
 * update's apk) gets that file's bytes.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            String pid = form.get("pid");
            String name = pid != null ? pid : path.substring(path.lastIndexOf('/') + 1);
            String files = type != null && type.startsWith("multipart/form-data")
                    ? " files=" + (new String(body, StandardCharsets.ISO_8859_1).split("; filename=\"", -1).length - 1) : "";
            System.out.println("request " + path + " pid=" + pid + " param=" + form.get("param") + files);
            Path raw = dir.resolve(name);
            if (pid == null && !name.isEmpty() && Files.isRegularFile(raw)) {
                byte[] bytes = Files.readAllBytes(raw);
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            Path file = dir.resolve(name + ".json");
            byte[] reply = Files.isRegularFile(file) ? Files.readAllBytes(file)
                    : ("[{\"result\":0,\"error\":0,\"error_message\":\"no reply for pid " + name + "\"}]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.out.println("listening on " + port);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
