// Stands in for an internal interface of the Play services cast SDK (shrunk name z3_2) that
// app/camera/quirks/CollectionUtils implements; the app calls none of its members, and no registry
// serves these internals.
package com.google.android.gms.internal.cast;

public interface z3_2 {
}
