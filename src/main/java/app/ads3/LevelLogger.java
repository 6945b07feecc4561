/*
 * Binds PrimaryButtonAdapter.log to a fixed level and two fixed flags, so callers supply only a
 * message and up to three arguments. Each helper forwards to log and fills the unused argument
 * slots with null.
 */
package app.ads3;

public final class LevelLogger
{
    public final PrimaryButtonAdapter logger;
    public final int level;
    public final boolean forced;
    public final boolean tagged;
    
    public LevelLogger(final PrimaryButtonAdapter logger, final int level, final boolean forced, final boolean tagged) {
        this.logger = logger;
        this.level = level;
        this.forced = forced;
        this.tagged = tagged;
    }
    
    public final void logText(final String s) {
        this.logger.log(this.level, this.forced, this.tagged, s, null, null, null);
    }
    
    public final void logValue(final Object o, final String s) {
        this.logger.log(this.level, this.forced, this.tagged, s, o, null, null);
    }
    
    public final void logPair(final Object o, final Object o2, final String s) {
        this.logger.log(this.level, this.forced, this.tagged, s, o, o2, null);
    }
    
    /**
     * Unlike the other helpers, this one takes the message first, before its three arguments.
     */
    public final void logTriple(final String s, final Object o, final Object o2, final Object o3) {
        this.logger.log(this.level, this.forced, this.tagged, s, o, o2, o3);
    }
}
