/*
 * Listener event whose mode is set by the constructor. The Commands constructor sets mode 0, whose
 * invoke only casts to Player. The no-argument constructor sets mode 1, which reports a
 * release-timeout ExoPlaybackException to the listener's onPlayerError.
 */
package app.collections3;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

public final class ReleaseTimeoutHandler implements androidx.media3.common.util.ListenerSet.Event {
    public final int mode;

    public ReleaseTimeoutHandler(Player.Commands commands) { mode = 0; }

    public ReleaseTimeoutHandler() { mode = 1; }

    @Override
    public final void invoke(Object object) {
        switch (mode) {
            case 0:
                ((Player) object).getClass();
                return;
            default:
                Player.Listener listener = (Player.Listener) object;
                // A new exception is built on each invoke, so no two listeners share the same
                // instance.
                listener.onPlayerError(
                        ExoPlaybackException.createForUnexpected(
                                new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE),
                                ExoPlaybackException.ERROR_CODE_TIMEOUT));
        }
    }
}
