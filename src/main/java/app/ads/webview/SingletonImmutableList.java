/*
 * Holds exactly one element. size is always 1, contains and hashCode defer to that element,
 * toString wraps it in brackets, and both iterators walk only that element.
 */
package app.ads.webview;

import java.util.Iterator;

public final class SingletonImmutableList extends ImmutableCollection {
    public final transient Object element;

    public SingletonImmutableList(Object element) {
        this.element = element;
    }

    @Override
    public void copyInto(Object[] dst) {
        // Writes only dst[0], so dst needs at least one slot.
        dst[0] = element;
    }

    @Override
    public boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + element.toString() + "]";
    }

    @Override
    public UnmodifiableIterator listIterator() {
        return new SingletonIterator(element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }

    @Override
    public Iterator iterator() {
        return new SingletonIterator(element);
    }
}
