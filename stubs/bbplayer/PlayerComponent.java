// Stands in for the video player SDK's publication settings (the SDK is not served by any registry): its base URL, debug flag
// and the URI of a player page under that base.
package bbplayer;

public class PlayerComponent {

    private final String baseUrl;

    private final boolean debug;

    public PlayerComponent(String baseUrl, boolean debug) {
        this.baseUrl = baseUrl;
        this.debug = debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean getDebug() {
        return debug;
    }

    public String buildUri(String base, String page) {
        String root = base.endsWith("/") ? base : base + "/";
        return page == null ? root : root + "p/" + page + ".html";
    }
}
