/*
 * Chooses its behaviour by idx. With idx 0 it turns a LazyItemProviderScope into a DurationValue
 * key, and with any other idx it shows the accept-terms dialog.
 */
package app.feed.content

import androidx.fragment.app.FragmentManager
import lazygrid.DurationValue
import lazygrid.LazyItemProviderScope
import kotlin.jvm.functions.Function1
import app.hilt.ui.TripConfirmDialog
import spans.toLongValue

class AcceptTermsDialogShower(val idx: Int) : Function1<Any?, Any?> {
    /**
     * Any idx other than 0 takes the dialog branch. The tag lookup means a call made while that
     * dialog is already attached shows nothing and returns Unit.
     */
    override operator fun invoke(a: Any?): Any? = when (idx) {
        0 -> { val key = toLongValue(a as LazyItemProviderScope, "\$this\$item"); DurationValue(key) }
        else -> { (a as FragmentManager).takeUnless { it.findFragmentByTag("AcceptTermsDialogFragment") != null }?.let { fm -> dialog.AcceptTermsDialogFragment().show(fm, "AcceptTermsDialogFragment") } ?: Unit }
    }
}
