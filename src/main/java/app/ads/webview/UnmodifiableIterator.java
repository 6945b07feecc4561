/*
 * A base iterator whose remove always throws UnsupportedOperationException, so subclasses
 * implement only hasNext and next.
 */
package app.ads.webview;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    public UnmodifiableIterator() { }

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
