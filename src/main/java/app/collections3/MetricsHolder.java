package app.collections3;

import android.media.metrics.LogSessionId;
import android.os.Build;

/** Holds a reference to a {@link LogSessionId}. */
@Deprecated
public final class MetricsHolder {

    static {
        // LogSessionId exists only from API 31, so SessionIdHolder, which references it, is loaded
        // only on API 31 and above.
        if (androidx.media3.common.util.Util.SDK_INT < Build.VERSION_CODES.S) {
            new MetricsHolder();
        } else {
            // Reading the field runs the holder's static initializer.
            int noId = SessionIdHolder.NO_ID;
        }
    }

    /** The session ID holder, or {@code null} to indicate that there is no session ID value. */
    public final SessionIdHolder session;

    /** Creates a placeholder instance with no actual {@link LogSessionId}. */
    public MetricsHolder() {
        this((SessionIdHolder) null);
        // A null session is allowed only below API 31, and the check fails otherwise.
        androidx.media3.common.util.Assertions.checkState(androidx.media3.common.util.Util.SDK_INT < Build.VERSION_CODES.S);
    }

    public MetricsHolder(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public MetricsHolder(SessionIdHolder session) {
        this.session = session;
    }

    /** Holder of a {@link LogSessionId}. */
    public static final class SessionIdHolder {
        public static final int NO_ID;

        public final LogSessionId sessionId;

        public SessionIdHolder(LogSessionId logSessionId) { this.sessionId = logSessionId; }

        static {
            NO_ID = 0;
            LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
        }
    }
}
