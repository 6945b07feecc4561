/*
 * Returns a value chosen by idx. idx 0 reads the current value of a GridScrollPosition, and idx 1
 * builds the ATP product card adapter delegate for a CheckoutAtpFragment. Any other idx sends a
 * DorviRelFailure through the overview view model's event tracker and returns Unit.
 */
package app.feed.content

import kotlin.jvm.functions.Function0
import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment
import torteto.AtpLambdaDispatcher
import torteto.AtpPositionAction
import torteto.AtpMoreInfoAction
import app.checkout.loading.CheckoutMappingFunction
import app.feature.recipesearch.ResultCallbackAdapter
import app.loyalty.stamps.DorviRelFailure
import app.evlenia.overview.DorviRelOverviewViewModel
import lazygrid.GridScrollPosition

class DelegateSupplier(val t: Any?, val idx: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (idx) {
        0 -> (t as GridScrollPosition).current()
        // requireBinding is read at call time, so this branch needs the fragment's binding to
        // exist then. Every callback handed to the delegate wraps the same fragment.
        1 -> { val f = t as CheckoutAtpFragment; AtpProductCardAdapterDelegate(f.requireBinding().recycler, AtpLambdaDispatcher(f, 0), AtpPositionAction(f, 0), CheckoutMappingFunction(f, 1), AtpMoreInfoAction(f), ResultCallbackAdapter(f, 1)) }
        else -> { (t as DorviRelOverviewViewModel).eventTracker.delegate.track(DorviRelFailure("koopzegels")); Unit }
    }
}
