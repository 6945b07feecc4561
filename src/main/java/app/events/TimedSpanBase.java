package app.events;

/**
 * A named span of time: started and stopped at event times, flushed and closed by its owner.
 * Written from its one subclass, TimedTag.
 */
public abstract class TimedSpanBase {
    protected final String name;

    protected TimedSpanBase(String name) {
        this.name = name;
    }

    public abstract void flush();

    public abstract void start(long startEvent);

    public abstract void stop(long stopEvent);

    public abstract void close();
}
