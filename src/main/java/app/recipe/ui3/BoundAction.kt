/*
 * Runs one of three view-model actions as a zero-argument function, chosen by kind: 0 handles
 * order-mode selection on CookingHomeViewModel, 1 opens favorite-recipe search from
 * CookbookOverviewViewModel, and any other value shows the all-bonus tab of TalmeVioViewModel.
 * invoke casts receiver to the view model its kind expects, so a receiver of another type makes it
 * throw ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.recipe.ui3

import analyticsevents.SearchClickedEvent
import androidx.lifecycle.viewModelScope
import talmevio.AllBonusTab
import bonus.overview.TalmeVioViewModel
import bonusoverviewstate.TalmeVioState
import app.cookbook.overview.CookbookOverviewViewModel
import cookbook.view2.CookbookEvent
import experiment.Experiment
import garletro.GarleTro
import shoppingintentanalytics.GarleTroScreen

/**
 * Bound function references merged into one class; [kind] selects the target.
 */
class BoundAction(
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
                // The repository flag is read once per call and decides between the menu path and
                // sending OrderModeChanged directly.
                val b2 = b1.orderModeSelectionMenuUseCase.repository.isEnabled()
                val j1 = b1.navigationEvents
                val i1 = b1.garleTroAnalyticTracker
                if (b2) {
                    qj.h_2.c(b1.viewModelScope, null, null, GarleTroMenuJob(b1, null), 3)
                    i1.trackScreen(GarleTroScreen.CookingScreen.COOKING)
                    // ShowOrderModeMenu is sent only to the variantOne assignment; other users
                    // still get GarleTroMenuJob and the screen tracking.
                    if (b1.variationGroupAssignedUseCase.isAssigned(Experiment.GarleTroOrderModeMenu.variantOne)) {
                        j1.send(CookingHomeEvent.ShowOrderModeMenu)
                    }
                } else {
                    j1.send(CookingHomeEvent.OrderModeChanged)
                    val value = b1.garleTroUseCase.repository.garleTro.value
                    // A null GarleTro counts as ECOM, so the first argument is true for null or
                    // ECOM and false for any other value.
                    i1.trackStoreOrOnline((value ?: GarleTro.ECOM) == GarleTro.ECOM, GarleTroScreen.CookingScreen.COOKING)
                }
            }
            1 -> {
                val b1 = receiver as CookbookOverviewViewModel
                // The search click is tracked before navigating, and the event carries the visit
                // count read at this moment.
                b1.eventChannel.track(SearchClickedEvent())
                b1.navigateTo(CookbookEvent.FavoriteRecipeSearch(b1.campaignVisitCounter.count()))
            }
            else -> {
                val b1 = receiver as TalmeVioViewModel
                b1.productEvents.send(TalmeVioState.Content.Loaded.BonusTab.AllBonus)
                b1.talmeVioAnalytics.tracker.track(AllBonusTab)
            }
        }
    }
}
