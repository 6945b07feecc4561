/*
 * Holds a single executor in a final field that is set once at construction.
 */
package app.ads.webview;

import java.util.concurrent.Executor;

public final class ExecutorWrapper {
    public final Executor executor;

    public ExecutorWrapper(TaskExecutor executor) {
        this.executor = executor;
    }
}
