/*
 * Holds a provider and two atomic reference slots; ConsentTask wraps resultRef so that a
 * successfully loaded form is stored there.
 */
package app.ads.webview;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentCallbacks {
    public final Provider2 provider;
    public Executor executor;

    public final AtomicReference callbackRef = new AtomicReference<>();
    public final AtomicReference resultRef = new AtomicReference<>();

    public ConsentCallbacks(Provider2 delegate, TaskExecutor executor) {
        this.provider = delegate;
    }
}
