/*
 * Runs one of three unrelated actions chosen by kind, casting target to the type that action
 * needs, so a mismatched target throws ClassCastException only when invoked. Kind 0 wraps the
 * barcode input's current state in a fresh Compose mutable state on every call. Kind 1 ends or
 * leaves an enrollment flow and returns Unit. Any other kind resolves a color state list from the
 * fragment's resources, with no theme passed.
 */
package app.compose.actions

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.res.ResourcesCompat
import app.analytics.events.ClickEvent
import app.debitcard.config.EnrollmentConfig
import app.debitcard.enrollment.EnrollmentFragment
import app.debitcard.enrollment.EnrollmentViewModel.NavigationEvent.ImmediatelyBackToBank
import app.giftcard.GiftCardFormViewData
import app.ui.sheets.ThemedFragment

/** Shared zero-argument action; [kind] selects which of the bundled actions runs. */
class GiftCardAction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return mutableStateOf((target as GiftCardFormViewData).barcodeInput.state)
            1 -> {
                val viewModel = (target as EnrollmentFragment).viewModel
                when (val mode = viewModel.activeEnrollmentMode) {
                    is EnrollmentConfig.Mode.Direct -> viewModel.finishEnrollment()
                    is EnrollmentConfig.Mode.ViaBank -> {
                        // In via-bank mode with no return URL, this falls back to finishing in
                        // place, the same as direct mode.
                        val returnToBankUrl = viewModel.returnToBankUrl
                        if (returnToBankUrl == null) {
                            viewModel.finishEnrollment()
                        } else {
                            val analyticsValues = mode.analyticsValues
                            val tracker = viewModel.tracker
                            // The click is tracked with the mode's analytics properties before the
                            // navigation event is dispatched.
                            tracker.analytics.track(ClickEvent("return to bank", analyticsValues.properties))
                            viewModel.navigationEvents.dispatch(ImmediatelyBackToBank(returnToBankUrl))
                        }
                    }
                }
                return Unit
            }
            else -> {
                ThemedFragment.Companion
                return ResourcesCompat.getColorStateList((target as ThemedFragment).resources, 2131099720, null)
            }
        }
    }
}
