/*
 * Wraps several unrelated UI actions behind one Function1, so one class can serve as the callback
 * for different screens. The constructor fixes the receiver and the branch, and invoke casts both
 * the receiver and its argument to the types that branch expects. A mismatched target and
 * caseIndex, or an argument of the wrong type, fails with a ClassCastException when the callback
 * runs, not when it is built. Branches 0, 1 and the default return their action's result; the
 * others fall through to Unit.
 */
package app.callbacks2

import androidx.compose.ui.semantics.contentDescription

/** One-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchActionA(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val thisRef = target
        // Any index outside 0..4, including a negative one, goes to the else branch, so
        // BubblesActivity is the default receiver.
        when (caseIndex) {
            0 -> return (thisRef as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.TogglePremiumBooster(
                    p1 as Boolean
                )
            )
            1 -> {
                return (thisRef as app.ui.fragment.SynoVexSettingsFragment).requireActivity()
                    .onBackPressed()
            }
            2 -> {
                val error = p1 as app.util.result.ApiError
                val fragment = thisRef as app.mylist.view.CustomerServiceFragment
                app.snackbar.ErrorSnackbar.show(
                    fragment.requireView(),
                    error
                )
            }
            // Here the roles are swapped: the receiver is the description text itself and the
            // argument is the semantics scope.
            3 -> (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = thisRef as String
            4 -> {
                val fragment = thisRef as app.hilt.ui.TripConfirmDialog2
                val context = fragment.context
                // context is null when the fragment is not attached, and the terms screen is then
                // skipped instead of throwing as requireContext would.
                if (context != null) {
                    val terms = nl.ah.appie.belbetor.terms.TermsAndConditionsActivity
                    context.startActivity(terms.createIntent(context, false))
                }
            }
            else -> {
                // The argument must be a Long id; a boxed Int or null fails the cast before any
                // intent is built.
                return (thisRef as nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity).startActivity(
                    thisRef.activityIntentFactory.createIdIntent(
                        p1 as Long
                    )
                ).apply {
                    // The override runs inside apply, right after startActivity returns, so it
                    // applies to the activity that was just started.
                    thisRef.overridePendingTransition(
                        2130772028,
                        2130772032
                    )
                }
            }
        }

        return Unit
    }
}
