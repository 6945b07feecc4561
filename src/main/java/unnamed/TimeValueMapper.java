/*
 * Maps a Timing to its time value as a boxed Long, returning 0 for the unset sentinel. Static
 * helpers add a composer call sequence that yields an exception, and prefix-plus-value logging.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import hooks.Hooks;
import hooks.Log;

import timing.Timing;

import mapping.Mapper;

import app.collections3.CollectionHolder;

import kotlin.NoWhenBranchMatchedException;

public final class TimeValueMapper implements Hooks.Hook, Mapper {
    /**
     * Calls x(key) then L, and returns the exception rather than throwing it, so the caller has to
     * throw it.
     */
    public static NoWhenBranchMatchedException noBranchMatched(int key, Composer composer) {
        composer.x(key);
        composer.L();
        return new NoWhenBranchMatchedException();
    }

    public static void logConcat(String prefix, String value, String tag) {
        // Only prefix and value make up the message; tag is passed to Log.write separately, e.g.
        // prefix "id=" and value "7" log "id=7".
        Log.write(tag, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public Object apply(Object object) {
        long ms = ((Timing) object).time;
        // the unset sentinel maps to zero
        if (ms == -9223372036854775807L) {
            // Any other value, negative ones included, passes through unchanged.
            return 0L;
        }
        return ms;
    }

    @Override
    public void invoke(Object object) {
        ((CollectionHolder) object).getClass();
    }
}
