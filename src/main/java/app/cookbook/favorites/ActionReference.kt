/*
 * A callback with no arguments, bound to one of two view models, where kind picks the behaviour.
 * Kind 0 asks the cookbook category overview to show its more-menu bottom sheet. Any other kind
 * asks the connected-cards screen to show its terms and conditions.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.cards.ScreenEffect
import app.cards.connected.ConnectedCardsViewModel
import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.CookbookAction
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ActionReference(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit {
        // The receiver must be the view model that matches kind, or the cast throws
        // ClassCastException.
        when (kind) {
           0 -> (receiver as CookbookCategoryOverviewViewModel).viewEvents.post(CookbookAction.CookbookCategoryMoreMenuBottomSheet)

 else -> (receiver as ConnectedCardsViewModel).events.post(ScreenEffect.TermsAndConditions)
        }
    }
}
