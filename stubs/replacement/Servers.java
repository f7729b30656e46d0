// The replacement servers together on loopback: the image host, the backend and the push server,
// each on a free port.
package replacement;

public class Servers {
    public final ImageHost images;
    public final Backend backend;
    public final PushServer push;

    public Servers() throws Exception {
        images = new ImageHost(0);
        backend = new Backend(0, images.url());
        push = new PushServer(0, backend::isTokenOf);
        push.startAndWait();
        backend.setPushServer(push);
    }

    public void stop() throws Exception {
        push.stop(1000);
        backend.stop();
        images.stop();
    }
}
