/*
 * Uses the same dispatch scheme as the sibling callbacks, but every branch returns its action's
 * result directly instead of a trailing Unit. Only branch 0 and the default read the argument,
 * both as a String; branches 1 to 3 ignore it.
 */
package app.callbacks2

/** One-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchActionB(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val thisRef = target
        when (caseIndex) {
            0 -> return (thisRef as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.TabClick(
                    p1 as String
                )
            )
            1 -> {
                return (thisRef as app.ui.fragment.SynoVexSettingsFragment).viewModel.refreshSettingsViewData()
            }
            2 -> {
                // Invalidates every row of the adapter rather than a range, so all visible items
                // are rebound.
                return (thisRef as app.mylist.view.CustomerServiceFragment).adapter.notifyDataSetChanged()
            }
            // Finishes the hosting activity, not just this dialog; requireActivity throws if the
            // dialog is detached.
            3 -> return (thisRef as app.hilt.ui.TripConfirmDialog2).requireActivity().finish()
            else -> return (thisRef as nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity).startActivity(
                thisRef.activityIntentFactory.createNameIntent(
                    p1 as String
                )
            ).apply {
                // Uses the same transition pair as SwitchActionA, applied right after the
                // name-based intent is started.
                thisRef.overridePendingTransition(
                    2130772028,
                    2130772032
                )
            }
        }
    }
}
