/*
 * Picks a branch by idx. idx 0 forwards a Boolean to t, and idx 1 shows the remove-account
 * confirmation from ProfileSettingsFragment. Any other idx reloads the BelbetorListView presenter
 * whenever a ProgressIndicatorState arrives.
 */
package app.feed.content

import app.dialog3.AlertDialogFragment
import evteTro.presenter.ProgressIndicatorState
import kotlin.jvm.functions.Function1
import nl.ah.appie.belbetor.list.BelbetorListView
import app.profile.settings.ProfileSettingsFragment

class RemoveAccountHandler(val t: Any?, val idx: Int) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? = when (idx) {
        0 -> { val b: Boolean = a as Boolean; (t as Function1<Any?, Any?>).invoke(b); Unit }
        // Shown on the fragment's child fragment manager under a fixed tag. The positive button is
        // built with dismissOnly = true.
        1 -> { a as Unit; (t as ProfileSettingsFragment).let { AlertDialogFragment.AlertDialogBuilder().apply { setTitle(2131953956) }.apply { setMessage(2131953955) }.apply { setPositiveButton(2131952490, dismissOnly = true) }.build().show(it.getChildFragmentManager(), "fragment-remove-account-confirmation") }; Unit }
        else -> { a as ProgressIndicatorState; (t as BelbetorListView).presenter.reload(); Unit }
    }
}
