package app.session.timing

public class ForegroundSession(
    public val foregroundMeasurer: ForegroundMeasurer,
) {
    /**
     * Millis since epoch when the session started.
     */
    public var startMillis: Long = 0
    public var elapsedMillis: Long = 0

    /**
     * Number of sessions counted so far.
     */
    public var sessionCount: Int = 0
}
