/*
 * Reacts to scratch card events. Only Close is acted on: it dismisses the fragment after 150 ms,
 * the same length as the screen's fade-out.
 */
package app.belvatra.card

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DismissOnEventCollector(
    private val fragment: DigitalScratchCardDialogFragment,
) : FlowCollector<ScratchCardEvent> {

    override suspend fun emit(event: ScratchCardEvent) {
        when (event) {
            is ScratchCardEvent.Close -> {
                delay(150)
                fragment.dismiss()
            }
        }
    }

}
