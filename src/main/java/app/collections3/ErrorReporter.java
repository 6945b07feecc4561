/*
 * Event that, when the listener set invokes it, casts the listener to Player and passes the load
 * data kept from construction to onLoadError.
 */
package app.collections3;

import java.io.IOException;

public final class ErrorReporter implements util.ListenerSet.Event {
    public final loading.LoadData error;

    public ErrorReporter(
            Player.Commands primary,
            loading.LoadEvent updateError,
            loading.LoadData error,
            IOException alternateError,
            boolean refreshOnError) {
        this.error = error;
    }

    @Override
    public final void invoke(Object object) { ((Player) object).onLoadError(this.error); }
}
