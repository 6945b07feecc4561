/*
 * Exposes the keys of a BundlePriceAdapter's bundle as a raw Iterator: the key iterator is
 * captured once at construction, hasNext and next forward to it, and remove is rejected.
 */
package app.ads3;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator
{
    public final Iterator<String> keys;
    
    public BundleKeyIterator(final BundlePriceAdapter bundlePriceAdapter) {
        this.keys = bundlePriceAdapter.bundle.keySet().iterator();
    }
    
    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
    
    @Override
    public final Object next() {
        return this.keys.next();
    }
}
