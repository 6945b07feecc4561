/*
 * Creates plain threads named flutter-worker-N, where N is the counter value before each
 * increment: 0, then 1, then 2.
 */
package app.flutter.threads;

import java.util.concurrent.ThreadFactory;

public final class ThreadNameFactory implements ThreadFactory {
    public int counter;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("flutter-worker-" + this.counter++);
        return thread;
    }
}
