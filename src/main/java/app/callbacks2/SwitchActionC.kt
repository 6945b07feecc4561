/*
 * Routes one-argument events to several targets: view-model events, a settings navigation, a
 * graphics-layer update, list refreshes, a forwarded string callback and a product-bundle sheet.
 * Branch 1 is the only one that works across several objects. It tracks the click, picks the web
 * page from the business check and sends the navigation through the view model, so tracking always
 * comes before navigation. Branches 1, 2 and 4 fall through to Unit; the rest return their call's
 * result.
 */
package app.callbacks2

import app.goal.ui.BannerClick
import app.ui.fragment.SynoVexSettingsViewModel
import app.web.WebPage
import tracking.deliverybundle.ChangeDeliveryBundleClicked

/** One-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchActionC(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val thisRef = target
        when (caseIndex) {
            0 -> return (thisRef as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.OnSavingGoalInteraction(
                    p1 as BannerClick
                )
            )
            1 -> {
                val viewModel = (thisRef as app.ui.fragment.SynoVexSettingsFragment).viewModel
                viewModel.tracker.eventTracker.track(ChangeDeliveryBundleClicked())
                // Business accounts get the business variant of the change-delivery-bundle page;
                // every other account gets the standard one.
                val navigation = SynoVexSettingsViewModel.Navigation.OpenWebPage(
                    if (viewModel.businessChecker.isBusiness()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS
                    else WebPage.CHANGE_DELIVERY_BUNDLE
                )
                viewModel.navigation.send(navigation)
            }
            2 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                val state = thisRef as androidx.compose.runtime.MutableFloatState
                // The float state is read separately for each of the two layer calls, so both
                // receive the value current at this invocation.
                layerScope.h(state.d())
                layerScope.p(state.d())
            }
            3 -> {
                // Marks positions 0 up to the current item count as changed, with Unit as the
                // payload. For example, with 5 items, positions 0 to 4 are reported.
                return (thisRef as app.mylist.view.CustomerServiceFragment).adapter.notifyItemRangeChanged(
                    0,
                    (thisRef as app.mylist.view.CustomerServiceFragment).adapter.items.size,
                    Unit
                )
            }
            // Forwards the argument unchanged to the string callback held as the target. The
            // generic cast is unchecked, so only a non-String argument fails here.
            4 -> (thisRef as kotlin.jvm.functions.Function1<String, kotlin.Unit>).invoke(p1 as String)
            else -> return (thisRef as nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity).fragmentFactory.createProductBundle(
                p1 as List<String>
            ).show(
                (thisRef as nl.ah.appie.cooking.feature.bubbles.presentation.BubblesActivity).supportFragmentManager,
                "PRODUCT_BUNDLE_TAG"
            )
        }

        return Unit
    }
}
