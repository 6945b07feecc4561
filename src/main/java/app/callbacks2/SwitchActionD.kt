/*
 * Dispatches one-argument callbacks to a view-model event, a scan-error reset, a close action run
 * in the view model's scope, a stop-order-mode confirmation dialog, and plain invoke or finish
 * calls. Only branch 0 reads the argument. Branch 3 tracks the stop before it builds the dialog,
 * and the positive button hands off to ConfirmClickListener with the fragment, so whatever follows
 * runs only from that listener. Branches 1 to 4 fall through to Unit.
 */
package app.callbacks2

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import action.ScreenAction
import app.dates.formatLongDate
import app.dialog3.setStyledTitle
import app.hilt3.ActionClickHandler
import app.hilt3.WalletLandingFragment
import app.mylist.view.ConfirmClickListener
import app.mylist.view.NoopClickListener
import nl.ah.appie.app.belbetor.BelbetorEvent
import nl.ah.appie.app.belbetor.BelbetorViewModel

/** One-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchActionD(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val thisRef = target
        when (caseIndex) {
            0 -> return (thisRef as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.WebLinkActivated(
                    p1 as String
                )
            )
            1 -> {
                val viewModel = thisRef as BelbetorViewModel
                // The stored state is cleared first, then the error event is emitted, then
                // scanning is reset, in that fixed order.
                viewModel.belbetorStateRepository.clear()
                viewModel.emitUiEvent(BelbetorEvent.ProductAddError)
                viewModel.resetScanning()
            }
            2 -> {
                val viewModel = (thisRef as WalletLandingFragment).viewModel
                val action = ScreenAction.Close
                // ActionClickHandler gets the view model and ScreenAction.Close with no extra
                // payload, and the call receives the view model's own scope as its first argument.
                qj.h_2.c(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ActionClickHandler(viewModel, action, null),
                    3
                )
            }
            3 -> {
                val fragment = thisRef as app.mylist.view.CustomerServiceFragment
                fragment.eventTrackerHolder.eventTracker.track(
                    tracking.orderactions.StopOrderModeTracking(
                        false
                    )
                )
                // order!! throws a NullPointerException when no order is loaded. The delivery date
                // it holds is needed for the dialog text.
                val deliveryDate =
                    fragment.orderModeHelper.order!!.deliveryMetaData.info.deliveryDate
                val formatted = formatLongDate(deliveryDate)
                val builder = AlertDialog.Builder(fragment.requireContext())
                val message = fragment.getString(2131953470)
                setStyledTitle(builder, message)
                // The long-form delivery date is passed as the format argument of the message
                // string.
                builder.setMessage(fragment.getString(2131953469, formatted))
                // The confirm button delegates to ConfirmClickListener with this fragment and 0.
                // The cancel button below uses NoopClickListener.
                builder.setPositiveButton(
                    2131953468,
                    ConfirmClickListener(fragment, 0)
                )
                builder.setNegativeButton(2131952481, NoopClickListener())
                builder.create().show()
            }
            // Invokes a stored no-argument callback and ignores the argument.
            4 -> (thisRef as kotlin.jvm.functions.Function0<kotlin.Unit>).invoke()
            else -> return (thisRef as nl.ah.appie.profile.onboarding.OnboardingActivity).finish()
        }

        return Unit
    }
}
