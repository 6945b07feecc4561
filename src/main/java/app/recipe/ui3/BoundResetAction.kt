/*
 * Kind 0 forwards to onClickTabOverview on CookingHomeViewModel, kind 1 navigates
 * CookbookOverviewViewModel to category creation, and any other kind puts TalmeVioViewModel into
 * Loading and fires its refresh trigger.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.recipe.ui3

import bonus.overview.TalmeVioViewModel
import bonusoverviewstate.TalmeVioState
import app.cookbook.overview.CookbookOverviewViewModel
import cookbook.view2.CookbookEvent
import eventflow.EventFlows

/**
 * Bound function references merged into one class; [kind] selects the target.
 */
class BoundResetAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as CookingHomeViewModel).onClickTabOverview()
            1 -> {
                val b1 = receiver as CookbookOverviewViewModel
                b1.navigateTo(CookbookEvent.CreateCategory)
            }
            else -> {
                val b1 = receiver as TalmeVioViewModel
                val x = b1._talmeVioState
                var value: TalmeVioState
                do {
                    value = x.value
                } while (!x.compareAndSet(value, value.copy(content = TalmeVioState.Content.Loading)))
                EventFlows.trigger(b1.refreshTrigger)
            }
        }
    }
}
