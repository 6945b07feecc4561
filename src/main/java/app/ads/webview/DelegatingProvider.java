/*
 * Forwards get2 to a delegate that is assigned after construction; until then, get2 throws
 * IllegalStateException.
 */
package app.ads.webview;

public final class DelegatingProvider implements Provider2 {
    public Provider2 delegate;

    public DelegatingProvider() {
    }

    @Override
    public Object get2() {
        Provider2 providerNow = delegate;
        if (providerNow != null) {
            return providerNow.get2();
        }
        throw new IllegalStateException();
    }
}
