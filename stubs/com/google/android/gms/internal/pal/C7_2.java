// Stands in for a class of the programmatic-access-library internals (not on Maven Central) that
// BaseApplication constructs as one of the application component's modules; its callers only
// construct it.
package com.google.android.gms.internal.pal;

public final class C7_2 {
}
