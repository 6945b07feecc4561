// Stands in for the video player SDK's player view (the SDK is not served by any registry): it keeps the player page's URI and
// video, the calls made on it and the event listeners, and plays nothing.
package bbplayer;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerView extends FrameLayout {

    private final String playerUri;

    private final String videoId;

    private final List<String> calls = new ArrayList<>();

    private final Map<String, Object> listeners = new LinkedHashMap<>();

    public PlayerView(Context context, String playerUri, String videoId, String baseUri, PlayerSetup setup) {
        super(context);
        this.playerUri = playerUri;
        this.videoId = videoId;
    }

    public boolean isLoading() {
        return false;
    }

    public String getPlayerUri() {
        return playerUri;
    }

    public String getVideoId() {
        return videoId;
    }

    public List<String> getCalls() {
        return calls;
    }

    public void call(String method, String argument) {
        calls.add(argument == null ? method : method + ":" + argument);
    }

    public void queueCall(String method, Object argument, Object callback, Object callbackMethod) {
        calls.add(method);
    }

    public void addEventListener(String event, Object handler, String method) {
        listeners.put(event, handler);
    }
}
