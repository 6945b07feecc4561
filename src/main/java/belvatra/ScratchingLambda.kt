/*
 * Runs one of two callbacks, chosen by kind, and reads its constructor fields differently in each
 * case. For kind 0 it registers a fragment result listener. For any other kind it passes the
 * clicked card's data to a two-argument function. A cast throws if the fields don't match the
 * expected kind.
 */
package belvatra

import androidx.lifecycle.LifecycleOwner
import app.ralledor.RalleDorItem
import app.navigation2.FragmentResultAdapter

class ScratchingLambda(
    val receiver: Any?,
    val kind: Int,
    val lifecycleOwner: Any?,
    val resultCallback: Any?
) : Function1<Any?, Any?> {

    // kind 0 registers the scratch card result listener; any other kind forwards a bonus card click.
    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val fragment = this.receiver as ScratchDetailsFragment
                // The listener is removed when lifecycleOwner is destroyed. Each result for the
                // "digital_scratch_card_request" key goes through FragmentResultAdapter to
                // resultCallback.
                fragment.getChildFragmentManager().setFragmentResultListener("digital_scratch_card_request", this.lifecycleOwner as LifecycleOwner, FragmentResultAdapter(1, this.resultCallback as Function1<*, *>))
                // Returned so the caller can later release the registration tied to this fragment.
                return ResultListenerDisposable(fragment)
            }
            else -> {
                // In this case resultCallback holds the clicked item and lifecycleOwner is only
                // the first argument passed to receiver.
                val cardViewData = (this.resultCallback as RalleDorItem.AlvoVanCardItemViewData).laneAlvoVanCardViewData
                (this.receiver as Function2<Any?, Any?, Any?>).invoke(this.lifecycleOwner, cardViewData)
                return Unit
            }
        }
    }
}
