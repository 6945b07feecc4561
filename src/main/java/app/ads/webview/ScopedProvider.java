/*
 * Lazily caches the first result of a wrapped factory, using double-checked locking on volatile
 * fields so that concurrent callers share one instance.
 */
package app.ads.webview;

public final class ScopedProvider implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider2 factory;

    public ScopedProvider() {
    }

    public static ScopedProvider wrap(Provider2 factory) {
        // Wrapping an already scoped provider returns it unchanged instead of adding a second
        // cache layer.
        if (factory instanceof ScopedProvider) {
            return (ScopedProvider) factory;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.instance = UNINITIALIZED;
        scoped.factory = factory;
        return scoped;
    }

    @Override
    public Object get2() {
        Object instanceNow = this.instance;
        Object result = UNINITIALIZED;
        if (instanceNow == result) {
            synchronized (this) {
                // The value is re-read inside the lock so that a thread that waited sees an
                // instance another thread has just stored.
                instanceNow = this.instance;
                if (instanceNow == result) {
                    instanceNow = factory.get2();
                    Object existing = this.instance;
                    // If the factory called get2 recursively and a different value was stored
                    // meanwhile, this throws; an identical value is accepted.
                    if (existing != result && existing != instanceNow) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing + " & " + instanceNow + ". This is likely due to a circular dependency.");
                    }
                    this.instance = instanceNow;
                    // The factory is dropped once an instance exists, which releases it and
                    // anything it refers to.
                    factory = null;
                }
            }
        }
        return instanceNow;
    }
}
