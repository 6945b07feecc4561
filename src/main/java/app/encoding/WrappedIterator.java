/*
 * Iterates a WrappedCollection's delegate and detects when the wrapper has switched to a different
 * delegate object. The delegate is captured at construction. Before each read, the wrapper is
 * asked to refresh and its current delegate is compared by identity, and a mismatch throws
 * ConcurrentModificationException. Removal goes through the inner iterator, then decrements the
 * multimap's size and calls removeIfEmpty on the wrapper.
 */
package app.encoding;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Manages a {@code WrappedCollection}'s iterator.
 */
public class WrappedIterator implements Iterator {

    public final WrappedCollection wrapper;
    public final Collection collection;
    public final Iterator iterator;

    public WrappedIterator(WrappedCollection wrapper) {
        this.wrapper = wrapper;
        this.collection = wrapper.delegate;
        // A List delegate gets a listIterator so that WrappedListIterator can later cast this
        // field to ListIterator.
        this.iterator =
                (collection instanceof List) ? ((List) collection).listIterator() : collection.iterator();
    }

    public WrappedIterator(WrappedCollection wrapper, ListIterator iterator) {
        this.wrapper = wrapper;
        this.collection = wrapper.delegate;
        this.iterator = iterator;
    }

    public final void checkForComodification() {
        wrapper.refreshIfEmpty();
        if (wrapper.delegate != collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return iterator.next();
    }

    @Override
    public final void remove() {
        iterator.remove();
        wrapper.multimap.size--;
        wrapper.removeIfEmpty();
    }
}
