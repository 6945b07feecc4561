/*
 * Extends TimedSpanBase with empty flush, start, stop and close overrides, and offers one shared
 * instance named "unusedTag".
 */
package app.events;

public final class TimedTag extends TimedSpanBase {
    public static final TimedTag UNUSED_TAG = new TimedTag("unusedTag");

    @Override
    public final void flush() {}

    @Override
    public final void start(long startEvent) {}

    @Override
    public final void stop(long stopEvent) {}

    @Override
    public final void close() {}

    /**
     * Passes the name to the TimedSpanBase constructor.
     */
    public TimedTag(String str) {
        super(str);
    }
}
