package app.ads.webview;

import java.util.concurrent.Executor;

/**
 * Runs the consent flow's background tasks on the executor it wraps.
 */
public final class TaskExecutor implements Executor {
    private final Executor delegate;

    public TaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
