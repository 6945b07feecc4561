/*
 * A callback with no arguments whose kind picks its receiver. Kind 0 resets the cookbook
 * overview's pager to position 0. Any other kind asks the connected-cards screen to show its FAQ
 * section.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cards.ScreenEffect
import app.cards.connected.ConnectedCardsViewModel
import app.cookbook.CookbookCategoryOverviewViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ResetPageReference(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit {
        // The receiver must be the view model that matches kind, or the cast throws
        // ClassCastException.
        when (kind) {
           0 -> (receiver as CookbookCategoryOverviewViewModel).categoryIndex.reset(0)

 else -> (receiver as ConnectedCardsViewModel).events.post(ScreenEffect.ShowFaqSection)
        }
    }
}
