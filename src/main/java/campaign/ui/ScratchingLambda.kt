package campaign.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.lifecycle.observer.SingleEventLiveData
import androidx.compose.ui.semantics.contentDescription
import app.scratching.IntroductionViewData

/**
 * Callback whose behaviour is chosen by [kind]: 0 fills a lazy list with the cards of [target],
 * 1 forwards the argument to [target], any other value sets a semantics property to [target].
 */
class ScratchingLambda<A : Any>(
    val target: A,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // The casts fail with ClassCastException if kind does not match the types of
                // target and argument.
                val lazyListScope = argument as LazyListScope
                val cards = (target as IntroductionViewData).cards
                // One lazy item per card, with no explicit keys, so items are identified by
                // position.
                lazyListScope.items(
                    cards.size,
                    null,
                    CardsList.ContentType(cards, CardsList.NoContentType),
                    ComposableLambdaImpl(-632812321, CardsList.ItemContent(cards), true),
                )
            }
            @Suppress("UNCHECKED_CAST")
            1 -> (target as SingleEventLiveData<Any?>).setValue(argument)
            else -> (argument as SemanticsPropertyReceiver).contentDescription = target as String
        }
    }
}
