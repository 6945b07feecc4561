package app.session.timing

public class ForegroundSession(
    public val foregroundTimer: ForegroundMeasurer,
) {
    /**
     * Foreground time (millis) at the last saved event.
     */
    public var lastEventMillis: Long = 0
    public var elapsedMillis: Long = 0

    /**
     * Number of sessions counted so far.
     */
    public var sessionCount: Int = 0
}
