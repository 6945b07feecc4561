/*
 * Creates daemon threads named from a fixed base name, with an optional suffix taken from a shared
 * AtomicInteger counter.
 */
package app.coroutine;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final int mode;
    public final String baseName;
    public final AtomicInteger threadCounter;

    public NamedDaemonThreadFactory(AtomicInteger counter) {
        this.mode = 1;
        this.baseName = "RecentlyShoppedRecipes";
        this.threadCounter = counter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Mode 1 uses the bare name; any other mode numbers each thread.
        String name = this.mode != 1 ? this.baseName + "-" + this.threadCounter.incrementAndGet() : this.baseName;
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not stop the JVM from exiting once the non-daemon threads have
        // finished.
        thread.setDaemon(true);
        return thread;
    }
}
