/*
 * Supplies collaborators by hand to three alternative-product screens. ComponentHolder.component
 * is the single LegacyActivityInjector object, and each of its inject overloads sets a new
 * ProductIntentFactory on the activity. The choose and default screens also get a
 * CurrentListOrderModeHelper built from the app's Hilt component. The swap screen gets no helper.
 */
package dc

import android.app.Activity
import app.di2.AppComponent
import cb0.CurrentListOrderModeHelper
import dagger.hilt.internal.GeneratedComponentManagerHolder
import he0.ProductIntentFactory
import listdomain.GetCurrentListUseCase
import nl.ah.appie.recommendations.view.ChooseAlternativeProductsActivity
import nl.ah.appie.recommendations.view.DefaultAlternativeProductsActivity
import nl.ah.appie.recommendations.view.SwapAlternativeProductsActivity

/** Injects the legacy product list screens from the application's component. */
object ComponentHolder {
    val component: LegacyActivityInjector = LegacyActivityInjector
}

object LegacyActivityInjector {

    fun inject(activity: ChooseAlternativeProductsActivity) {
        activity.intentFactory = ProductIntentFactory(activity)
        activity.orderModeHelper = orderModeHelper(activity)
    }

    fun inject(activity: DefaultAlternativeProductsActivity) {
        activity.intentFactory = ProductIntentFactory(activity)
        activity.orderModeHelper = orderModeHelper(activity)
    }

    fun inject(activity: SwapAlternativeProductsActivity) {
        activity.intentFactory = ProductIntentFactory(activity)
    }

    /**
     * The application must implement GeneratedComponentManagerHolder, and its component must be an
     * AppComponent, or these casts throw. Each call builds a new helper and use case from the two
     * list holders the providers return.
     */
    private fun orderModeHelper(activity: Activity): CurrentListOrderModeHelper {
        val component = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        return CurrentListOrderModeHelper(
            GetCurrentListUseCase(component.orderListHolderProvider.get(), component.myListHolderProvider.get())
        )
    }
}
