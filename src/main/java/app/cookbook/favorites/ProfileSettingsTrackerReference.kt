/*
 * A callback with no arguments whose kind picks its receiver. Kind 0 resets the cookbook
 * overview's pager to position 0. Any other kind retries loading cards on the connected-cards
 * screen, and first tracks a retry event when the view model knows whether the member is B2B.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cookbook.favorites

import app.debitcard.tracking.DebitCardRetryEvent
import app.cards.connected.ConnectedCardsViewModel
import app.cookbook.CookbookCategoryOverviewViewModel
import my.AppScreen
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ProfileSettingsTrackerReference(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> ((receiver as CookbookCategoryOverviewViewModel)).categoryIndex.reset(0)

  else -> {
                val vm = ((receiver as ConnectedCardsViewModel))
                val isDct = vm.isMemberB2B
                // When isMemberB2B is null, no event is tracked, but loadCards still runs.
                if (isDct != null) {
                    val eventCategory = if (isDct) "dct - pull" else "dct - profile settings"
                    // A true isDct reports AppScreen.DCT_PULL, and false reports
                    // AppScreen.PROFILE_SETTINGS.
                    val eventSubCategory = if (isDct) AppScreen.DCT_PULL.value() else AppScreen.PROFILE_SETTINGS.value()
                    vm.tracker.eventTracker.track(DebitCardRetryEvent(eventSubCategory))
                }
                // Cards reload in every case on this branch, whether or not an event was tracked.
                vm.loadCards()
            }
        }
    }
}
