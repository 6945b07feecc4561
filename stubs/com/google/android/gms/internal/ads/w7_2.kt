// Stands in for an internal class of the Play services ads SDK (shrunk name w7_2), whose Callable the
// decompiler merged into deployment/dao/FormEntityLoader.kt; no registry serves these internals. Written
// from that caller: it holds a loader `b` that runs with a Context (ads are off here; nothing builds one).
package com.google.android.gms.internal.ads

import android.content.Context

class w7_2(@JvmField val b: Loader) {
    fun interface Loader {
        fun b(context: Context): Any?
    }
}
