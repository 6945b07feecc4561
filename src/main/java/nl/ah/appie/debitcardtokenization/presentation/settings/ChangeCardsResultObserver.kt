/*
 * Lifecycle observer whose d registers a fragment result listener for changeCardsResultKey on the
 * given fragment. It calls onCardsChanged whenever a result arrives, ignoring the result's key and
 * bundle; every other override does nothing.
 */
package nl.ah.appie.debitcardtokenization.presentation.settings

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ChangeCardsResultObserver(
    private val fragment: ConnectedCardsFragment,
    private val onCardsChanged: () -> Unit,
) : DefaultLifecycleObserver {
    override fun d(owner: LifecycleOwner) {
        fragment.setFragmentResultListener(
            "changeCardsResultKey",
        ) { _, _ ->
            onCardsChanged()
        }
    }

    override fun c(owner: LifecycleOwner) = Unit
    override fun f(owner: LifecycleOwner) = Unit
    override fun l(owner: LifecycleOwner) = Unit
    override fun p(owner: LifecycleOwner) = Unit
    override fun u(owner: LifecycleOwner) = Unit
}
