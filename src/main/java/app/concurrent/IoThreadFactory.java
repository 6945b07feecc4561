/*
 * Thread factory that names every thread it creates "IO thread" and leaves all other Thread
 * settings at their defaults.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class IoThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        return new Thread(r, "IO thread");
    }
}
