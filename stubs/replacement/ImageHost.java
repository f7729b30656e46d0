// Replacement for the app's image host (an outside server): stores each uploaded multipart file
// under a new path and serves it back. The upload answers {"data":{"src":"/group1/..."}}; src is
// distinct for every upload, even of the same bytes. It also serves the two banner pictures.
package replacement;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class ImageHost {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();
    private final HttpServer server;

    public ImageHost(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        files.put("/banner/1.png", banner(0xFF3A509B));
        files.put("/banner/2.png", banner(0xFFF5A623));
    }

    private static byte[] banner(int color) throws IOException {
        BufferedImage image = new BufferedImage(750, 268, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(color, true));
        g.fillRect(0, 0, 750, 268);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        byte[] reply;
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/group1/upload")) {
            Multipart.Part file = null;
            for (Multipart.Part part : Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body)) {
                if ("file".equals(part.name)) {
                    file = part;
                }
            }
            Object answer;
            if (file == null || file.data.length == 0) {
                answer = Map.of("code", 400, "msg", "没有文件");
            } else {
                String src = "/group1/" + counter.incrementAndGet() + "/" + file.fileName;
                files.put(src, file.data);
                answer = Map.of("data", Collections.singletonMap("src", src), "status", "ok", "message", "");
            }
            reply = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        } else if (files.containsKey(path)) {
            reply = files.get(path);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        } else {
            status = 404;
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
