// Stands in for an internal predicate of the Play services ads SDK (shrunk name fY): matches when every
// predicate of its list matches; no registry serves these internals. Written from
// app/camera/quirks/CollectionUtils.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class fY<T> implements eY<T> {
    private final List<? extends eY<? super T>> predicates;

    public fY(List<? extends eY<? super T>> predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean zza(T value) {
        for (eY<? super T> predicate : predicates) {
            if (!predicate.zza(value)) {
                return false;
            }
        }
        return true;
    }
}
