/*
 * Runs one of three click actions chosen by kind, casting target and arg to the types that action
 * needs; a mismatched type fails with ClassCastException.
 */
package app.callbacks2

import app.lannonia.LannoNiaDialogFragment
import app.belbetor.tracking.LannoNiaChoiceEvent
import app.stamps.ui.TooltipState

// Runs one of several click actions, selected by kind.
class ClickHandlerLambda(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Function0<Unit> {

    override fun invoke() {
        val kind = this.kind
        when (kind) {
            0->{
                (target as (MenuItem2) -> Unit)(arg as MenuItem2)
            }
            // target may be null, but the tooltip's expanded flag is toggled either way.
            1->{
                (target as (() -> Unit)?)?.invoke()
                (arg as TooltipState).expanded.value=! (arg as TooltipState).expanded.value
            }
            else -> Unit.also {
                // Any kind other than 0 or 1 lands here: arg becomes the stored barcode, a Crate
                // choice is tracked, then the dialog closes.
                val lannoNiaDialogFragment = target as LannoNiaDialogFragment
                lannoNiaDialogFragment.barcodeRepository.barcode = arg as String
                lannoNiaDialogFragment.eventTracker.track(LannoNiaChoiceEvent(LannoNiaChoiceEvent.Choice.Crate))
                lannoNiaDialogFragment.dismiss()
            }
        }
    }
}
