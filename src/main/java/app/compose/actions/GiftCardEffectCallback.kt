/*
 * Runs one of five callbacks chosen by kind, using two captured values. Only kind 0 and the
 * fallback read the incoming argument. Every kind returns Unit except kind 1, which returns a
 * FragmentDisposable built from the fragment. A captured value of the wrong type fails with
 * ClassCastException when the callback runs, not when it is built.
 */
package app.compose.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.LifecycleOwner
import app.fragment.results.FragmentResultCallback
import velsario.campaign.CampaignViewData
import giftcard.npl.FragmentDisposable
import giftcard.npl.GiftCardFormFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared one-argument callback with two captured values; [kind] selects which one runs. */
class GiftCardEffectCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // Only gaining focus triggers the scroll. The launch returns at once, before
                // bringIntoView finishes.
                if ((arg as FocusState).isFocused) {
                    val bringIntoViewRequester = second as BringIntoViewRequester
                    (first as CoroutineScope).launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
                return Unit
            }
            1 -> {
                val fragment = first as GiftCardFormFragment
                val childFragmentManager = fragment.childFragmentManager
                // Registers for results under this key on the child fragment manager. The listener
                // is bound to the lifecycle owner held in second, so the fragment library removes
                // it once that owner is destroyed.
                childFragmentManager.setFragmentResultListener(
                    "KeyGiftCardForm",
                    second as LifecycleOwner,
                    FragmentResultCallback(fragment, 1),
                )
                return FragmentDisposable(fragment)
            }
            2 -> {
                // Passes the URL of the campaign's progress button to the string callback, whereas
                // kind 3 passes the captured string directly.
                val url = (second as CampaignViewData).progressButtonViewData.url
                (first as Function1<String, Unit>).invoke(url)
                return Unit
            }
            3 -> {
                (first as Function1<String, Unit>).invoke(second as String)
                return Unit
            }
            else -> {
                (first as Function2<Any?, Any?, Unit>).invoke(arg, second)
                // The fallback forwards the incoming argument and then the second captured value
                // to a two-argument function.
                return Unit
            }
        }
    }
}
