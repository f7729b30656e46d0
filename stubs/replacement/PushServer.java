// Replacement for the app's push (WebSocket) server: a driver connects at
// /wss/websocket/{userId}?token={token}; a token that is not that user's is refused. Pushes are
// text frames {"msg":"{\"msgId\":N,\"orderId\":\"...\"}"}.
package replacement;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;

public class PushServer extends WebSocketServer {
    private final Map<String, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
    private final BiPredicate<String, String> tokenOfUser;
    private final CountDownLatch started = new CountDownLatch(1);

    public PushServer(int port, BiPredicate<String, String> tokenOfUser) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.tokenOfUser = tokenOfUser;
        setReuseAddr(true);
    }

    /**
     * Starts listening and waits until the port is bound.
     */
    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/wss/websocket/";
    }

    public boolean isConnected(String userId) {
        return !byUser.getOrDefault(userId, Set.of()).isEmpty();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        String userId = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
        String token = "";
        for (String pair : (uri.getQuery() == null ? "" : uri.getQuery()).split("&")) {
            if (pair.startsWith("token=")) {
                token = pair.substring(6);
            }
        }
        if (!tokenOfUser.test(token, userId)) {
            conn.close(1008, "token");
            return;
        }
        conn.setAttachment(userId);
        byUser.computeIfAbsent(userId, k -> new CopyOnWriteArraySet<>()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null) {
            byUser.getOrDefault(userId, Set.of()).remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /**
     * Pushes msgId about the order to one driver, or to every connected driver when userId is null.
     */
    public void push(String userId, int msgId, String orderId) {
        String msg = new Gson().toJson(Map.of("msgId", msgId, "orderId", orderId));
        String frame = new Gson().toJson(Map.of("msg", msg));
        for (Map.Entry<String, Set<WebSocket>> entry : byUser.entrySet()) {
            if (userId == null || userId.equals(entry.getKey())) {
                for (WebSocket conn : entry.getValue()) {
                    conn.send(frame);
                }
            }
        }
    }
}
