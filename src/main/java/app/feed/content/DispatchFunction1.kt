/*
 * Selects a mapping by idx. idx 0 and every value above 2 map a LazyItemProviderScope to a
 * DurationValue key, idx 1 shows TripInfoDialog, and idx 2 formats a map entry.
 */
package app.feed.content

import androidx.fragment.app.FragmentManager
import lazygrid.DurationValue
import lazygrid.LazyItemProviderScope
import kotlin.jvm.functions.Function1
import app.hilt.ui.TripInfoDialog
import spans.toLongValue

class DispatchFunction1(val idx: Int) : Function1<Any?, Any?> {
    override operator fun invoke(a: Any?): Any? = when (idx) {
        0 -> { val key = toLongValue(a as LazyItemProviderScope, "\$this\$item"); DurationValue(key) }
        // The tag lookup stops a second TripInfoDialog from opening while one is attached; in that
        // case the result is Unit.
        1 -> { (a as FragmentManager).takeUnless { it.findFragmentByTag("SeldeNexOkDialogFragment") != null }?.let { fm -> TripInfoDialog().show(fm, "SeldeNexOkDialogFragment") } ?: Unit }
        // Example: an entry with key a and value 1 becomes "a:1"; a null key or value prints as
        // null.
        2 -> { val e = a as Map.Entry<*, *>; "${e.key}:${e.value}" }
        else -> { val key = toLongValue(a as LazyItemProviderScope, "\$this\$item"); DurationValue(key) }
    }
}
