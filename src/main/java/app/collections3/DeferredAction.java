/*
 * Listener event whose constructor sets the mode: mode 0 passes a stored request to
 * Player.onRequest, and mode 1 passes the track info's value to onTracksChanged.
 */
package app.collections3;

public final class DeferredAction implements util.ListenerSet.Event, mediautil.Callbacks.Callback2 {

    public final int mode;
    public final Object payload;

    public DeferredAction(Player.Commands commands, requests.Request request) {
        mode = 0;
        this.payload = request;
    }

    public DeferredAction(playback.TrackInfo info) {
        mode = 1;
        this.payload = info;
    }

    @Override
    public final void invoke(Object object) {
        // Only the constructors set mode, so it is always 0 or 1, and 1 takes the default branch.
        switch (mode) {
            case 0:
                ((Player) object).onRequest((requests.Request) payload);
                return;
            default:
                ((mediacommon.Player.Listener) object).onTracksChanged(
                        ((playback.TrackInfo) payload).info.value);
        }
    }
}
