/*
 * Listener event that only casts the listener to Player; a non-Player listener throws
 * ClassCastException.
 */
package app.collections3;

import androidx.media3.common.Player;

public final class StopNoopB implements androidx.media3.common.util.ListenerSet.Event {
    @Override
    public final void invoke(Object object) { ((Player) object).getClass(); }
}
