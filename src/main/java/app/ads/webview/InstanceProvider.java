/*
 * A Provider2 that returns the same object passed to its constructor on every call, including
 * null.
 */
package app.ads.webview;

public final class InstanceProvider implements Provider2 {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get2() {
        return this.instance;
    }
}
