// Stands in for an internal sorted set view of the Play services ads SDK (shrunk name TZ): the filtered
// view SZ over a sorted base set, keeping its order; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils.
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

public final class TZ<E> extends SZ<E> implements SortedSet<E> {

    public TZ(SortedSet<E> a, eY<? super E> b) {
        super(a, b);
    }

    private SortedSet<E> base() {
        return (SortedSet<E>) a;
    }

    @Override
    public Comparator<? super E> comparator() {
        return base().comparator();
    }

    @Override
    public SortedSet<E> subSet(E fromElement, E toElement) {
        return new TZ<>(base().subSet(fromElement, toElement), b);
    }

    @Override
    public SortedSet<E> headSet(E toElement) {
        return new TZ<>(base().headSet(toElement), b);
    }

    @Override
    public SortedSet<E> tailSet(E fromElement) {
        return new TZ<>(base().tailSet(fromElement), b);
    }

    @Override
    public E first() {
        for (E element : this) {
            return element;
        }
        throw new NoSuchElementException();
    }

    @Override
    public E last() {
        SortedSet<E> rest = base();
        while (!rest.isEmpty()) {
            E element = rest.last();
            if (b.zza(element)) {
                return element;
            }
            rest = rest.headSet(element);
        }
        throw new NoSuchElementException();
    }
}
