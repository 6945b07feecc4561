/*
 * Runs one of three actions chosen by kind: 0 moves CookingHomeViewModel to the cookbook tab and
 * logs that screen view, 1 creates a category from the typed name on CookbookOverviewViewModel,
 * and any other value clears the bonus period selection of TalmeVioViewModel. Each branch casts
 * receiver to the view model it expects.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.recipe.ui3

import analyticsevents.ScreenName
import analyticsevents.ScreenViewEvent
import androidx.lifecycle.viewModelScope
import bonus.overview.TalmeVioViewModel
import bonusoverviewstate.TalmeVioState
import app.cookbook.overview.CookbookOverviewViewModel
import cookbook.CreateCategoryJob

/**
 * Bound function references merged into one class; [kind] selects the target.
 */
class BoundClearAction(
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
            0 -> {
                val b1 = receiver as CookingHomeViewModel
                // Switches to the cookbook tab.
                b1.tabIndex.value = 1
                b1.cookingAnalytics.tracker.track(ScreenViewEvent(ScreenName.COOKING_COOKBOOK))
            }
            1 -> {
                val b1 = receiver as CookbookOverviewViewModel
                // ifBlank turns an empty or whitespace-only name into null, so nothing happens for
                // it, not even the loading reset; a non-blank name is passed on as typed,
                // surrounding spaces included.
                val valueB = b1.newCategoryName.value.ifBlank { null }
                if (valueB != null) {
                    b1.loading.value = false
                    qj.h_2.c(b1.viewModelScope, kotlinx.coroutines.Dispatchers.IO, null, CreateCategoryJob(b1, valueB, null), 2)
                }
            }
            else -> {
                val x = (receiver as TalmeVioViewModel)._talmeVioState
                var value: TalmeVioState
                // The loop retries when another writer changed the state between the read and
                // compareAndSet, so that writer's fields are kept.
                do {
                    value = x.value
                } while (!x.compareAndSet(value, value.copy(bonusPeriodSelection = null)))
            }
        }
    }
}
