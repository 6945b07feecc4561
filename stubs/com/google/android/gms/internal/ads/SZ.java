// Stands in for an internal set view of the Play services ads SDK (shrunk name SZ): the elements of a
// base set that match a predicate, read through; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils, which reads its base set `a` and predicate `b`.
package com.google.android.gms.internal.ads;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class SZ<E> extends AbstractSet<E> {
    public final Set<E> a;
    public final eY<? super E> b;

    public SZ(Set<E> a, eY<? super E> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<E> base = a.iterator();
        return new Iterator<E>() {
            private E pending;
            private boolean hasPending;

            @Override
            public boolean hasNext() {
                while (!hasPending && base.hasNext()) {
                    E element = base.next();
                    if (b.zza(element)) {
                        pending = element;
                        hasPending = true;
                    }
                }
                return hasPending;
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                hasPending = false;
                return pending;
            }
        };
    }

    @Override
    public int size() {
        int size = 0;
        for (E element : a) {
            if (b.zza(element)) {
                size++;
            }
        }
        return size;
    }
}
