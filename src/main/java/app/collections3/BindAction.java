/*
 * Event that, when invoked on a listener, passes the commands and load data stored at construction
 * to Player.onMediaData.
 */
package app.collections3;

public final class BindAction implements util.ListenerSet.Event {
    public final Player.Commands target;
    public final loading.LoadData source;

    public BindAction(Player.Commands target, loading.LoadData isBuffering) {
        this.target = target;
        this.source = isBuffering;
    }

    @Override
    public final void invoke(Object object) {
        ((Player) object).onMediaData(this.target, this.source);
    }
}
