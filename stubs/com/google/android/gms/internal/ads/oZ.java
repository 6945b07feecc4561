// Stands in for an internal set type of the Play services ads SDK (shrunk name oZ), the second set
// that app/camera/quirks/CollectionUtils joins into a union; no registry serves these internals.
package com.google.android.gms.internal.ads;

import java.util.Set;

public interface oZ<E> extends Set<E> {
}
